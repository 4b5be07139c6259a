/*
 * Lists syllabus subjects as a grid of buttons, fetched from a web service when a network is
 * available and read from the local Syllabus_Subjects_Master table otherwise. FetchSubjectTask
 * reads school, stream, medium, standard and session from the "defaultpref" preferences in
 * onPreExecute. It then fills the subjects list with one map per subject, holding its id, name and
 * "data" text in the "id<-#->name..." form, and sets hasSubjects when any subject is found.
 * onPostExecute hands the list to SubjectAdapter, which gives each button a
 * SubjectButtonClickListener for its position.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.AlertDialog;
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

public class SubjectActivity extends Activity {

    GridView subjectGrid;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ProgressDialog progressDialog;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Filled from preferences in onPreExecute; both fetchResponse and the offline query use them,
     * so they are null until the task starts.
     */
    private String schoolId, stream, medium, standardId, sessionId;
    /**
     * Reset to false at the start of each background run and set true for each subject found;
     * onPostExecute sets an adapter only when it is true.
     */
    private boolean hasSubjects;
    private SharedPreferences preferences;
    ArrayList<HashMap<String, String>> subjects;
    String subjectId, subjectName, cachedData;
    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;
    private ConnectionChecker connChecker;
    Context context = this;
    private static String SYLLABUS_URL = "http://services.example/service.asmx/FetchSyllabusSubject";

    /**
     * Posts the five settings plus the database fields as a form and blocks for the whole reply
     * text, so it runs only inside doInBackground.
     */
    String fetchResponse(String url) throws IOException {
        FormEncodingBuilder requestBuilder = new FormEncodingBuilder();

        requestBuilder.add("SchoolId", schoolId);
        requestBuilder.add("Stream", stream);
        requestBuilder.add("Medium", medium);
        requestBuilder.add("StandardId", standardId);
        requestBuilder.add("SessionId", sessionId);
        requestBuilder.add("db", "YOUR_DB_NAME");
        requestBuilder.add("dbuname", "YOUR_DB_USER");
        requestBuilder.add("dbpwd", "YOUR_DB_PASSWORD");

        RequestBody requestBody = requestBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        builder.url(url);
        Request request = builder.build();
        return httpClient.newCall(request).execute().body().string();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_subject);
        preferences = getSharedPreferences("defaultpref", MODE_PRIVATE);
        subjectGrid = (GridView) findViewById(R.id.list_subject);

        try {
            // The helper is kept for the offline branch, which opens a readable database from it.
            dbHelper = new DatabaseHelper(SubjectActivity.this);
            dbHelper.onOpen(database);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
        new FetchSubjectTask().execute();
    }

    private class FetchSubjectTask extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {

            hasSubjects = false;

            // Connectivity is checked on each run, and a new list replaces any earlier one.
            connChecker = new ConnectionChecker(SubjectActivity.this);
            subjects = new ArrayList<>();

            // Online: load from the web service; offline: load from the local database
            if (connChecker.isNetworkConnected()) {
                // An empty object makes a failed fetch or conversion end in a caught JSONException
                // at getJSONObject, so no subject is added and hasSubjects stays false.
                JSONObject xml = new JSONObject();

                try {
                    xml = XML.toJSONObject(fetchResponse(SYLLABUS_URL));
                    Log.e("XML", xml.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject arrayOfString = xml.getJSONObject("ArrayOfString");
                    // With several <string> elements the value is an array whose text has the form
                    // ["a","b"]; a single element gives plain text and one entry.
                    String subjectData = arrayOfString.get("string").toString();
                    Log.e("Album", "" + arrayOfString);
                    // Subjects are separated by the quotes and comma between them, each
                    // "id<-#->name..."; an entry without a separator makes fields[1] throw.
                    String[] arr = subjectData.split("\",\"");
                    if (arr != null && arr.length > 0) {
                        for (int i = 0; i < arr.length; i++) {
                            String[] fields = arr[i].split("<-#->");
                            subjectId = fields[0];
                            subjectName = fields[1];
                            hasSubjects = true;

                            Log.d("XML", "imgData: " + fields.toString());

                            HashMap<String, String> map = new HashMap<>();
                            map.put("sub_id", subjectId);
                            map.put("sub_name", subjectName);
                            // The whole entry text is kept under "data" alongside the split id and
                            // name.
                            map.put("data", arr[i]);
                            subjects.add(map);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                database = dbHelper.getReadableDatabase();

                // The offline query filters by the same five settings; the numeric ones are
                // written into the SQL as they stand, and stream and medium inside quotes.
                Cursor cursor = database.rawQuery("select * from Syllabus_Subjects_Master where Sub_SchoolID = "+schoolId+" and Sub_SessionId = "+sessionId+" and Sub_Stream = '"+stream+"' and Sub_Medium = '"+medium+"' and Sub_Standard = "+standardId, null);

                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 is taken as the id and column 1 as the name, so the table's
                        // first two columns must hold them in that order.
                        subjectId = cursor.getString(0);
                        subjectName = cursor.getString(1);
                        // Rebuilt in the online "id<-#->name<-#->" shape so each map's "data" has
                        // the same form whichever branch filled it; for example, id 7 and name
                        // Maths give "7<-#->Maths<-#->".
                        cachedData = cursor.getString(0) + "<-#->" + cursor.getString(1) + "<-#->";
                        hasSubjects = true;

                        HashMap<String, String> map = new HashMap<>();
                        map.put("sub_id", subjectId);
                        map.put("sub_name", subjectName);
                        map.put("data", cachedData);
                        subjects.add(map);

                    } while (cursor.moveToNext());
                }
                // Closed after the loop, including when the query returned no rows and moveToFirst
                // was false.
                cursor.close();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // With no subjects the grid is left without an adapter rather than given an empty one.
            if (hasSubjects && subjects != null) {
                subjectGrid.setAdapter(new SubjectAdapter(subjects));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created here, before doInBackground, so onPostExecute can dismiss it.
            progressDialog = new ProgressDialog(SubjectActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            schoolId = preferences.getString("SCHOOLID", null);
            stream = preferences.getString("STREAM", null);
            medium = preferences.getString("MEDIUM", null);
            standardId = preferences.getString("STN_ID", null);
            sessionId = preferences.getString("SESSIONID", null);

        }
    }
    public class SubjectAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> subjectData;
        final SubjectActivity outer = SubjectActivity.this;

        public SubjectAdapter(ArrayList<HashMap<String, String>> subjectData) {
            this.subjectData = subjectData;
            imageLoader.init(ImageLoaderConfiguration.createDefault(SubjectActivity.this));
        }

        public int getCount() {
            return subjectData.size();
        }

        public Object getItem(int position) {
            return subjectData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.row_list_subject, parent, false);
            }

            Button title = (Button) convertView.findViewById(R.id.btn_subject);
            title.setText(subjectData.get(position).get("sub_name"));
            // Each bind attaches a new listener holding the adapter and this position, so a
            // recycled button opens the subject now shown on it.
            title.setOnClickListener(new SubjectButtonClickListener(this, position));

            return convertView;
        }
    }
}
