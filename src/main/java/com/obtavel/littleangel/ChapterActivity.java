/*
 * Shows the chapters of one subject as a grid of buttons. The subject comes from the launching
 * intent's "data" extra, and the school and session come from shared preferences. A background
 * task runs in three steps: onPreExecute fills the request fields, doInBackground fetches the
 * list, and onPostExecute attaches a ChapterAdapter. With a network the list is fetched by HTTP
 * POST and parsed from XML. Without one it is read from the local Syllabus_Chapter_Master table.
 * The chapter fields and the hasChapters flag are shared across those steps.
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
import android.widget.TextView;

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

public class ChapterActivity extends Activity {
	private ProgressDialog progressDialog;

	private SharedPreferences prefs;
	/**
	 * schoolId, subjectId and sessionId are set in onPreExecute before postRequest or the offline
	 * query reads them.
	 */
	private String schoolId, stream, medium, subjectId, sessionId;
	String extraData = "";

	String chapterId, chapterName, chapterTitle, chapterData;
	TextView nameView;
	Button chapterButton;
	GridView chapterGrid;
	ArrayList<HashMap<String, String>> chapters;
	private boolean hasChapters;
	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	private ConnectionChecker connection;
	private static String syllabusUrl = "https://api.example/service.asmx/FetchSyllabusChapter";
	
	Context context = this;

	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	OkHttpClient httpClient = new OkHttpClient();

	/**
	 * Blocking call, so it is only made from doInBackground. It posts the school, subject and
	 * session ids plus database login fields as a form, and returns the raw response body text.
	 */
	String postRequest(String url) throws IOException {
		FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
		formEncodingBuilder.add("SchoolId", schoolId);
		formEncodingBuilder.add("SubjectId", subjectId);
		formEncodingBuilder.add("SessionId", sessionId);
		formEncodingBuilder.add("db", "YOUR_DB_NAME");
		formEncodingBuilder
				.add("dbuname", "YOUR_DB_USER");
		formEncodingBuilder.add("dbpwd", "YOUR_DB_PASSWORD");
		
		RequestBody formBody = formEncodingBuilder.build();

		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.post(formBody);
		reqBuilder.url(url);
		Request request = reqBuilder.build();
		return httpClient.newCall(request).execute().body().string();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabus_chapter);
		prefs = getSharedPreferences("defaultpref", MODE_PRIVATE);
		chapterGrid = (GridView) findViewById(R.id.list_chapter);
		extraData = getIntent().getStringExtra("data");
		dbHelper = new DatabaseHelper(ChapterActivity.this);
		dbHelper.onOpen(database);
		new ChapterLoadTask().execute();

	}

	/**
	 * Each run builds a new chapters list. Every map in it holds chp_id, chp_name, chp_title and
	 * the full record under "data".
	 */
	private class ChapterLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			hasChapters = false;
			connection = new ConnectionChecker(ChapterActivity.this);
			chapters = new ArrayList<HashMap<String, String>>();
			if (connection.isNetworkConnected()) {
				// Starts as an empty object, so a failed fetch or parse makes the getJSONObject
				// call below throw JSONException. That exception is caught, and the grid is left
				// unset.
				JSONObject doc = new JSONObject();
				try {
					doc = XML.toJSONObject(postRequest(syllabusUrl));

					Log.e("XML", doc.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");

					String chapterList = arrayOfString
							.get("string").toString();

					Log.e("Album", arrayOfString + "");
					// When the "string" element holds several entries, its text is a JSON array
					// such as ["1<-#->A<-#->T","2<-#->B<-#->U"]. Splitting on "," yields one
					// record per entry. The first record keeps the leading [" and the last keeps
					// the trailing "].
					String records[] = chapterList.split("\",\"");
					if (records != null && records.length > 0) {
						for (int i = 0; i < records.length; i++) {
							// Each record must have at least three "<-#->"-separated parts: id,
							// name and title, in that order.
							String chp[] = records[i].split("<-#->");
							chapterId = chp[0];
							chapterName = chp[1];
							
							chapterTitle = chp[2];
							hasChapters = true;
							Log.d("XML", "imgData: " + records[i]);
							
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("chp_id", chapterId);
							map.put("chp_name", chapterName);
							map.put("chp_title", chapterTitle);
							map.put("data", records[i]);
							chapters.add(map);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				database = dbHelper.getReadableDatabase();
				Cursor cursor = database.rawQuery(
						"select * from Syllabus_Chapter_Master where Chp_Sub_Id = ?"
								+ " and School_Id = ?"
								+ " and Session_Id = ?",
						new String[] { String.valueOf(subjectId),
								String.valueOf(schoolId),
								String.valueOf(sessionId) });
				if (cursor.moveToFirst()) {
					do {
						chapterId = cursor.getString(0);
						chapterName = cursor.getString(1);
						chapterTitle = cursor.getString(2);
						// Rebuilds the same id<-#->name<-#->title<-#-> shape the online records
						// use, so "data" looks alike on both paths.
						chapterData = cursor.getString(0) + "<-#->"
								+ cursor.getString(1) + "<-#->"
								+ cursor.getString(2) + "<-#->";
						hasChapters = true;

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("chp_id", chapterId);
						map.put("chp_name", chapterName);
						map.put("chp_title", chapterTitle);
						map.put("data", chapterData);
						chapters.add(map);
					} while (cursor.moveToNext());
				}
				cursor.close();
				database.close();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog was shown in onPreExecute and is dismissed whether or not any chapter was
			// found.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// With no chapters the grid keeps whatever adapter it had before.
			if (hasChapters) {
				if (chapters != null) {
					chapterGrid.setAdapter(new ChapterAdapter(chapters));
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ChapterActivity.this,
					ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();

			// The extra must hold at least two "<-#->"-separated parts, the subject id and the
			// subject name. Otherwise data[1] below throws.
			String data[] = extraData.split("<-#->");

			schoolId = prefs.getString("SCHOOLID", null);
			stream = prefs.getString("STREAM", null);
			medium = prefs.getString("MEDIUM", null);
			subjectId = data[0];
			// Removes any brackets and double quotes, so a value like ["12 becomes 12.
			subjectId = subjectId.replace("[", "");
			subjectId = subjectId.replace("]", "");
			subjectId = subjectId.replace("\"", "");
			
			SharedPreferences.Editor editor = prefs.edit();
			// The subject id and name are saved for later screens. commit writes synchronously
			// before the session id is read.
			editor.putString("SUBJECTID", subjectId);
			editor.putString("SUBJECTNAME", data[1]);
			editor.commit();
			sessionId = prefs.getString("SESSIONID", null);

		}

	}

	public class ChapterAdapter extends BaseAdapter {
		ArrayList<HashMap<String, String>> chapters;
		final ChapterActivity outer = ChapterActivity.this;

		public ChapterAdapter(ArrayList<HashMap<String, String>> chapters) {
			this.chapters = chapters;
			// Runs on every adapter construction, which happens once per successful load.
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(ChapterActivity.this));
		}

		@Override
		public int getCount() {
			return chapters.size();
		}

		@Override
		public Object getItem(int position) {
			return chapters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given and inflates row_list_chapter only for new
			// rows.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(
						R.layout.row_list_chapter, parent, false);

			nameView = (TextView) convertView.findViewById(R.id.txt_chptitle);
			chapterButton = (Button) convertView.findViewById(R.id.btn_chapter);

			nameView.setText(chapters.get(position).get("chp_name"));
			chapterButton.setText(chapters.get(position).get("chp_title"));

			// A fresh listener carrying the row position is attached on every bind, so a recycled
			// button always points at its current chapter.
			chapterButton.setOnClickListener(new ChapterItemClickListener(this, position));

			return convertView;
		}

	}
}
