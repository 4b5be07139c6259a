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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

/**
 * Topic display activity displays the topics of the selected chapter
 */
public class TopicActivity extends Activity {

	private static String topicUrl = "http://webservices1.service-host.example/service.asmx/FetchSyllabusTopic";		// webservice

	OkHttpClient httpClient = new OkHttpClient();

	private SharedPreferences prefs;
	Context context = this;

	private SQLiteDatabase database;
	private SQLiteOpenHelper dbHelper;

	GridView topicGrid;		// Grid view which will display the topics
	private ProgressDialog progressDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList<HashMap<String, String>> items;
	private ConnectionChecker connection;
	private boolean hasData;
	private String schoolId, stream, medium, chapterId, sessionId;
	String chapterName, chapterTitle, topicName, topicId, topicData;

	String topicDataExtra = "";

	// Fetch topic from server through webservice
	String fetchTopics(String url) throws IOException {

		// Posts the school, chapter and session ids as a form and returns the raw body. It blocks,
		// so it is only called from the background task.
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		formEncodingBuilder.add("SchoolId", schoolId);
		formEncodingBuilder.add("ChapterID", chapterId); // parsing parameters
		formEncodingBuilder.add("SessionId", sessionId);
		formEncodingBuilder.add("db", "DB_NAME");
		formEncodingBuilder.add("dbuname", "DB_USER");
		formEncodingBuilder.add("dbpwd", "DB_PASSWORD");

		RequestBody formBody = formEncodingBuilder.build();		// Creating body of the post request

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.post(formBody);
		requestBuilder.url(url);
		Request request = requestBuilder.build();

		return httpClient.newCall(request).execute().body().string();		// Executing post request
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabus_topic);
		prefs = this.getSharedPreferences("defaultpref", Context.MODE_PRIVATE);		// Setting preferences

		topicGrid = (GridView) findViewById(R.id.list_topic);		// Finding view

		/* Fetching values from intent */
		topicDataExtra = getIntent().getStringExtra("data");
		chapterName = getIntent().getStringExtra("chp_name");
		chapterTitle = getIntent().getStringExtra("chp_title");

		dbHelper = new DatabaseHelper(this);		// Creating instance of database quienry
		dbHelper.onOpen(database);		// Open database

		// onPreExecute runs synchronously inside execute(), so topicDataExtra must already be set.
		new TopicLoadTask().execute();		// Loading topics
	}

	// Asynchronous class for fetching data
	private class TopicLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			hasData = false;
			connection = new ConnectionChecker(TopicActivity.this);			//Checking internet connection is exist or not
			items = new ArrayList<HashMap<String, String>>();

			if (connection.isNetworkConnected()) {		// If there is internet connection fetching values from server

				// On a failed request or parse, doc stays empty, getJSONObject throws
				// JSONException, and the grid stays unfilled.
				JSONObject doc = new JSONObject();

				try {
					// Fetching values from webservice
					doc = XML.toJSONObject(fetchTopics(topicUrl));
					Log.e("XML", doc.toString());

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				items = new ArrayList<HashMap<String, String>>();		// Initializing items

				try {

					JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");		// Getting data from array row pferfix

					// With several string elements this is JSON array text, such as
					// ["5<-#->Algebra<-#->","6<-#->Geometry<-#->"].
					String topicDataArr = arrayOfString.get("string").toString();		// Getting string data
					Log.e("Album", "" + arrayOfString);

					// Splitting on "," between quotes gives one entry per topic. The first entry
					// keeps its leading [" and the last keeps its trailing "], so in the example
					// the first id is ["5.
					String[] stringArr = topicDataArr.split("\",\"");		// Splitting the array into string based on the quotes and coma between them


					// Checking data is null or not
					if (stringArr != null && stringArr.length > 0) {

						for (int j = 0; j < stringArr.length; j++) {

							// Each entry needs the separator at least once, since fields[1] is
							// read. A limit of -1 keeps trailing empty fields, so a closing "]
							// after the last separator lands in its own field instead of the name.
							String[] fields = stringArr[j].split("<-#->", -1);		// Slitting data based on the separtion pattern, empty fields kept

							topicId = fields[0];		// Topic id
							topicName = fields[1];		// Topic name

							hasData = true;		// Setting hasData as true

							Log.d("XML", "imgData: " + fields.toString());

							/* Adding the data into a hash map */
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("top_id", topicId);
							map.put("top_name", topicName);
							// The raw entry is stored whole, residue included, so the next screen
							// can split it again.
							map.put("data", stringArr[j]);

							items.add(map);		// Adding the hash amp into the items
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {		// Logic which will execute if there is no internet connection available

				database = dbHelper.getReadableDatabase();		// Getting readable database

				// Quierying database for fetching topic list
				String searchQuery = "select * from Syllabus_Topic_Master where Chp_id = ? and School_id = ? and Session_id = ?";		
				// A missing preference becomes the literal text "null" through String.valueOf and
				// is matched as such.
				Cursor cursor = database.rawQuery(searchQuery, new String[] { String.valueOf(chapterId), String.valueOf(schoolId), String.valueOf(sessionId) });

				if (cursor.moveToFirst()) {		// Checks cursor exist or not

					do {		// While cursor has next entry
						// Columns are read by position, so the table's first two columns must be
						// id and name.
						topicId = cursor.getString(0);		// Fetch topic id
						topicName = cursor.getString(1);		// Fetch topic name
						// Built with a trailing separator to match the webservice entry format.
						topicData = cursor.getString(0) + "<-#->" + cursor.getString(1) + "<-#->";

						hasData = true;

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("top_id", topicId);		// Set topic id into hash map
						map.put("top_name", topicName);		// Set topic name into hash map
						map.put("data", topicData);

						items.add(map);		// Adds hash map to the items array

					} while (cursor.moveToNext());

				}
				cursor.close();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog.isShowing()) {		// Cheking progress dialog is showing or not
				progressDialog.dismiss(); // Hiding progress dialog if it is showing
			}

			if (hasData) { // checking whether data exist or not
				if (items != null) {
					topicGrid.setAdapter(new TopicAdapter(items));		// Setting topic adapter
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog while loading data
			progressDialog = new ProgressDialog(TopicActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();

			// topicDataExtra is expected as chapterId<-#->chapterName. Index 1 is read below, so
			// the separator must be present.
			String[] dataTopicArray = topicDataExtra.split("<-#->");

			/* Fetching values from intetn and set it into variables and other instnces */
			schoolId = prefs.getString("SCHOOLID", null);
			stream = prefs.getString("STREAM", null);
			medium = prefs.getString("MEDIUM", null);
			chapterId = dataTopicArray[0];
			// Strips JSON array residue; for example, ["7 becomes 7.
			chapterId = chapterId.replace("[", "").replace("]", "").replace("\"", "");
			sessionId = prefs.getString("SESSIONID", null);

			SharedPreferences.Editor ed = prefs.edit();		// Creaing instance fo preferences editor
			ed.putString("CHAPTERID", chapterId);		// Setting chapter id into app wide preferences
			ed.putString("CHAPTERNAME", dataTopicArray[1]);
			// commit() writes synchronously on the UI thread. SyllabusContentActivity reads
			// CHAPTERID back from the same file.
			ed.commit();
		}

	}

	// Adapter for the topic grid
	public class TopicAdapter extends BaseAdapter {

		ArrayList<HashMap<String, String>> items;
		final TopicActivity activity = TopicActivity.this;

		public TopicAdapter(ArrayList<HashMap<String, String>> items) {
			super();
			this.items = items;
			imageLoader.init(ImageLoaderConfiguration.createDefault(TopicActivity.this));
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids change whenever the list does.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) { // checking the convert view is null
				convertView = getLayoutInflater().inflate(R.layout.row_list_topic, parent, false); // inflating the view
			}

			// Rows are recycled, so the text and listener are reset on every bind. Otherwise a
			// reused row would keep another topic's click target.
			Button title = (Button) convertView.findViewById(R.id.btn_topic);		// Initialize topic view button
			title.setText(items.get(position).get("top_name"));		// Setting the topic name into the title
			title.setOnClickListener(new TopicItemClickListener(this, position));		// Setting OnClickListener to the button

			return convertView;		// Returning converted view
		}

	}
}
