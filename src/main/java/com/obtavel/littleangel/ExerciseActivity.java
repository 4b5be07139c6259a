/*
 * Shows a grid of syllabus exercises, one button per exercise. onCreate reads the chapter extras
 * and starts LoadExercisesTask. The task fills exerciseList from the web service when a connection
 * is present, or from the local Syllabus_Exercise_Master table otherwise. onPostExecute dismisses
 * the progress dialog and, if rows were found, binds an ExerciseAdapter to the grid. Each row map
 * holds top_id, top_name and the raw row string under data, in the id<-#->name<-#-> shape.
 */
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

public class ExerciseActivity extends Activity
{
	Context context = this;
	private static String exerciseServiceUrl = "http://services.example/service.asmx/FetchSyllabusExercise";

	ArrayList<HashMap<String, String>> exerciseList;
	private ConnectionChecker networkChecker;
	private ProgressDialog progressDialog;
	private boolean hasData;
	String exerciseId;
	String exerciseName;
	OkHttpClient httpClient = new OkHttpClient();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private SharedPreferences preferences;
	private String schoolId;
	private String stream;
	private String medium;
	private String sessionId;
	String dataString = "";
	String topicData = "";
	GridView exerciseGrid;
	String rowData;
	String chapterName;
	private SQLiteDatabase database;
	private SQLiteOpenHelper dbHelper;
	String chapterTitle;

	// Posts the database credentials as a form to the given URL and returns the response body
	String callWebService(String url) throws IOException
	{
		FormEncodingBuilder formBuilder = new FormEncodingBuilder();
		formBuilder.add("db", "DB_NAME_PLACEHOLDER");
		formBuilder.add("dbuname", "DB_USER_PLACEHOLDER");
		formBuilder.add("dbpwd", "DB_PASSWORD_PLACEHOLDER");

		RequestBody formBody = formBuilder.build();

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.post(formBody);
		requestBuilder.url(url);

		Request request = requestBuilder.build();

		// execute() blocks until the response arrives, so this must run off the main thread, as it
		// does from doInBackground. Network failures reach the caller as IOException.
		return httpClient.newCall(request).execute().body().string();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabus_exercise);
		preferences = getSharedPreferences("defaultpref", Context.MODE_PRIVATE);
		exerciseGrid = (GridView) findViewById(R.id.list_exercise);
		// Both fields take the same "data" extra; only dataString is split, in onPreExecute.
		dataString = getIntent().getStringExtra("data");
		topicData = getIntent().getStringExtra("data");
		chapterName = getIntent().getStringExtra("chp_name");
		chapterTitle = getIntent().getStringExtra("chp_title");
		dbHelper = new DatabaseHelper(ExerciseActivity.this);
		dbHelper.onOpen(database);
		// Started last, because the task's callbacks read the grid, preferences and helper set
		// above.
		new LoadExercisesTask().execute();
	}

	private class LoadExercisesTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// The dialog is always created in onPreExecute, so it is non-null here.
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			// When no row was parsed, the grid is left without an adapter and shows nothing.
			if (hasData && exerciseList != null)
			{
				exerciseGrid.setAdapter(new ExerciseAdapter(exerciseList));
			}
		}

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			// Runs on the main thread before doInBackground. The dialog is not cancelable, so the
			// user waits until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(ExerciseActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			String line[] = dataString.split("<-#->");
			// These are null if the keys were never stored.
			schoolId = preferences.getString("SCHOOLID", null);
			stream = preferences.getString("STREAM", null);
			medium = preferences.getString("MEDIUM", null);
			sessionId = preferences.getString("SESSIONID", null);
		}

		@Override
		protected Void doInBackground(Void... arg0)
		{
			// Reset so hasData becomes true only if this run adds at least one row.
			hasData = false;
			networkChecker = new ConnectionChecker(ExerciseActivity.this);
			exerciseList = new ArrayList<HashMap<String, String>>();
			if (networkChecker.isNetworkConnected())
			{

				// root starts empty, so if the call or the XML conversion fails, getJSONObject
				// below throws JSONException. That exception is caught, leaving the list empty and
				// hasData false.
				JSONObject root = new JSONObject();
				try
				{
					String xmlString = callWebService(exerciseServiceUrl);
					root = XML.toJSONObject(xmlString);
					Log.e("XML", root.toString());
				} catch (IOException e)
				{
					e.printStackTrace();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				try
				{
					JSONObject arrayOfString = root.getJSONObject("ArrayOfString");
					// The text of the string element is split on the "," sequence between quoted
					// entries. Example: ["1<-#->Algebra<-#->","2<-#->Geometry<-#->"] becomes two
					// rows, the first keeping the leading [" and the last keeping the trailing "].
					String exerciseData = (arrayOfString.get("string").toString());
					Log.e("Album", "" + arrayOfString);
					String rows[] = exerciseData.split("\",\"");
					if (rows != null && rows.length > 0)
					{
						for (int i = 0; i < rows.length; i++)
						{
							// Each row must contain at least one <-#-> separator. Otherwise line
							// has one element, and line[1] throws ArrayIndexOutOfBoundsException,
							// which neither catch block handles.
							String line[] = rows[i].split("<-#->");
							exerciseId = line[0];
							exerciseName = line[1];
							hasData = true;
							Log.d("XML", "imgData: " + line.toString());
							HashMap<String, String> map = new HashMap<>();
							map.put("top_id", exerciseId);
							map.put("top_name", exerciseName);
							map.put("data", rows[i]);
							exerciseList.add(map);
						}
					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			} else
			{

				// Offline path. Columns 0 and 1 are taken as id and name.
				database = dbHelper.getReadableDatabase();
				String query = "select * from Syllabus_Exercise_Master ";
				Cursor cursorExercise = database.rawQuery(query, null);
				// moveToFirst returns false on an empty table, so the loop is skipped and hasData
				// stays false.
				if (cursorExercise.moveToFirst()) {
					do {

						exerciseId = cursorExercise.getString(0);
						exerciseName = cursorExercise.getString(1);
						// Rebuilds the same id<-#->name<-#-> shape the online rows carry, so data
						// looks alike in both paths.
						rowData = cursorExercise.getString(0) +"<-#->"+ cursorExercise.getString(1)+"<-#->";
						hasData = true;
						HashMap<String, String> map = new HashMap<>();
						map.put("top_id", exerciseId);
						map.put("top_name", exerciseName);
						map.put("data", rowData);

						exerciseList.add(map);
					} while (cursorExercise.moveToNext());
				}
				cursorExercise.close();
			}
			return null;
		}

	}

	/**
	 * Binds each row map to a button labelled with its top_name. It reads the list passed in, not
	 * a copy.
	 */
	public class ExerciseAdapter extends BaseAdapter
	{
		ArrayList<HashMap<String, String>> items;
		final ExerciseActivity activity = ExerciseActivity.this;

		public ExerciseAdapter(ArrayList<HashMap<String, String>> exerciseList)
		{
			super();
			this.items = exerciseList;
			// Configures the shared ImageLoader singleton with default settings each time an
			// adapter is built.
			imageLoader.init(ImageLoaderConfiguration.createDefault(ExerciseActivity.this));
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			// Inflates only when the grid offers no recycled view. The text and listener are set
			// on every call, so a recycled button never keeps a stale row.
			if (view == null)
			{
				view = getLayoutInflater().inflate(
						R.layout.row_list_exercise, parent, false);
			}
			Button btn = (Button) view.findViewById(R.id.btn_exercise);
			btn.setText(items.get(position).get("top_name"));
			// The listener gets the adapter and position so it can look up the clicked row.
			btn.setOnClickListener(new ExerciseItemClickListener(this,position));

			return view;
		}
	}

}
