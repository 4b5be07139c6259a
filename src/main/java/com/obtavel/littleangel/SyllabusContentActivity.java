package com.obtavel.littleangel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

// CLASS WHICH DISPLAYS CONTENT OF AN EXERCISE

public class SyllabusContentActivity extends Activity {

	private static String syllabusUrl = "http://webservices1.service-host.example/service.asmx/FetchSyllabusContent";		// Webservice

	OkHttpClient httpClient = new OkHttpClient();

	String schoolId, chapterId,topicName,subjectName,stream,medium,exerciseTitle,chapterName,chapterTitle,subjectId,stnId,sessionId,topicId,exerciseId,syllabusId,syllabusContent,content,syllabusData;

	TextView titleView;		// TextView of topic name
	WebView contentView;	// WebView containing the content

	Context context = this;
	private SharedPreferences prefs;
	ProgressDialog progressDialog;
	private boolean hasData;
	private ArrayList<HashMap<String, String>> items;
	private ConnectionChecker connection;

	SQLiteDatabase database;
	SQLiteOpenHelper dbHelper;

	String dataExtra = "";
	String topicDataExtra = "";

	// Fetching content from webservice
	String fetchContent(String url) throws IOException {
		// Posts the ids as form fields and returns the raw response body. execute() blocks, so
		// this runs only from the background task.
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		formEncodingBuilder.add("SchoolId", schoolId); // parsing parameters
		formEncodingBuilder.add("TopicId", topicId);
		formEncodingBuilder.add("ExerciseID", exerciseId);
		formEncodingBuilder.add("SessionId", sessionId);
		formEncodingBuilder.add("db", "DB_NAME");
		formEncodingBuilder.add("dbuname", "DB_USER");
		formEncodingBuilder.add("dbpwd", "DB_PASSWORD");

		RequestBody formBody = formEncodingBuilder.build();		// Creating form for post request

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.post(formBody);
		requestBuilder.url(url);
		Request request = requestBuilder.build();

		return httpClient.newCall(request).execute().body().string();		// Sending post request to webservice
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabus_content);
		// TopicActivity writes CHAPTERID and CHAPTERNAME into this same "defaultpref" file.
		prefs = this.getSharedPreferences("defaultpref", Context.MODE_PRIVATE);		// Setting preferences

		// Assigning values to variables
		titleView = (TextView) findViewById(R.id.txttopic);
		contentView = (WebView) findViewById(R.id.wvContent);
		dataExtra = getIntent().getStringExtra("data");
		topicDataExtra = getIntent().getStringExtra("datatopic");
		chapterId = prefs.getString("CHAPTERID", null);
		chapterName = getIntent().getStringExtra("chp_name");
		chapterTitle = getIntent().getStringExtra("chp_title");
		subjectId = prefs.getString("SUBJECTID", null);
		subjectName = prefs.getString("SUBJECTNAME", null);
		medium = prefs.getString("MEDIUM", null);		
		stnId = prefs.getString("STN_ID", null);
		stream = prefs.getString("STREAM", null);
		
		dbHelper = new DatabaseHelper(this);		// Creating instance of database
		dbHelper.onOpen(database);		// Open database
		// execute() runs onPreExecute on this thread right away, so both intent extras must be
		// read above this line.
		new SyllabusLoadTask().execute();		// Fetching values from server or database

		ImageButton downloadSyllabContent = (ImageButton) findViewById(R.id.btn_syllabdownload);		// Download Button Initialization

		connection = new ConnectionChecker(this);		// Checking internet connection

		// Connectivity is checked only once, here. The button is not re-enabled if the network
		// returns later.
		if (!connection.isNetworkConnected()) {		// If there is no internet connection it will disable the download button
			downloadSyllabContent.setEnabled(false);
		}

		downloadSyllabContent.setOnClickListener(new SyllabusDownloadClickListener(this));		// Creating OnClick Event to download button
	}

	// Asynchronous class for fetching data
	private class SyllabusLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			hasData = false;
			connection = new ConnectionChecker(SyllabusContentActivity.this);
			items = new ArrayList<HashMap<String, String>>();

			// The source is chosen once. When online, a failed request leaves no data instead of
			// falling back to the database.
			if (connection.isNetworkConnected()) {		// Fetching values from webservice if there is internet connection

				// If the request or XML parse fails, doc stays empty, getJSONObject below throws
				// JSONException, and hasData stays false.
				JSONObject doc = new JSONObject();
				try {
					// Fetching values from webservice
					doc = XML.toJSONObject(fetchContent(syllabusUrl));
					Log.e("XML", doc.toString());

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {

					JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");
					// With several string elements this is JSON array text, hence the bracket and
					// quote stripping below.
					syllabusData = arrayOfString.get("string").toString();


					// Checking data is null or not
					if (syllabusData != null && !syllabusData.isEmpty()) {

						// The separator must occur at least once, since index 1 is read.
						String syllabusArray[] = syllabusData.split("<-#->");		// Splitting array values
						syllabusId = syllabusArray[0];		// Syllabus id
						// For example, ["12 becomes 12.
						syllabusId = syllabusId.replace("[", "").replace("]", "").replace("\"", "");

						syllabusContent = syllabusArray[1];		// Exercise content

						hasData = true;		// Setting hasData as true

						/* Setting the values in a hash map */
						HashMap<String, String> map = new HashMap<String, String>();
						// Whichever item is stored last is the one the WebView shows.
						content = syllabusContent;
						map.put("syllabus_id", syllabusId);
						map.put("syllabus_content", syllabusContent);
						map.put("data", syllabusData);
						items.add(map);		// adding map to arraylist

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Fetching data from database if there is no internet connection
			} else {

				database = dbHelper.getReadableDatabase();		// Getting readabel database

				// Selecting data from data
				String searchQuery = "select * from Syllabus_Master where School_Id = ? and Seesion_id = ? and Sal_Top_id = ? and Sal_Ex_id = ?";		
				// String.valueOf turns a missing preference into the text "null", which is then
				// matched literally.
				Cursor cursor = database.rawQuery(searchQuery, new String[] { String.valueOf(schoolId), String.valueOf(sessionId), String.valueOf(topicId), String.valueOf(exerciseId) });

				if (cursor.moveToFirst()) {		// Checking cursor is whether exist or not

					do {		// While cursor has data

						// Columns are read by position, so select * relies on id and content being
						// the first two columns.
						syllabusId = cursor.getString(0);
						syllabusContent = cursor.getString(1);
						// Rebuilt in the same id<-#->content<-#-> form as the webservice data.
						syllabusData = cursor.getString(0) + "<-#->" + cursor.getString(1) + "<-#->";

						hasData = true;		// Setting hasData as true

						/* Setting the values in a hash map */
						HashMap<String, String> map = new HashMap<String, String>();
						content = syllabusContent;						
						map.put("syllabus_id", syllabusId);
						map.put("syllabus_content", syllabusContent);
						map.put("data", syllabusData);
						items.add(map);		// adding map to arraylist

					} while (cursor.moveToNext());

				}
				cursor.close();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// progressDialog is created in onPreExecute, which always runs first.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss(); // Hiding progress dialog if it is showing
			}

			if (hasData) { // checking whether data exist or not
				if (items != null) {

					titleView.setText(topicName);		// Displaying title of the content
					setTitle(chapterName+" - "+chapterTitle);
					contentView.loadData(content, "text/html", null);		// Loading the content string in html format in the WebView
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog while loading data
			progressDialog = new ProgressDialog(SyllabusContentActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();


			/* Fetching values from intent */
			String[] dataArray = dataExtra.split("<-#->");

			// Both extras must hold the separator, since index 1 of each is read. dataExtra is
			// exerciseId<-#->title and topicDataExtra is topicId<-#->topicName.
			String[] dataTopicArray = topicDataExtra.split("<-#->");
			// These are read on the UI thread before doInBackground sends them.
			schoolId = prefs.getString("SCHOOLID", null);
			topicId = dataTopicArray[0];
			topicId = topicId.replace("[", "").replace("]", "").replace("\"", "");
			exerciseId = dataArray[0];
			exerciseTitle = dataArray[1];
			exerciseId = exerciseId.replace("[", "").replace("]", "").replace("\"", "");
			sessionId = prefs.getString("SESSIONID", null);
			topicName = dataTopicArray[1];
		
		}

	}
}
