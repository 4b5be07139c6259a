/*
 * Profile screen that copies the student and school details stored in the defaultpref preferences
 * into text views. Every value is read once in onCreate, so the screen shows whatever was stored
 * under those keys at that moment and does not refresh while open.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class HomeActivity extends SherlockActivity 
{
	// Variables
	private WebService webService;
	private SharedPreferences preferences;
	private boolean loggedIn = false;
	private SharedPreferences.Editor prefsEditor;
	private String[] menuItems = new String[50];
	private TextView fatherNameText, studentNameText, schoolNameText,grNoText;
	private TextView studentShortNameText, standardText, divisionText, mediumText;
	private String grNo = null, studentName = null, studentShortName = null, fatherName = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home); // Set view content
		// permitAll lets network and disk work run on the main thread without StrictMode flagging
		// it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
			}
		
		webService = new WebService();
		
		// Preferences object
		preferences = getSharedPreferences("defaultpref", Context.MODE_PRIVATE);
		// Preferences editor
		prefsEditor = preferences.edit();
		
		// The GRNO value is shown in the view whose id is txtSessionName.
		grNoText = (TextView) findViewById(R.id.txtSessionName);
		studentNameText = (TextView) findViewById(R.id.tvStuName1);
		studentShortNameText = (TextView) findViewById(R.id.nTxt3);
		fatherNameText = (TextView) findViewById(R.id.textView4);
		schoolNameText = (TextView) findViewById(R.id.textView5);
		standardText = (TextView) findViewById(R.id.tvStd);
		divisionText = (TextView) findViewById(R.id.tvDiv);
		mediumText = (TextView) findViewById(R.id.tvMedium);
		
		// A missing key yields null, which TextView shows as empty text instead of failing.
		grNoText.setText(preferences.getString("GRNO",null));
		studentNameText.setText(preferences.getString("STUNAME",null));
		studentShortNameText.setText(preferences.getString("STUSNAME",null));
		fatherNameText.setText(preferences.getString("STUFATHERSNAME",null));
		schoolNameText.setText(preferences.getString("SCHOOLNAME",null));
		standardText.setText(preferences.getString("STD",null));
		divisionText.setText(preferences.getString("DIV",null));
		mediumText.setText(preferences.getString("MEDIUM",null));
	}
}
