/*
 * Shows the homework set for a chosen session and date. On start it fetches the student's sessions
 * (only if the network is connected) into a spinner, fills the date field with today, and lets the
 * calendar button open a date picker. FetchHomeworkTask then sends the session and date and lists
 * the parsed HomeworkItem rows. Both tasks read replies where ",,," separates records and "<-#->"
 * separates fields. The school, stream and student fields are filled only in FetchSessionTask's
 * onPreExecute, so the homework request sends whatever that step last stored.
 */
package com.obtavel.littleangel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeWorkActivity extends SherlockActivity implements
		View.OnClickListener {
	private ConnectionChecker networkChecker;
	private WebService webService;
	private ListView homeworkList;
	private String streamName;
	private String mediumName;
	/**
	 * These identifiers and credentials stay null until FetchSessionTask.onPreExecute copies them
	 * from the "defaultpref" preferences.
	 */
	private String stnId;
	private String divId;
	private String grNo;
	private String dbName;
	private String dbUserName;
	private String dbPassword;
	private String schoolId;

	ArrayAdapter<SessionItem> sessionAdapter;
	private SharedPreferences prefs;
	private Spinner sessionSpinner;
	/**
	 * Overwritten with each homework record's fields during parsing, so its starting length of 50
	 * never limits anything.
	 */
	private String[] splitParts = new String[50];
	private String homeworkResponse = "";
	private String sessionResponse = "";
	// for calendar
	private DatePickerDialog datePickerDialog;
	SimpleDateFormat dateFormat;
	EditText dateField;
	/**
	 * FetchHomeworkTask sends this as text by string concatenation, so a null id goes out as the
	 * word null.
	 */
	Integer sessionId;
	private String todayText = "";
	private ImageButton calendarButton;
	private String spareText1 = null;
	private String spareText2 = null;
	private String spareText3 = null;
	private String spareText4 = null;

	/**
	 * Must run after calendarButton is looked up, because it registers this activity as that
	 * button's click handler; the dialog opens on the current day and hands the chosen date to
	 * DateSetListener.
	 */
	private void initDatePicker() {
		calendarButton.setOnClickListener(this);

		Calendar newCalendar = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(HomeWorkActivity.this, new DateSetListener(this),
				newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Only the calendar button is handled here; clicks from any other view routed to this method
	 * do nothing.
	 */
	public void onClick(View v) {
		if (v == calendarButton) {
			datePickerDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework);

		prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);

		// Relaxes StrictMode on releases after Gingerbread so that network or disk work on any
		// thread, the main one included, is not stopped by the policy.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		webService = new WebService();

		Button submitButton = (Button) findViewById(R.id.btn_submit);
		dateField = (EditText) findViewById(R.id.etxt_date);
		calendarButton = (ImageButton) findViewById(R.id.imgbtn_calender);
		homeworkList = (ListView) findViewById(R.id.lv_hw);
		sessionSpinner = (Spinner) findViewById(R.id.spnr_session);

		networkChecker = new ConnectionChecker(getApplicationContext());

		// Without a connection no request is made and no message is shown, so the session spinner
		// stays empty.
		if (networkChecker.isNetworkConnected()) {
			new FetchSessionTask().execute();
		}

		// Day and month are zero-padded and the year has four digits, joined by hyphens; the US
		// locale keeps the digits in the same form on every device.
		dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		Calendar calender = Calendar.getInstance();
		Date date = calender.getTime();
		todayText = dateFormat.format(date);
		// TYPE_NULL stops the soft keyboard from opening, so the date is only changed through the
		// picker.
		dateField.setInputType(InputType.TYPE_NULL);

		dateField.requestFocus();
		dateField.setText(todayText);

		initDatePicker();

		sessionSpinner
				.setOnItemSelectedListener(new HomeWorkItemSelectedListener(this));

		submitButton.setOnClickListener(new HomeworkSubmitClickListener(this));
	}

	class FetchSessionTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity.this);

		@Override
		protected Void doInBackground(Void... arg0) {
			// grNo and schoolId are parsed as ints here, so a missing or non-numeric preference
			// throws NumberFormatException on the background thread.
			sessionResponse= webService.fetchGrNoRecord(
					"FetchSessionName",
					Integer.parseInt(grNo), Integer.parseInt(schoolId),
					dbName, dbUserName, dbPassword);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null, empty or "Error" reply leaves the spinner unchanged and shows a short
			// "Problem" toast instead.
			if (sessionResponse != null && !sessionResponse.equals("")
					&& !sessionResponse.equals("Error")) {

				Log.e("Session Name", "==" + sessionResponse);
				String[] arr;
				ArrayList<SessionItem> list = new ArrayList<SessionItem>();
				// records are separated by ",,,", fields by "<-#->" (name, id)
				arr = sessionResponse.split(",,,");
				Log.d("arr", arr.toString());
				for (int i = 0; i < arr.length; i++) {
					// Each record reads "name<-#->id"; for example "Term A<-#->3" gives a
					// SessionItem with text "Term A" and value 3. A record without the separator
					// or with a non-numeric id throws.
					String[] parts = arr[i].split("<-#->");
					SessionItem session = new SessionItem();

					session.setValue(Integer.parseInt(parts[1]));
					session.setText(parts[0]);

					list.add(session);
				}

				sessionAdapter = new ArrayAdapter<SessionItem>(
						getApplicationContext(), R.layout.spinner_item,
						list);
				sessionAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sessionSpinner.setAdapter(sessionAdapter);

			} else {
				Toast.makeText(HomeWorkActivity.this, "Problem",
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// These reads run on the UI thread before doInBackground, so the request below and any
			// later FetchHomeworkTask see the stored values.
			grNo = prefs.getString("GRNO", null);
			dbName = prefs.getString("DBNAME", null);
			dbUserName = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
			streamName = prefs.getString("STREAM", null);
			stnId = prefs.getString("STN_ID", null);
			divId = prefs.getString("DIV_ID", null);
			mediumName = prefs.getString("MEDIUM", null);

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}


	/** Async Task for fetching the homework of the selected session and date **/
	class FetchHomeworkTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity.this);

		@Override
		protected Void doInBackground(Void... arg0) {
			// Sends the school, stream, medium, standard, division, session id and the trimmed
			// date text from the field.
			homeworkResponse = webService.fetchDate("FetchHomeworkInfo",
					schoolId, streamName, mediumName, stnId, divId,
					""+sessionId, dateField.getText().toString().trim(),
					"YOUR_DB_NAME", "YOUR_DB_USER",
					"YOUR_DB_PASSWORD");
			Log.e("HomeWork", "" + homeworkResponse);

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A null, empty or "Error" reply is ignored without a message, leaving the previous
			// list on screen.
			if (homeworkResponse != null && !homeworkResponse.equals("")
					&& !homeworkResponse.equals("Error")) {
				String[] arr;
				arr = homeworkResponse.split(",,,");
				Log.d("arr", arr.toString());
				ArrayList<HomeworkItem> list = new ArrayList<HomeworkItem>();
				if (arr != null && arr.length > 0) {
					for (int i = 0; i < arr.length; i++) {
						// Each record needs at least three fields: the text before the first space
						// of field 0 becomes the id, field 1 the value and field 2 the subject.
						// For example "12 x<-#->Read page<-#->Math" gives id "12", value "Read
						// page", subject "Math"; fewer fields throw
						// ArrayIndexOutOfBoundsException.
						splitParts = arr[i].split("<-#->");
						String[] idParts = splitParts[0].split(" ");
						HomeworkItem hwItem = new HomeworkItem();
						hwItem.setId(idParts[0]);
						hwItem.setValue(splitParts[1].toString());
						hwItem.setSubject(splitParts[2].toString());
						list.add(hwItem);
					}
				}

				// The adapter is replaced only when at least one item was parsed.
				if (list.size() > 0) {
					HomeworkAdapter hwAdapter = new HomeworkAdapter(
							HomeWorkActivity.this, list);
					homeworkList.setAdapter(hwAdapter);
				}
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}
}
