/*
 * Shows a student's exam marks. When the network is up, it asks a web service for sessions, then
 * exam names, then the per-subject result, and stores that result in local SQLite tables; when
 * offline, it rebuilds the same screen from those tables. Each of the three AsyncTask inner
 * classes reads login and database values from the "defaultpref" preferences in onPreExecute,
 * calls WebService in doInBackground, and in onPostExecute parses a reply whose records are split
 * by ",,," and fields by "<-#->". Parsed subject rows pass through the shared rowFields array into
 * addSubjectMark, which appends to subjectMarks behind an ExamListAdapter, while obtainedSum and
 * maxMarkSum fill the two total labels.
 */
package com.obtavel.littleangel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamResult extends SherlockActivity {
	private TextView marksText;
	private TextView maxMarksText;
	private Spinner sessionSpinner;
	Spinner examNameSpinner;
	private WebService webService;
	private ArrayAdapter<String> examNameAdapter;
	private ListView marksList;
	private ImageInfo subjectMark;
	ExamListAdapter marksAdapter;
	public ExamResult activityRef = null;
	int selectedPosition = 0;
	/**
	 * Holds the fifth field (TOTAL) of the last parsed row; each row overwrites it rather than
	 * adding to it.
	 */
	private int total = 0;
	/**
	 * Running sums over all parsed rows; obtainedSum counts non-numeric obtained marks as zero.
	 */
	private int maxMarkSum = 0;
	private int obtainedSum = 0;
	/**
	 * Filled from preferences in each task's onPreExecute and stay null until a task has run.
	 */
	private String grNo, dbName, dbUser, dbPassword, dbNameCache = null,std,medium,
			dbUserCache = null, dbPasswordCache = null, div,schoolId;
	private String schoolIdCache = null;
	/**
	 * Written by both ExamNamesTask and ExamResultTask, so each reply overwrites the previous one.
	 */
	private String resultText = null;
	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * One subject row: 0 subject name, 1 obtained marks, 2 max marks, 3 pass marks, 4 total. The
	 * offline path fills the first five of the 50 initial slots; ExamResultTask replaces the array
	 * with each split record, so its length then equals that record's field count.
	 */
	private String[] resultRow, rowFields = new String[50];
	private String sessionNamesText = null;
	ArrayAdapter<ValueHolder> examAdapter;
	Integer sessionId;
	Integer examId;
	ArrayAdapter<SessionItem> sessionAdapter;
	private SharedPreferences prefs;
	ConnectionChecker networkChecker;
	ArrayList<ImageInfo> subjectMarks = new ArrayList<ImageInfo>();

	/**
	 * Builds one list entry from the current rowFields, so callers must fill rowFields first. The
	 * title is the subject name, the code is the obtained marks kept as text (so "AB" survives),
	 * and the page count and rank are the parsed max and pass marks; either of those throws
	 * NumberFormatException if it is not an integer.
	 */
	public void addSubjectMark() {
		subjectMark = new ImageInfo();
		subjectMark.setTitle(rowFields[0]);
		subjectMark.setCode(rowFields[1]);
		subjectMark.setPageCount(Integer.parseInt(rowFields[2]));
		subjectMark.setRank(Integer.parseInt(rowFields[3]));
		subjectMarks.add(subjectMark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_result);
		prefs = getSharedPreferences("defaultpref", Context.MODE_PRIVATE);

		// permitAll disables StrictMode thread checks, including network access on the main
		// thread, on API levels above Gingerbread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		webService = new WebService();

		marksText = (TextView) findViewById(R.id.tv_marks);
		maxMarksText = (TextView) findViewById(R.id.tv_max_marks);
		examNameSpinner = (Spinner) findViewById(R.id.examNameSpinner);
		sessionSpinner = (Spinner) findViewById(R.id.spnrSession);
		marksList = (ListView) findViewById(R.id.listStudentMarks);

		dbHelper = new DatabaseHelper(ExamResult.this);
		dbHelper.onOpen(database);
		database = dbHelper.getReadableDatabase();
		networkChecker = new ConnectionChecker(ExamResult.this);

		// Online, session names are fetched now and the listeners react to spinner choices;
		// offline, the screen is built only from what ExamResultTask last stored.
		if (networkChecker.isNetworkConnected()) {
			new SessionNamesTask().execute();
			sessionSpinner.setOnItemSelectedListener(new ExamResultSelectListener(ExamResult.this));
			examNameSpinner.setOnItemSelectedListener(new ExamSubjectSelectListener(ExamResult.this));
		} else {
			// offline: show the exam names and results cached in the local database

			database = dbHelper.getReadableDatabase();
			Cursor cursor = database.rawQuery("select * from EXAM_NAMES", null);
			List<String> items = new ArrayList<String>();
			if (cursor.moveToFirst()) {
				do {

					// Column 0 is the only column EXAM_NAMES is given in ExamResultTask, which
					// stores just the last viewed exam name.
					items.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
			cursor.close();

			database.close();
			examNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, R.id.tv_promo_txt, items);

			examNameAdapter.setDropDownViewResource(R.layout.spinner_text);

			examNameSpinner.setAdapter(examNameAdapter);

			database = dbHelper.getReadableDatabase();
			activityRef = this;
			Cursor cursors = database.rawQuery("select SUBJECT_NAME,OBTAINED_MARKS,MAX_MARKS,PASS_MARKS," + "TOTAL  from EXAM_RESULT", null);
			if (cursors.moveToFirst()) {
				do {
					rowFields[0] = cursors.getString(0);
					rowFields[1] = cursors.getString(1);
					rowFields[2] = cursors.getString(2);
					rowFields[3] = cursors.getString(3);
					rowFields[4] = cursors.getString(4);
					// Example: rows ("Math","45","100","35","300") and
					// ("Science","AB","100","35","300") give obtainedSum 45, maxMarkSum 200 and
					// total 300, since "AB" fails the digit pattern and adds 0.
					obtainedSum = obtainedSum + (rowFields[1].matches("\\d+") ? Integer.parseInt(rowFields[1]) : 0);
					// Unlike obtained marks, max marks must parse as an integer or this throws.
					maxMarkSum = maxMarkSum + Integer.parseInt(rowFields[2]);
					total = Integer.parseInt(rowFields[4]);
					addSubjectMark();
				} while (cursors.moveToNext());
			}
			cursors.close();
			database.close();
			marksText.setText("" + obtainedSum);
			maxMarksText.setText("" + maxMarkSum);
			Resources resources = getResources();
			marksAdapter = new ExamListAdapter(activityRef, subjectMarks, resources);
			marksList.setAdapter(marksAdapter);

			// Offline, only the exam spinner gets a listener; the session spinner has no adapter
			// here.
			examNameSpinner.setOnItemSelectedListener(new ConnectivitySelectListener(ExamResult.this));
		}
	}

	/**
	 * Loads the session list for the student, first in the chain that feeds the exam-name and
	 * result requests.
	 */
	class SessionNamesTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = new ProgressDialog(ExamResult.this);

		@Override
		protected Void doInBackground(Void... arg0) {

			// grNo and schoolId come from onPreExecute, which AsyncTask runs before this; a
			// missing GRNO or SCHOOLID preference makes parseInt throw NumberFormatException here.
			sessionNamesText = webService.fetchGrNoRecord("FetchSessionName", Integer.parseInt(grNo), Integer.parseInt(schoolId), dbName, dbUser,
					dbPassword);

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			if (sessionNamesText != null && !sessionNamesText.equals("") && !sessionNamesText.equals("Error")) {

				Log.e("Session Name", "==" + sessionNamesText);

				// records are separated by ",,," and fields (name, id) by "<-#->"
				ArrayList<SessionItem> items = new ArrayList<SessionItem>();
				// Example: "Term 1<-#->5,,,Term 2<-#->6" becomes two SessionItems, text "Term 1"
				// with value 5 and "Term 2" with value 6.
				String arr[] = sessionNamesText.split(",,,");
				Log.d("arr", arr.toString());
				for (int i = 0; i < arr.length; i++) {
					String str[] = arr[i].split("<-#->");
					SessionItem sessionItem = new SessionItem();
					// A record without "<-#->" has no str[1] and throws
					// ArrayIndexOutOfBoundsException; a non-integer id throws
					// NumberFormatException.
					sessionItem.setValue(Integer.parseInt(str[1]));
					sessionItem.setText(str[0]);
					items.add(sessionItem);

				}
				sessionAdapter = new ArrayAdapter<SessionItem>(getApplicationContext(), R.layout.spinner_item, items);

				sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				sessionSpinner.setAdapter(sessionAdapter);

			} else {
				// An empty, null or "Error" reply leaves the spinner without items.
				Toast.makeText(ExamResult.this, "Problem", 50).show();
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// Runs on the UI thread before doInBackground, so the credentials are in place when
			// the request starts.
			prefs = getSharedPreferences("defaultpref", Context.MODE_PRIVATE);

			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
		}

	}

	/**
	 * Fetches the exam names for the chosen session and fills examNameSpinner with ValueHolder
	 * items carrying each exam's id.
	 */
	class ExamNamesTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = new ProgressDialog(ExamResult.this);

		@Override
		protected Void doInBackground(Void... arg0) {

			// sessionId is sent as text; a null sessionId becomes the string "null" through
			// String.valueOf.
			resultText = webService.fetchSchoolSession("FetchExamNames", Integer.parseInt(grNo), schoolId, "" + String.valueOf(sessionId), dbName, dbUser,
					dbPassword);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			if (resultText != null && !resultText.equals("") && !resultText.equals("Error")) {

				Log.e("Exam Result", "==" + resultText);

				ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();
				String arr[] = resultText.split(",,,");
				Log.d("arr", arr.toString());
				for (int i = 0; i < arr.length; i++) {
					String str[] = arr[i].split("<-#->");
					ValueHolder examItem = new ValueHolder();
					System.out.println("-------- id ------------" + str[1]);
					System.out.println("-------- name ------------" + str[0]);
					examItem.setValue(Integer.parseInt(str[1]));
					examItem.setText(str[0]);
					items.add(examItem);

				}
				// Replaces any offline string adapter with ValueHolder items, whose toString text
				// is what ExamResultTask later sends as the exam name.
				examAdapter = new ArrayAdapter<ValueHolder>(getApplicationContext(), R.layout.spinner_text, R.id.tv_promo_txt, items);

				examAdapter.setDropDownViewResource(R.layout.spinner_text);

				examNameSpinner.setAdapter(examAdapter);

			} else {
				Toast.makeText(ExamResult.this, "Problem", 50).show();
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
		}

	}

	/**
	 * Fetches the per-subject result for the chosen exam, shows the sums and list, and overwrites
	 * the offline copy so the next offline start shows this exam.
	 */
	class ExamResultTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = new ProgressDialog(ExamResult.this);

		@Override
		protected Void doInBackground(Void... arg0) {
			System.out.println("-----------select------" + examNameSpinner.getSelectedItem().toString());
			System.out.println("-----------select------" + String.valueOf(examId));
			
			// Sends the selected spinner item's text as the exam name, along with the session id,
			// exam id and division, each as a string.
			resultText = webService.fetchExam("FetchExamResult1", Integer.parseInt(grNo),schoolId, examNameSpinner
					.getSelectedItem().toString(), ""+ String.valueOf(sessionId), String.valueOf(examId), div, dbName, dbUser, dbPassword);

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			Log.e("ExamResult", "==> " + resultText);
			// On an empty, null or "Error" reply nothing is shown and the stored offline copy is
			// left as it was.
			if (resultText != null && !resultText.equals("") && !resultText.equals("Error")) {

				resultRow = new String[5];

				String arr[] = resultText.split(",,,");
				Log.d("arr", arr.toString());

				activityRef = ExamResult.this;

				database = dbHelper.getWritableDatabase();
				// The table is created on demand so that the delete and inserts below succeed on a
				// fresh database.
				database.execSQL("CREATE TABLE IF NOT EXISTS EXAM_RESULT "
						+ "(SUBJECT_NAME varchar(50),OBTAINED_MARKS varchar(50),MAX_MARKS varchar(50),PASS_MARKS "
						+ "VARCHAR(50),TOTAL VARCHAR(50));");
				database.execSQL("delete from EXAM_RESULT");
				// EXAM_NAMES is cleared so that it holds exactly one row, the exam whose results
				// are stored next.
				database.execSQL("delete from EXAM_NAMES");
				database.execSQL("INSERT INTO EXAM_NAMES VALUES(?)", new Object[] { examNameSpinner.getSelectedItem().toString() });

				database.close();
				database = dbHelper.getWritableDatabase();
				// Sums restart for each reply so that they reflect only this exam.
				total = 0;
				maxMarkSum = 0;
				obtainedSum = 0;
				for (int i = 0; i < arr.length; ++i) {
					// Split with "<-#->" into name, obtained, max, pass and total; the try expects
					// at least five fields.
					rowFields = arr[i].split("<-#->");
					try {
						// A non-numeric obtained value throws here and moves to the catch, where
						// it counts as zero but its row is still stored and listed.
						obtainedSum = obtainedSum + Integer.parseInt(rowFields[1]);
						maxMarkSum = maxMarkSum + Integer.parseInt(rowFields[2]);
						Log.e("Result", rowFields[0] + " ----  " + rowFields[1] + " ---- " + rowFields[2] + " ---- " + obtainedSum + " ---- " + maxMarkSum);
						total = Integer.parseInt(rowFields[4]);

						database.execSQL("INSERT INTO EXAM_RESULT VALUES(?,?,?,?,?)", new Object[] { rowFields[0].toString(), rowFields[1].toString(),
								rowFields[2].toString(), rowFields[3].toString(), rowFields[4].toString() });
					} catch (NumberFormatException e) {
						// absent ("AB") obtained marks count as zero
						if (rowFields[1].equals("AB") || rowFields[1].equals("ab") || rowFields[1].equals("Ab") || rowFields[1].equals("aB")) {
							obtainedSum = obtainedSum + 0;
							maxMarkSum = maxMarkSum + Integer.parseInt(rowFields[2]);
							Log.e("Result", rowFields[0] + " ----  " + rowFields[1] + " ---- " + rowFields[2] + " ---- " + obtainedSum + " ---- " + maxMarkSum);
							total = Integer.parseInt(rowFields[4]);

							database.execSQL("INSERT INTO EXAM_RESULT VALUES(?,?,?,?,?)", new Object[] { rowFields[0].toString(), rowFields[1].toString(),
									rowFields[2].toString(), rowFields[3].toString(), rowFields[4].toString() });
						} else {
							// any other obtained value that is no number (a dash, nothing) counts as zero too
							obtainedSum = obtainedSum + 0;
							maxMarkSum = maxMarkSum + Integer.parseInt(rowFields[2]);
							Log.e("Result", rowFields[0] + " ----  " + rowFields[1] + " ---- " + rowFields[2] + " ---- " + obtainedSum + " ---- " + maxMarkSum);
							total = Integer.parseInt(rowFields[4]);
							database.execSQL("INSERT INTO EXAM_RESULT VALUES(?,?,?,?,?)", new Object[] { rowFields[0].toString(), rowFields[1].toString(),
									rowFields[2].toString(), rowFields[3].toString(), rowFields[4].toString() });
						}
					}

					selectedPosition = examNameSpinner.getSelectedItemPosition();

					// Called once rowFields holds this record, whichever branch stored it, so each
					// stored row also appears in the list.
					addSubjectMark();
				}
				database.close();

				// Example: obtained 45 and "AB" over max 100 and 100 shows 45 and 200.
				marksText.setText("" + obtainedSum);
				maxMarksText.setText("" + maxMarkSum);

				Resources resources = getResources();
				marksAdapter = new ExamListAdapter(activityRef, subjectMarks, resources);
				marksList.setAdapter(marksAdapter);

				SharedPreferences.Editor editornew = getSharedPreferences("defaultpref", Context.MODE_PRIVATE).edit();
				// Stores the text of the exam just shown under EXAMNAME in the same preferences
				// file the tasks read from.
				editornew.putString("EXAMNAME", examNameSpinner.getSelectedItem().toString());
				editornew.commit();

			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			prefs = getSharedPreferences("defaultpref", Context.MODE_PRIVATE);

			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			std = prefs.getString("STD", null);
			medium = prefs.getString("MEDIUM", null);
			div = prefs.getString("DIV", null);
			schoolId = prefs.getString("SCHOOLID", null);
		}

	}
}
