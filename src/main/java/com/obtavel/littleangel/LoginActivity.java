/*
 * Drives the student sign-in screen: onCreate registers for push notifications, opens the local
 * database, and either forwards a user who is already signed in or begins loading school data. The
 * background tasks pass data through shared fields and the "defaultpref" preferences.
 * SchoolNameTask fixes a hidden school box to one school. DbCredentialsTask looks up that school's
 * database details, saves them and starts SchoolListTask, which reads them back to fill the school
 * spinner. StudentInfoTask then sends the GR number, chosen school and password, stores the
 * returned profile in SQLite and preferences, registers the push player id with the server and
 * opens HomeMain.
 */
package com.obtavel.littleangel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginActivity extends SherlockActivity {

	EditText grNoInput, passwordInput;

	TextView errorMessage;

	private SQLiteDatabase database;

	private SQLiteOpenHelper dbHelper;

	SharedPreferences prefs;

	/**
	 * Database name, user and password sent with every server call; DbCredentialsTask sets them
	 * and the tasks' onPreExecute methods reload them from preferences.
	 */
	private String dbUserName, dbPassword, dbName, firstName, middleName, lastName,
			schoolName;

	/**
	 * Raw server replies: each task writes one in doInBackground and parses it in onPostExecute on
	 * the main thread.
	 */
	private String schoolNameResponse = null;

	private String dbCredentialsResponse = null;

	private String schoolListResponse = null;

	private String studentInfoResponse = null;

	private String updatePlayerResponse = null;

	private Button loginButton;

	private boolean isLoggedIn;

	ConnectionChecker connectionChecker;

	private WebService webService;

	/**
	 * Sent to the server with UpdatePlayerId; nothing in this class assigns it.
	 */
	String playerId;

	String grNoText, schoolNameText, passwordText;

	/**
	 * Parsed from the server's reply rather than from the typed input.
	 */
	private int grNo;

	/**
	 * Read from the SCHOOLID preference, which this class reads but never writes.
	 */
	private String schoolId;

	private String std, medium, division, streamId, divisionId, stream, sessionId;

	ProgressDialog progressDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		final SharedPreferences.Editor editor = prefs.edit();

		Boolean is_exit = prefs.getBoolean("Close", false);

		isLoggedIn = prefs.getBoolean("IsLoggedIn", false);

		if (is_exit) {
			editor.putBoolean("Close", false);

			editor.commit();

			finish();

		}
		grNoInput.setText("");
		passwordInput.setText("");
		editor.commit();
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(LoginActivity.this, SuperHomeMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Lets network and disk work run on the main thread; the UpdatePlayerId call in
		// StudentInfoTask.onPostExecute runs there and relies on this policy.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// OneSignal Initialization
		OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

		// OneSignal is configured through the builder, and nothing takes effect until init() is
		// called.
		OneSignal.Builder oneSignal = OneSignal.startInit(this);

		oneSignal.setNotificationOpenedHandler(new NotificationHandler());

		oneSignal.unsubscribeWhenNotificationsAreDisabled(true);

		oneSignal.init();

		// Asks OneSignal for the device ids; the handler gets a reference to this activity.
		OneSignal.idsAvailable(new PushIdHandler(LoginActivity.this));

		dbHelper = new DatabaseHelper(this);
		dbHelper.onOpen(database);
		// Writable handle that StudentInfoTask uses to rebuild STU_PERSONAL_INFO.
		database = dbHelper.getWritableDatabase();

		dbUserName = null;
		dbPassword = null;
		dbName = null;

		grNoInput = (EditText) findViewById(R.id.txtGrNo);

		passwordInput = (EditText) findViewById(R.id.txtpwd);

		loginButton = (Button) findViewById(R.id.btnLogin);

		connectionChecker = new ConnectionChecker(this);

		errorMessage = (TextView) findViewById(R.id.tv_error_msg);

		// Shared store for the login flag, the database details and the student profile; the tasks
		// read and write the same file by name.
		prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);

		isLoggedIn = prefs.getBoolean("IsLoggedIn", false);

		// finish() does not end this method, so the listeners and SchoolNameTask below are still
		// set up for an already signed-in user.
		if (isLoggedIn) {
			// User is already logged in. Take him to main activity
			Intent intent = new Intent(LoginActivity.this, HomeMain.class);

			startActivityForResult(intent, 101);

			finish();
		}

		loginButton.setOnClickListener(new LoginClickListener(this));

		// Offline shows a custom centred toast plus a standard one and no progress dialog; online
		// and signed out shows the dialog that DbCredentialsTask later dismisses.
		if (!connectionChecker.isNetworkConnected()) {
			Toast toast = new Toast(this);
			TextView view = new TextView(this);

			view.setGravity(Gravity.CENTER);
			view.setBackgroundResource(R.drawable.custom_toast);
			view.setPadding(25, 25, 25, 25);
			view.setText("Enable your Mobile Data or Wifi Connection");
			view.setTextColor(Color.WHITE);
			toast.setView(view);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();

			Toast.makeText(getApplicationContext(), "No Internet Connection",
					Toast.LENGTH_LONG).show();
		} else if (!isLoggedIn) {
			// Touches outside do not cancel it; it closes only when DbCredentialsTask receives a
			// usable reply.
			progressDialog = new ProgressDialog(LoginActivity.this);

			progressDialog.setMessage("Data is getting loaded");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

		}

		webService = new WebService();

		// Starting buffer; SchoolListTask replaces it with an array sized to its reply.
		schoolIds = new String[20];

		schoolAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		schoolSpinner = (Spinner) findViewById(R.id.cmbSchool);

		// Must follow the lookup of schoolAutoComplete and the creation of webService, since the
		// task uses both.
		new SchoolNameTask().execute();

		schoolAutoComplete.addTextChangedListener(new SchoolNameTextWatcher(
				this));

		schoolSpinner
				.setOnItemSelectedListener(new SchoolSpinnerListener(this));

	}

	/**
	 * Reads the optional customkey from the opened notification's extra data; the value is not
	 * stored, so opening a notification changes no state here.
	 */
	private class NotificationHandler implements OneSignal.NotificationOpenedHandler {

		@Override
		public void notificationOpened(OSNotificationOpenResult event) {

			org.json.JSONObject sender = event.notification.payload.additionalData;
			if (sender != null)
				sender.optString("customkey", null);
		}

	}

	/**
	 * Signs the student in: onPreExecute reloads database details from preferences, doInBackground
	 * sends the typed values, and onPostExecute either shows an error or saves the profile and
	 * moves on.
	 */
	class StudentInfoTask extends AsyncTask<String, String, String> {

		final LoginActivity outer = LoginActivity.this;

		@Override
		protected String doInBackground(String... params) {

			try {

				// An empty or non-numeric GR number makes parseInt throw, and getSelectedItem is
				// null while the spinner is empty; either case lands in the catch and reads as a
				// failed login.
				studentInfoResponse = webService.fetchGrNoSchool(
						"FetchStudentInfo", Integer.parseInt(grNoInput
								.getText().toString()), schoolSpinner
								.getSelectedItem().toString(), passwordInput
								.getText().toString(), dbName, dbUserName,
						dbPassword);

			} catch (Exception e) {
				e.printStackTrace();
				studentInfoResponse = "Error";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			Log.e("Student Info", studentInfoResponse);

			// Blank, single-space, "Error" and "error" replies all count as rejected details.
			if (studentInfoResponse.equals(null)
					|| studentInfoResponse.equals("")
					|| studentInfoResponse.equals("Error")
					|| studentInfoResponse.equals(" ")
					|| studentInfoResponse.equals("error")) {
				errorMessage.setVisibility(View.VISIBLE);

				errorMessage.setGravity(Gravity.CENTER);

				errorMessage.setPadding(25, 25, 25, 25);

				errorMessage.setTextSize(20);

				errorMessage.setText("Incorrect Details");

				passwordInput.setText("");

				grNoInput.setText("");

				if (errorMessage.getVisibility() == View.VISIBLE) {

					// Hides the message again after three seconds; the runnable receives this
					// task.
					errorMessage.postDelayed(new ClearErrorRunnable(this),
							3000L);

				}

			} else {

				// Records are split on ",,," and fields on "<-#->". Each pass overwrites fields,
				// so only the last record is used: "a<-#->b,,,c<-#->d" leaves fields as [c, d].
				String[] arr = studentInfoResponse.split(",,,");

				Log.d("arr", arr.toString());

				String fields[] = null;
				for (int i = 0; i < arr.length; i++) {

					fields = arr[i].split("<-#->");

				}

				try {

					// Index 8 is skipped. A short record throws at the first missing index, which
					// leaves that field and every later one at its previous value, and saving
					// continues.
					grNo = Integer.parseInt(fields[0]);

					firstName = fields[1];

					lastName = fields[2];

					middleName = fields[3];

					schoolName = fields[4];

					std = fields[5];

					medium = fields[6];

					division = fields[7];

					streamId = fields[9];

					divisionId = fields[10];

					stream = fields[11];

					sessionId = fields[12];

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The table is emptied before the insert, so it only ever holds the student who
				// signed in last.
				database.execSQL("CREATE TABLE IF NOT EXISTS STU_PERSONAL_INFO (GRNO varchar(50),FIRST_NAME varchar(50),LAST_NAME varchar(50),MIDDLE_NAME varchar(50),SCHOOL_NAME varchar(50));");
				database.execSQL("delete from STU_PERSONAL_INFO");

				// String.valueOf stores a null field as the text "null".
				database.execSQL("insert into STU_PERSONAL_INFO values(?,?,?,?,?);",
						new Object[] { String.valueOf(grNo),
								String.valueOf(firstName),
								String.valueOf(lastName),
								String.valueOf(middleName),
								String.valueOf(schoolName) });

				// The writable handle is closed and replaced by a readable one, and the profile is
				// read back from the table, so the preferences receive exactly what was stored.
				database.close();

				database = dbHelper.getReadableDatabase();

				Cursor mCursor = database.rawQuery(
						"select *  from  STU_PERSONAL_INFO", null);

				// If the table comes back empty, nothing is saved and the screen stays open.
				if (mCursor.moveToFirst()) {

					SharedPreferences pref = getSharedPreferences(
							"defaultpref", MODE_PRIVATE);

					SharedPreferences.Editor editor = pref.edit();

					editor.putString("GRNO", mCursor.getString(0));

					editor.putString("STUNAME", mCursor.getString(1));

					editor.putString("STUSNAME", mCursor.getString(2));

					editor.putString("STUFATHERSNAME", mCursor.getString(3));

					editor.putString("SCHOOLNAME", mCursor.getString(4));

					// These values come straight from the parsed fields, because the table has no
					// columns for them.
					editor.putString("STD", std);

					editor.putString("MEDIUM", medium);

					editor.putString("DIV", division);

					editor.putString("STN_ID", streamId);

					editor.putString("DIV_ID", divisionId);

					editor.putString("STREAM", stream);

					editor.putString("SESSIONID", sessionId);

					editor.commit();

					mCursor.close();

					schoolId = pref.getString("SCHOOLID", null);

					// Runs on the main thread under the permissive policy from onCreate. Its reply
					// is stored but not inspected, and HomeMain opens whether or not the network
					// is up.
					if (connectionChecker.isNetworkConnected()) {

						updatePlayerResponse = webService.fetchPlayer(
								"UpdatePlayerId",
								Integer.parseInt(schoolId),
								stream,
								medium,
								Integer.parseInt(streamId),
								Integer.parseInt(divisionId),
								Integer.parseInt(sessionId),
								grNo,
								playerId,
								dbName,
								dbUserName,
								dbPassword);
					}

					Intent intent = new Intent(LoginActivity.this,
							HomeMain.class);
					startActivity(intent);

					finish();

				}

			}

		}

		@Override
		protected void onProgressUpdate(String... values) {

			super.onProgressUpdate(values);

		}

		@Override
		protected void onPreExecute() {

			// Runs on the main thread before doInBackground, so the reloaded details are in place
			// for the request.
			super.onPreExecute();

			dbName = prefs.getString("DBNAME", null);

			dbUserName = prefs.getString("DBUNAME", null);

			dbPassword = prefs.getString("DBPWD", null);

		}

	}

	private ArrayAdapter<String> schoolAdapter;

	AutoCompleteTextView schoolAutoComplete;

	private String pendingMessage = null;
	/**
	 * Kept parallel to the spinner's list, so schoolIds[k] is the id for the k-th name shown.
	 */
	String[] schoolIds;

	/**
	 * Loads every school name, but then fixes the box to one school and hides it. Its text is what
	 * DbCredentialsTask sends.
	 */
	class SchoolNameTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// If the call throws, schoolNameResponse keeps its previous value, which starts as
				// null.
				schoolNameResponse = webService.fetchDbLogin(
						"FetchSchoolName", "DB_9E3C03_onlineresultdemo1",
						"DB_9E3C03_onlineresultdemo1_admin", "YOUR_DB_PASSWORD");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// An empty or "Error" reply leaves the box untouched.
			if (schoolNameResponse.equals("")
					|| schoolNameResponse.equals("Error")) {

				return;
			}

			List<String> list = new ArrayList<String>();

			String[] arr = schoolNameResponse.split(",,,");

			Log.d("arr", arr.toString());

			for (int i = 0; i < arr.length; i++) {
				// Removing the separator joins each record's fields into one string, so "A<-#->B"
				// becomes "AB".
				list.add(arr[i].replace("<-#->", ""));
			}

			Collections.sort(list);

			Collections.sort(list);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, list);

			adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

			// Suggestions appear after one typed character.
			schoolAutoComplete.setThreshold(1);

			schoolAutoComplete.setAdapter(adapter);

			// The text watcher added in onCreate is already registered here, because onPostExecute
			// is posted to the main thread after onCreate returns.
			schoolAutoComplete.setText("Little Angel School, Kadi");
			schoolAutoComplete.setEnabled(false);
			schoolAutoComplete.setVisibility(View.GONE);

		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

	}

	/**
	 * Looks up the database details for the school named in the hidden box, saves them to
	 * preferences, and then starts the school list load.
	 */
	class DbCredentialsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			try {

				dbCredentialsResponse = webService
						.fetchSchoolName(
								"FetchDBnameAndDBPassword",
								schoolAutoComplete.getText().toString(),
								"DB_9E3C03_onlineresultdemo1",
								"DB_9E3C03_onlineresultdemo1_admin",
								"YOUR_DB_PASSWORD");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			if (dbCredentialsResponse.equals("")
					|| dbCredentialsResponse.equals("Error")) {

				return;
			}

			String[] arr = dbCredentialsResponse.split(",,,");

			Log.d("arr", arr.toString());

			String[] fields = new String[50];
			for (int i = 0; i < arr.length; i++) {

				// As in StudentInfoTask, only the last record's fields survive the loop.
				fields = arr[i].split("<-#->");

			}

			// The first field serves as both database name and user name; the second is the
			// password.
			dbUserName = dbName = fields[0];

			dbPassword = fields[1];

			SharedPreferences preferences = getSharedPreferences(
					"defaultpref", MODE_PRIVATE);

			SharedPreferences.Editor editor = preferences.edit();

			editor.putString("DBNAME", dbName);

			editor.putString("DBUNAME", dbUserName);

			editor.putString("DBPWD", dbPassword);

			editor.commit();

			// The dialog is null when onCreate found the user signed in or offline, hence the null
			// check.
			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();

			}

			// Chained here so that SchoolListTask's onPreExecute reads the details that were just
			// committed.
			new SchoolListTask().execute();

		}

		@Override
		protected void onProgressUpdate(String... values) {

			super.onProgressUpdate(values);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

	}

	Spinner schoolSpinner;

	class SchoolListTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Created with the task, shown in onPreExecute and dismissed in onPostExecute, even when
		 * the reply is empty or "Error".
		 */
		ProgressDialog dialog = new ProgressDialog(LoginActivity.this);

		@Override
		protected Void doInBackground(Void... params) {

			schoolListResponse = webService.fetchLogin("GetSchool", dbName,
					dbUserName, dbPassword);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			dialog.dismiss();

			if (schoolListResponse.equals("")
					|| schoolListResponse.equals("Error")) {

				return;
			}

			List<String> list = new ArrayList<String>();

			String[] arr = schoolListResponse.split(",,,");

			Log.d("arr", arr.toString());

			// Odd positions hold school names, even positions their ids
			schoolIds = new String[schoolListResponse.split(",,,|<-#->").length];
			// The write position runs on across records: for "1<-#->A,,,2<-#->B", schoolIds gets 1
			// at slot 0 and 2 at slot 1 while the list gets A and B.
			int index = 0;
			String[] fields = new String[50];
			for (int i = 0; i < arr.length; i++) {

				fields = arr[i].split("<-#->");

				for (int j = 0; j < fields.length; j++) {
					if (j % 2 != 0) {
						list.add(fields[j]);
					} else {
						schoolIds[index] = fields[j];
						index++;
					}
				}
			}

			// Each row uses the spinner_text layout, with the name placed in its tv_promo_txt
			// view.
			schoolAdapter = new ArrayAdapter<String>(getApplicationContext(),
					R.layout.spinner_text, R.id.tv_promo_txt, list);

			schoolAdapter
					.setDropDownViewResource(R.layout.spinner_text);

			schoolSpinner.setAdapter(schoolAdapter);

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			isLoggedIn = prefs.getBoolean("IsLoggedIn", false);

			// Reloaded because DbCredentialsTask committed these values to preferences just before
			// starting this task.
			dbName = prefs.getString("DBNAME", null);

			dbUserName = prefs.getString("DBUNAME", null);

			dbPassword = prefs.getString("DBPWD", null);

			dialog.setMessage("Data is getting loaded");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		}

	}
}
