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

import b.b.a.b.e_2;
import b.b.a.b.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SubjectActivity extends Activity {

    GridView subjectGrid;
    protected e_2 imageLoader = e_2.a();
    private ProgressDialog progressDialog;
    b.c.a.A httpClient = new b.c.a.A();
    private String schoolId, stream, medium, standardId, sessionId;
    private boolean hasSubjects;
    private SharedPreferences preferences;
    ArrayList<HashMap<String, String>> subjects;
    String subjectId, subjectName, cachedData;
    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;
    private ConnectionChecker connChecker;
    Context context = this;
    private static String SYLLABUS_URL = "http://services.example/service.asmx/FetchSyllabusSubject";

    String fetchResponse(String url) throws IOException {
        b.c.a.r requestBuilder = new b.c.a.r();

        requestBuilder.a("SchoolId", schoolId);
        requestBuilder.a("Stream", stream);
        requestBuilder.a("Medium", medium);
        requestBuilder.a("StandardId", standardId);
        requestBuilder.a("SessionId", sessionId);
        requestBuilder.a("db", "YOUR_DB_NAME");
        requestBuilder.a("dbuname", "YOUR_DB_USER");
        requestBuilder.a("dbpwd", "YOUR_DB_PASSWORD");

        b.c.a.F requestBody = requestBuilder.a();
        b.c.a.D.a_2 builder = new b.c.a.D.a_2();
        builder.a(requestBody);
        builder.b(url);
        b.c.a.D request = builder.a();
        String response = httpClient.a(request).a().a().q();
        return response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_subject);
        preferences = getSharedPreferences("defaultpref", MODE_PRIVATE);
        subjectGrid = (GridView) findViewById(R.id.list_subject);
        // The task is started before dbHelper is assigned; the offline branch dereferences
        // dbHelper on the background thread, so it relies on the rest of onCreate finishing first.
        new FetchSubjectTask().execute();

        try {
            dbHelper = new DatabaseHelper(SubjectActivity.this);
            // The database field is still null at this point; the readable database is only opened
            // later in the offline branch.
            dbHelper.onOpen(database);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    private class FetchSubjectTask extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {

            hasSubjects = false;

            connChecker = new ConnectionChecker(SubjectActivity.this);
            subjects = new ArrayList<>();

            // Online: load from the web service; offline: load from the local database
            if (connChecker.isConnected()) {
                d.b.d_2 xml = new d.b.d_2();

                try {
                    xml = d.b.i.b(fetchResponse(SYLLABUS_URL));
                    Log.e("XML", xml.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (d.b.b_2 e) {
                    e.printStackTrace();
                }

                try {
                    d.b.d_2 album = xml.f("ArrayOfString");
                    String strImgs = album.a("string").toString();
                    Log.e("Album", "" + album);
                    // Subjects are comma separated, each "id<-#->name..."; an entry without a
                    // separator makes Detail[1] throw.
                    String[] arr = strImgs.split(",");
                    if (arr != null && arr.length > 0) {
                        for (int i = 0; i < arr.length; i++) {
                            String[] Detail = arr[i].split("<-#->");
                            subjectId = Detail[0];
                            subjectName = Detail[1];
                            hasSubjects = true;

                            Log.d("XML", "imgData: " + Detail.toString());

                            HashMap<String, String> map = new HashMap<>();
                            map.put("sub_id", subjectId);
                            map.put("sub_name", subjectName);
                            // The raw entry is kept under "data" so the click handler receives the
                            // same "id<-#->name<-#->" shape both online and offline.
                            map.put("data", arr[i]);
                            subjects.add(map);
                        }
                    }
                } catch (d.b.b_2 e) {
                    e.printStackTrace();
                }
            } else {
                database = dbHelper.getReadableDatabase();

                // Values are concatenated into the SQL, so a stream or medium containing a quote
                // breaks the query; numeric ids appear unquoted.
                Cursor cursor = database.rawQuery("select * from Syllabus_Subjects_Master where Sub_SchoolID = "+schoolId+" and Sub_SessionId = "+sessionId+" and Sub_Stream = '"+stream+"' and Sub_Medium = '"+medium+"' and Sub_Standard = "+standardId, null);

                if (cursor.moveToFirst()) {
                    do {
                        subjectId = cursor.getString(0);
                        subjectName = cursor.getString(1);
                        // Rebuilds the online entry format from the first two columns, with a
                        // trailing separator.
                        cachedData = cursor.getString(0) + "<-#->" + cursor.getString(1) + "<-#->";
                        hasSubjects = true;

                        HashMap<String, String> map = new HashMap<>();
                        map.put("sub_id", subjectId);
                        map.put("sub_name", subjectName);
                        map.put("data", cachedData);
                        subjects.add(map);

                    } while (cursor.moveToNext());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The grid is only filled when at least one subject was found; otherwise it keeps
            // whatever adapter it had.
            if (hasSubjects && subjects != null) {
                subjectGrid.setAdapter(new SubjectAdapter(subjects));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SubjectActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Preferences are read on the UI thread before doInBackground builds the request or
            // query from them.
            schoolId = preferences.getString("SCHOOLID", null);
            stream = preferences.getString("STREAM", null);
            medium = preferences.getString("MEDIUM", null);
            standardId = preferences.getString("STN_ID", null);
            sessionId = preferences.getString("SESSIONID", null);

        }
    }
    public class SubjectAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> subjectData;

        public SubjectAdapter(ArrayList<HashMap<String, String>> subjectData) {
            this.subjectData = subjectData;
            imageLoader.a(g_2.a(SubjectActivity.this));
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
            title.setOnClickListener(new SubjectButtonClickListener(this, position));

            return convertView;
        }
    }
}
