/*
 * Shows a student's attendance per month for a chosen session, either from a web service when the
 * device is online or from the local STU_ATTENDANCE table when it is not. When online,
 * FetchSessionNamesTask reads the login values from the "defaultpref" preferences and loads the
 * session list into the spinner. FetchAttendanceTask then turns the reply for sessionId into
 * AttendanceAdapter rows. After a fetch that yields rows, the table is emptied and refilled, and
 * the requested session id is saved under SELECTEDMONTH, which the offline branch of onCreate
 * reads back. Both replies use ",,," between records and "<-#->" between fields.
 */
package com.obtavel.littleangel;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

public class AttendenceActivity extends SherlockActivity
{

	/**
	 * Offline-branch backing lists: the spinner label, the visible list rows, and column 1 of each
	 * stored row, in that order.
	 */
	private List<String> spinnerLabels;
	private List<String> listLabels;
	private List<String> secondaryValues;
	/**
	 * Session sent by FetchAttendanceTask; as a boxed Integer field it is null until something
	 * assigns it.
	 */
	Integer sessionId;
	private SharedPreferences prefs;
	private String grNo;
	private String dbName;
	private String dbUser;
	private String dbPassword;
	private String schoolId;
	private String stuId;
	private Spinner sessionSpinner;
	private ListView attendanceList;
	private String statusMessage = null;
	private String attendanceResponse = null;
	private String[] tempParts = new String[2];
	private String selectedSession = null;
	private String sessionResponse = null;
	private String[] monthNames = new String[12];
	private String[] sessionNames = new String[50];
	private ConnectionChecker networkChecker;
	private WebService webService;
	private ArrayAdapter<String> sessionAdapter;
	ArrayAdapter<SessionItem> sessionNameAdapter;
	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Copy of sessionId taken when an attendance fetch starts and written to SELECTEDMONTH;
	 * offline it is read back from there instead.
	 */
	private int selectedSessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendence);
		prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);
		// Above Gingerbread the thread policy is set to permit everything, so StrictMode does not
		// flag the database reads done on the main thread below.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		{
			StrictMode.ThreadPolicy policy =
					new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		webService = new WebService();
		dbHelper = new DatabaseHelper(this);
		dbHelper.onOpen(database);

		networkChecker = new ConnectionChecker(this);
		sessionSpinner = (Spinner) findViewById(R.id.spnrSession);
		attendanceList = (ListView) findViewById(R.id.lv_attendance);

		dbHelper.onOpen(database);
		// This cursor is read to the end and then closed; nothing from it is kept.
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery(
				"select *  from  STU_ATTENDANCE", null);
		while (cursor.moveToNext())
		{
		}
		cursor.close();
		database.close();
		// This check picks the data source. With a connection, the spinner is filled from the
		// server and its selection listener is attached. Without one, the spinner and list are
		// built only from the local table.
		if (networkChecker.isNetworkConnected())
		{

			// The task fills the spinner later in onPostExecute, on the UI thread, so the listener
			// is in place before the first adapter arrives.
			new FetchSessionNamesTask().execute();
			sessionSpinner.setOnItemSelectedListener(new SessionSelectListener(
					this));

		}
		else
		{
			// Offline: show the attendance rows stored in the local database
			database = dbHelper.getReadableDatabase();
			spinnerLabels = new ArrayList<String>();
			listLabels = new ArrayList<String>();
			secondaryValues = new ArrayList<String>();

			Cursor offlineCursor = database.rawQuery("select * from stu_attendance", null);
			if (offlineCursor.moveToFirst())
			{
				// The spinner shows the kept session (every row holds the same one), the list the
				// absent days of every row, and secondaryValues keeps column 1 of every row.
				do
				{
					// Cleared on every row, so the spinner ends with a single label taken from the
					// last row read; e.g. three stored rows give one spinner item and three list
					// items.
					spinnerLabels.clear();
					spinnerLabels.add(offlineCursor.getString(0));
					// A new adapter is set for each row; only the one set on the last pass stays
					// on screen.
					sessionAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, spinnerLabels);
					sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sessionSpinner.setAdapter(sessionAdapter);
					
					secondaryValues.add(offlineCursor.getString(1));

					listLabels.add(offlineCursor.getString(2));
					ArrayAdapter<String> listAdapter =new ArrayAdapter<String>(
							getApplicationContext(),
							android.R.layout.simple_list_item_1, listLabels);
					
					attendanceList.setAdapter(listAdapter);

					
				}
				while (offlineCursor.moveToNext());
			}
			offlineCursor.close();
			// Restores the session id saved by FetchAttendanceTask, defaulting to 0 when none was ever
			// stored.
			selectedSessionId = prefs.getInt("SELECTEDMONTH", 0);
			database.close();
		}
	}

	/**
	 * Loads the session names for the student identified by GRNO and SCHOOLID and fills the
	 * spinner with SessionItem entries, each pairing a label with a numeric id.
	 */
	class FetchSessionNamesTask extends AsyncTask< Void, Void, Void >
	{

		ProgressDialog dialog = new ProgressDialog(AttendenceActivity.this);

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs off the UI thread after onPreExecute has read grNo and schoolId;
			// Integer.parseInt throws NumberFormatException if either is null or not a number.
			sessionResponse =
					webService.fetchGrNoRecord("FetchSessionName",
							Integer.parseInt(grNo),
							Integer.parseInt(schoolId), dbName, dbUser,
							dbPassword);

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{

			super.onPostExecute(result);

			if (dialog != null && dialog.isShowing())
			{
				dialog.dismiss();
			}
			// Empty text and the literal "Error" count as failure along with null; then only a
			// "Problem" toast is shown and the spinner is left as it was.
			if (sessionResponse != null && !sessionResponse.equals("")	&& !sessionResponse.equals("Error"))
			{
				Log.e("Session Name", "==" + sessionResponse);

				ArrayList<SessionItem> sessionList = new ArrayList<SessionItem>();
				// Each record is "label<-#->id"; e.g. "A<-#->3,,,B<-#->4" yields two items, A with
				// value 3 and B with value 4.
				String[] tempArray = sessionResponse.split(",,,");

				Log.d("arr", tempArray.toString());

				for (int i = 0; i < tempArray.length; i++)
				{

					String[] parts = tempArray[i].split("<-#->");

					SessionItem sessionItem = new SessionItem();
					// The id field must be present and numeric; a record with no "<-#->" has no
					// parts[1] and throws ArrayIndexOutOfBoundsException.
					sessionItem.setValue(Integer.parseInt(parts[1]));
					sessionItem.setText(parts[0]);
					sessionList.add(sessionItem);
				}
						// ArrayAdapter shows non-String items through their toString, so each
						// spinner label comes from SessionItem.toString.
						sessionNameAdapter =
								new ArrayAdapter<SessionItem>(
										getApplicationContext(),
										R.layout.spinner_item, sessionList);
						sessionNameAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sessionSpinner.setAdapter(sessionNameAdapter);
			}
			else
			{
				Toast.makeText(AttendenceActivity.this, "Problem", 50).show();
			}

		}

		@Override
		protected void onProgressUpdate(Void... values)
		{

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			dialog.setMessage("Data is getting loaded");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			// The login values are reread on each run, so the request uses what is stored now; a
			// missing key yields null.
			prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);
			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
			stuId = prefs.getString("STU_ID", null);

		}
	}

	/**
	 * Fetches monthly attendance for sessionId and shows it through AttendanceAdapter.
	 */
	class FetchAttendanceTask extends AsyncTask< Void, Void, Void >
	{

		ProgressDialog dialog = new ProgressDialog(AttendenceActivity.this);

		@Override
		protected Void doInBackground(Void... params)
		{

			// sessionId is concatenated as text, so an unset value is sent as "null".
			attendanceResponse =
					webService.fetchGrNoSession("FetchStudentAttendance",
							Integer.parseInt(grNo), schoolId, ""
									+ String.valueOf(sessionId), dbName, dbUser,
							dbPassword);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{

			super.onPostExecute(result);

			if (dialog != null && dialog.isShowing())
			{
				dialog.dismiss();
			}

			SharedPreferences sharedPrefs =
					AttendenceActivity.this.getSharedPreferences(
							"defaultpref", MODE_PRIVATE);

			// The selected session id is saved even when the fetch fails, so the offline path restores
			// the last session requested.
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putInt("SELECTEDMONTH", selectedSessionId);
			editor.commit();

			Log.e("Student Attendance", "==" + attendanceResponse);

			// On a failed reply, neither the list on screen nor the stored table changes.
			if (attendanceResponse != null && !attendanceResponse.equals("") && !attendanceResponse.equals("Error"))
			{
				Log.e("Student Attendance", "==" + attendanceResponse);
				String[] tempArray = attendanceResponse.split(",,,");
				Log.d("arr", tempArray.toString());
				ArrayList<AttendanceItem> attendanceList = new ArrayList<AttendanceItem>();
				if (tempArray != null && tempArray.length > 0)
				{
					for (int i = 0; i < tempArray.length; i++)
					{

						// Each record is "month<-#->dates<-#->total". A record with fewer than
						// three fields keeps its month and gets "0" for both counts, so "M<-#->5"
						// becomes M, 0, 0.
						String parts[] = tempArray[i].split("<-#->");
						if (parts != null && parts.length > 0)
						{
							Log.e("Data", ""+parts.length);
							AttendanceItem item = new AttendanceItem();
							if (parts.length>2){
								item.setMonth(parts[0]);
								item.setDates(parts[1]);
								item.setTotal(parts[2]);
							}
							else
							{
								item.setMonth(parts[0]);
								item.setDates("0");
								item.setTotal("0");
							}
							attendanceList.add(item);
						}

					}
				}
				// Only a non-empty result replaces the list on screen and the stored rows.
				if (attendanceList.size() > 0)
				{
					AttendanceAdapter attendanceAdapter =
							new AttendanceAdapter(AttendenceActivity.this,
									attendanceList);
					AttendenceActivity.this.attendanceList.setAdapter(attendanceAdapter);

					// Kept for the offline branch: session, month and absent days of each row
					database = dbHelper.getWritableDatabase();
					// Old rows are deleted first, so the table holds only the months of the latest
					// successful fetch.
					database.execSQL("delete from STU_ATTENDANCE");
					for (AttendanceItem row : attendanceList)
					{
						// The third value is dates minus total; e.g. dates "22" and total "20"
						// store "2". The session label is taken from the spinner's current
						// selection at save time, and a non-numeric count makes parseInt throw.
						database.execSQL("INSERT INTO STU_ATTENDANCE VALUES(?,?,?)", new Object[] { sessionSpinner.getSelectedItem().toString(), row.getMonth(),
								String.valueOf(Integer.parseInt(row.getDates()) - Integer.parseInt(row.getTotal())) });
					}
					database.close();
				}

			}

		}

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			dialog.setMessage("Data is getting loaded");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			// Copied on the UI thread before the request, so the id saved in onPostExecute is the
			// one current when this fetch started.
			selectedSessionId = sessionId;
			prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);
			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
			stuId = prefs.getString("STU_ID", null);

		}
	}

}
