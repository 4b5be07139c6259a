/*
 * Home menu screen. onCreate stores IsLoggedIn as true. When online, it asks the web service for
 * the notice and homework flags and hides each badge image when a flag row starts with False.
 * Offline, it hides both badges and shows a centred toast. Each menu button gets a listener
 * holding this activity, and some of those listeners use the package-visible webService,
 * preferences, prefsEditor and updateResponse fields. Back navigation reads IsLoggedIn again to
 * choose the next screen.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

public class HomeMain extends SherlockActivity
{
	// Variables
	WebService webService;
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	private ConnectionChecker networkChecker;
	private String noticeResponse = null, homeworkResponse = null;
	String notice = null;
	String updateResponse = null;
	private String rowFields[] = new String[50];
	private boolean loggedIn = true;

	// Override the method excecuted on Back press
	@Override
	public void onBackPressed() 
	{
		// Reads the stored flag rather than the field, so a logout committed since creation sends
		// the user to LoginActivity.
		loggedIn = preferences.getBoolean("IsLoggedIn", false);
		Intent loginSplashIntent = null;
		if (loggedIn)
			loginSplashIntent = new Intent(this, SuperHomeMainActivity.class);
		else
			loginSplashIntent = new Intent(this, LoginActivity.class);

		// CLEAR_TOP drops any activities above the target if it is already in the stack. finish()
		// then removes this screen.
		loginSplashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(loginSplashIntent);
		finish();
	}

	// When this activity is created
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_main);
		 
		  // Lets the flag requests below, made directly on the main thread, proceed without
		  // StrictMode flagging them.
		  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
			}

		webService = new WebService();
		
		// Preferences object
		preferences = getSharedPreferences("defaultpref", Context.MODE_PRIVATE); 
		// Preferences editor
		prefsEditor = preferences.edit();
		// commit() writes synchronously and runs on every creation of this screen.
		prefsEditor.putBoolean("IsLoggedIn", true);
		prefsEditor.commit();
		
		// net conn. checker
		networkChecker = new ConnectionChecker(this);
		
		// Home page buttons
		Button attendanceButton = (Button) findViewById(R.id.btn_attendance);
		Button examResultButton = (Button) findViewById(R.id.btn_examresult);
		Button noticeboardButton = (Button) findViewById(R.id.btn_nb);
		Button homeworkButton = (Button) findViewById(R.id.btn_hw);
		Button logoutButton = (Button) findViewById(R.id.btnlogout);
		Button behaviourButton = (Button) findViewById(R.id.btn_behaviour);
		Button syllabusButton = (Button) findViewById(R.id.btn_syllabus);
		Button profileButton = (Button) findViewById(R.id.btnprofile);
		Button calenderButton = (Button) findViewById(R.id.btncalender);
		Button onlinePaymentBtn = (Button) findViewById(R.id.btnonlinepayment);
		Button downloadBtn = (Button)findViewById(R.id.btnMyDownload);
		ImageView exNotice = (ImageView) findViewById(R.id.imgExNotice);
		ImageView exHomework = (ImageView) findViewById(R.id.imgExHomework);
		
		if (networkChecker.isNetworkConnected()) 
		{
			// Integer.parseInt throws NumberFormatException if SCHOOLID, STN_ID, DIV_ID, SESSIONID
			// or GRNO is missing or not numeric. Those keys must be stored before this screen
			// opens online.
			noticeResponse = webService.fetchStudentStream("GetNoticeFlag",Integer.parseInt(preferences.getString("SCHOOLID",null)),
					preferences.getString("STREAM",null),preferences.getString("MEDIUM",null),Integer.parseInt(preferences.getString("STN_ID",null)),
					Integer.parseInt(preferences.getString("DIV_ID",null)),Integer.parseInt(preferences.getString("SESSIONID",null)),Integer.parseInt(preferences.getString("GRNO",null)),
					preferences.getString("DBNAME",null),preferences.getString("DBUNAME",null),preferences.getString("DBPWD",null));
			Log.e("ExNotice", ""+ noticeResponse);
			// Empty, null or "Error" responses are treated as no data, and the badge stays
			// visible.
			if (noticeResponse != null && !noticeResponse.equals("") && !noticeResponse.equals("Error")) 
			{
				// Rows are separated by ",,," and fields by <-#->, and only the first word of each
				// row's first field is checked. Example: "False 3<-#->a,,,True<-#->b" hides the
				// badge on the first row. A later True row never shows it again.
				String[] arr = noticeResponse.split(",,,");
				Log.d("arr", arr.toString());
				if (arr != null && arr.length > 0) {
					for (int i = 0; i < arr.length; i++) {
						rowFields = arr[i].split("<-#->");
						String[] flagWords = rowFields[0].split(" ");
						Log.e("Array", "===>" + rowFields.length);
						if (flagWords[0].equals("False")) {
							exNotice.setVisibility(View.GONE);
						}
					}
				}
			}
			// The homework flag is parsed exactly like the notice flag above.
			homeworkResponse = webService.fetchClassRecord("GetHomeworkFlag",Integer.parseInt(preferences.getString("SCHOOLID",null)),
					preferences.getString("STREAM", null),preferences.getString("MEDIUM", null),Integer.parseInt(preferences.getString("STN_ID", null)),
					Integer.parseInt(preferences.getString("DIV_ID", null)),Integer.parseInt(preferences.getString("SESSIONID",null)),Integer.parseInt(preferences.getString("GRNO",null)),
					preferences.getString("DBNAME", null),preferences.getString("DBUNAME", null),preferences.getString("DBPWD", null));
			Log.e("ExHomework", ""+ homeworkResponse);
			if (homeworkResponse != null && !homeworkResponse.equals("") && !homeworkResponse.equals("Error")) 
			{
				String[] arr = homeworkResponse.split(",,,");

				Log.d("arr", arr.toString());
				if (arr != null && arr.length > 0) {
					for (int i = 0; i < arr.length; i++) {
						rowFields = arr[i].split("<-#->");
						String[] flagWords = rowFields[0].split(" ");
						Log.e("Array", "===>" + rowFields.length);
						if (flagWords[0].equals("False")) {
							exHomework.setVisibility(View.GONE);
						}
					}
				}
			}
		} 
		else
		{
			// Without a connection the flags cannot be checked, so both badges are hidden.
			exNotice.setVisibility(View.GONE);
			exHomework.setVisibility(View.GONE);
			// The toast uses a custom TextView so it can take the custom_toast background, padding
			// and white text.
			Toast toast = new Toast(HomeMain.this);
			TextView view = new TextView(HomeMain.this);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundResource(R.drawable.custom_toast);
			view.setPadding(25, 25, 25, 25);
			view.setText("No Internet Connection You are in offline mode");
			view.setTextColor(Color.WHITE);
			toast.setView(view);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}

		// OnClickListeners
		attendanceButton.setOnClickListener(new OpenAttendanceListener(this));
		downloadBtn.setOnClickListener(new OpenDownloadsListener(this));

		examResultButton.setOnClickListener(new ExamResultClickListener(this));
		noticeboardButton.setOnClickListener(new NoticeboardClickListener(this));
		homeworkButton.setOnClickListener(new HomeworkClickListener(this));
		profileButton.setOnClickListener(new HomeClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		behaviourButton.setOnClickListener(new BehaviourClickListener(this));
		syllabusButton.setOnClickListener(new SyllabusClickListener(this));
		calenderButton.setOnClickListener(new CalendarClickListener(this));
		onlinePaymentBtn.setOnClickListener(new OpenWebsiteListener(this));
	}

}
