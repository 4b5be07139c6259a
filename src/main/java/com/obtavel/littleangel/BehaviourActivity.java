/*
 * Loads a student's behaviour records from the web service and shows them in a list through
 * BehaviourAdapter. onCreate starts FetchBehaviourTask at once. Its onPreExecute reads the school,
 * class, session and login values from the "defaultpref" preferences, and doInBackground sends
 * them. onPostExecute splits the reply and adds one ImageInfo per record to entries through
 * addEntry. The title and detail fields carry each record from the parsing loop into addEntry.
 */
package com.obtavel.littleangel;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

/**
 * Details are shown in behaviour activity.
 */

public class BehaviourActivity extends SherlockActivity
{

	/* This listview shows behaviour list. */
	private ListView behaviourList;

	/**
	 * Hold the record being parsed until addEntry copies them; each loop pass overwrites both.
	 */
	private String title = null;
	private String detail = null;
	private String schoolId;
	private String stnId;
	private String divId;
	private String stream;
	private String medium;
	private String grNo;
	private String sessionId;

	private WebService webService;
	private String response =null;

	private ImageInfo currentEntry;
	/**
	 * Backs the adapter; entries are appended in the order the records appear in the reply.
	 */
	private ArrayList< ImageInfo > entries = new ArrayList< ImageInfo >();
	private BehaviourAdapter adapter;
	private SharedPreferences prefs;

	/**
	 * Fields of the record being parsed; the loop replaces this array for each record, so its
	 * initial size plays no part.
	 */
	private String[] parts = new String[50];

	private String dbName;
	private String dbUser;
	private String dbPassword;

	/**
	 * Adds the current title and detail as a new list entry.
	 */
	public void addEntry()
	{

		// A new ImageInfo is made on each call, so the entries never share one object.
		currentEntry = new ImageInfo();
		currentEntry.setName(title);
		currentEntry.setValue(detail);
		entries.add(currentEntry);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_behaviour);

		prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		webService = new WebService();
		behaviourList = (ListView) findViewById(R.id.BehaviourListView);
		behaviourList.setOnItemClickListener(new BehaviourItemClickListener(this));
		
		new FetchBehaviourTask().execute();

	}
	class FetchBehaviourTask extends AsyncTask< Void, Void, Void >
	{

		ProgressDialog dialog = new ProgressDialog(BehaviourActivity.this);

		@Override
		protected Void doInBackground(Void... params)
		{
			// Every numeric value is parsed here; a missing or non-numeric preference throws
			// NumberFormatException on the background thread.
			response = webService.fetchSchoolRecord("FetchStuBehaviour", Integer.parseInt(schoolId), stream, medium, Integer.parseInt(stnId),
					Integer.parseInt(divId), Integer.parseInt(sessionId), Integer.parseInt(grNo), dbName, dbUser, dbPassword);
			Log.e("Behaviour", "" + response);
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
			// A null, empty or "Error" reply leaves the list without an adapter.
			if (response != null && !response.equals("") && !response.equals("Error"))
			{

				String[] tempArray = response.split(",,,");

				Log.d("arr", tempArray.toString());
				if (tempArray != null && tempArray.length > 0)
				{

					for (int i = 0; i < tempArray.length; i++)
					{

						parts = tempArray[i].split("<-#->");
						
						// Only the first space-separated word of the first field becomes the
						// title; e.g. "Good conduct<-#->Helps others" gives title "Good  " and
						// detail "Helps others  ".
						String[] titleWords = parts[0].split(" ");
						title = titleWords[0] + "  ";
						Log.e("Array", "===>" + parts.length);
						// A missing or empty second field gives a detail of two spaces, so no
						// entry has null text.
						detail = parts.length > 1 && parts[1] != null && parts[1].length() > 0 ? parts[1] + "  "  : "  ";
						addEntry();
					}

				}
				/* Calls custom array adapter to fill the list items. */
				Resources res = getResources();
				// Built after the loop, so the adapter receives every parsed entry at once.
				adapter = new BehaviourAdapter(BehaviourActivity.this, entries ,res);
				
				behaviourList.setAdapter(adapter);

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

			dbName = prefs.getString("DBNAME", null);
			dbUser = prefs.getString("DBUNAME", null);
			dbPassword = prefs.getString("DBPWD", null);
			schoolId = prefs.getString("SCHOOLID", null);
			stream = prefs.getString("STREAM", null);
			medium = prefs.getString("MEDIUM", null);
			stnId = prefs.getString("STN_ID", null);
			divId = prefs.getString("DIV_ID", null);
			grNo = prefs.getString("GRNO", null);
			sessionId = prefs.getString("SESSIONID", null);

		}
	}

}
