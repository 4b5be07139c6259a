/*
 * Fetches the noticeboard from a web service and lists each notice in a ListView. onCreate relaxes
 * the main-thread StrictMode policy, asks for permissions when the camera one is missing, and
 * starts FetchNoticeTask. The task reads school, class and database settings from the
 * "defaultpref" preferences on the UI thread and calls the service in the background. It then
 * splits the reply into notices, copying each one through the shared date, title and description
 * fields into an ImageInfo via addNotice, before a NoticeAdapter is set on the list.
 */
package com.obtavel.littleangel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

public class NoticeboardActivity extends SherlockActivity {

    private SharedPreferences preferences;
    private WebService noticeboardService;
    private ArrayList<ImageInfo> notices = new ArrayList<ImageInfo>();
    private ListView noticeListView;
    private NoticeAdapter noticeAdapter;
    private ImageInfo currentNotice;
    private String schoolId, stnId, divId, stream, medium, grNo, sessionId, dbName, dbUserName, dbPassword;
    private String spareTextB = null;
    private String spareTextC = null;
    private String spareTextD = null;
    private String spareTextE = null;


    /**
     * Replaced by each split in onPostExecute, so the initial 50-slot array is not itself filled.
     */
    private String[] noticeParts = new String[50];
    private String response = null, title = null, date = null, description = null;

    private void requestAppPermissions(Activity thisActivity) {
        // Asks for all seven permissions in one dialog under request code 1.
        thisActivity.requestPermissions(
                new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO},
                1);
    }

    private boolean isPermissionGranted(Context context, String permissionName){
        int permissionStatus = context.checkSelfPermission(
                permissionName);

        return (permissionStatus == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reads the date, title and description fields set by the parsing loop, so they must be
     * assigned before each call; the date goes to the subtitle, the title to setImageUrl and the
     * description to the summary.
     */
    public void addNotice(){
        currentNotice = new ImageInfo();
        currentNotice.setSubtitle(date);
        currentNotice.setImageUrl(title);
        currentNotice.setSummary(description);
        notices.add(currentNotice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard);

        preferences = getSharedPreferences("defaultpref", MODE_PRIVATE);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            // permitAll switches off StrictMode's thread checks, such as those on network access
            // from the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        noticeboardService = new WebService();
        noticeListView = (ListView) findViewById(R.id.NoticeListView);

        // checkSelfPermission and requestPermissions exist from API 23 (M), hence the guard; only
        // the CAMERA status decides whether to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!isPermissionGranted(NoticeboardActivity.this, Manifest.permission.CAMERA)){
                requestAppPermissions(NoticeboardActivity.this);
            }
        }

        noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
        new FetchNoticeTask().execute();
    }


    class FetchNoticeTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task is constructed in onCreate on the UI thread; shown in onPreExecute
         * and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog = new ProgressDialog(NoticeboardActivity.this);
        @Override
        protected Void doInBackground(Void... params) {
            // Uses the settings loaded in onPreExecute; the five numeric ones must be integer
            // strings, as parseInt throws NumberFormatException on null or other text.
            response = noticeboardService.fetchSchoolId("FetchNoticeboardInfoNew",Integer.parseInt(schoolId),stream,medium,
                    Integer.parseInt(stnId),Integer.parseInt(divId),Integer.parseInt(sessionId),
                    Integer.parseInt(grNo), dbName, dbUserName, dbPassword);
            Log.e("Notice", ""+response);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null, empty or "Error" reply skips parsing and leaves the list without an adapter.
            // Example: "a b<-#->T<-#->D,,,c" yields two notices, ("a  ", "T  ", "D  ") and ("c  ",
            // "  ", " ").
            if (response != null && !response.equals("") && !response.equals("Error")) {

                // Notices are separated by ",,,"; each one is "date<-#->title<-#->description"
                String[] arr = response.split(",,,");
                Log.d("arr",arr.toString());

                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        // A notice with only a date (no "<-#->" separator) gets a blank title.
                        noticeParts = arr[i].split("<-#->");

                        // Keeps only the text before the first space of the date field, then pads
                        // it with two spaces.
                        String dateArr[] = noticeParts[0].split(" ");
                        date = dateArr[0] + "  ";
                        Log.e("Array", "===>" + noticeParts.length);

                        if (noticeParts.length > 1 && noticeParts[1].length() > 0) {
                            title = noticeParts[1] + "  ";
                        } else {
                            title = "  ";
                        }
                        if(noticeParts.length>2){
                            description = noticeParts[2] + "  ";
                        }else{
                            description = " ";
                        }

                        addNotice();
                    }
                }
                // The adapter is set even when the reply splits into no notices, for example
                // ",,,", giving an empty list.
                Resources res = getResources();
                noticeAdapter = new NoticeAdapter(NoticeboardActivity.this, notices, res);
                noticeListView.setAdapter(noticeAdapter);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Data is getting loaded");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Read here on the UI thread before doInBackground runs; a missing key yields null.
            dbName = preferences.getString("DBNAME", null);
            dbUserName = preferences.getString("DBUNAME", null);
            dbPassword = preferences.getString("DBPWD", null);
            schoolId = preferences.getString("SCHOOLID", null);
            stream = preferences.getString("STREAM", null);
            medium = preferences.getString("MEDIUM", null);
            stnId = preferences.getString("STN_ID", null);
            divId = preferences.getString("DIV_ID", null);
            grNo = preferences.getString("GRNO", null);
            sessionId = preferences.getString("SESSIONID", null);
        }
    }
}
