/*
 * Loads the staff list from a web service and shows it as a grid of photo, name and detail rows.
 * onCreate builds the image display options and starts FetchStaffTask. The task shows a progress
 * dialog, posts a form through fetchResponse, converts the XML reply to JSON and splits it into
 * one map per staff member. On completion the maps go to StaffAdapter, which binds each row and
 * loads its photo URL through the shared ImageLoader with those options.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class StaffActivity extends Activity {

    DisplayImageOptions imageOptions;
    private ArrayList<HashMap<String, String>> staffList;
    GridView staffGrid;
    private ProgressDialog progressDialog;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Blocks until the whole reply body is read, so it is called only from doInBackground.
     * OkHttp's execute also returns non-success replies, whose body text comes back the same way;
     * IOException is thrown only when the call itself fails.
     */
    String fetchResponse(String url) throws IOException {

        // Resets the shared medium and stream to empty strings before they are added, so this
        // request always sends both empty.
        AppState.medium = "";
        AppState.stream = "";

        FormEncodingBuilder formBuilder = new FormEncodingBuilder();

        formBuilder.add("StaffId", "0");
        formBuilder.add("Medium", AppState.medium);
        formBuilder.add("Stream", AppState.stream);

        formBuilder.add("db", "YOUR_DB_NAME");
        formBuilder.add("dbuname", "YOUR_DB_USER");
        formBuilder.add("dbpwd", "YOUR_DB_PASSWORD");

        RequestBody requestBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        builder.url(url);

        Request request = builder.build();

        return httpClient.newCall(request).execute().body().string();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);

        staffGrid = (GridView) findViewById(R.id.gv_staff);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Display options for staff photos: corners rounded with radius 20 and
        // bitmaps decode as RGB_565, using half the memory of ARGB_8888.
        builder.showImageOnFail(0);
        builder.displayer(new RoundedBitmapDisplayer(20));
        builder.showImageOnLoading(0);
        // Cached in memory and on disk so rows bound again while scrolling reuse the loaded photo.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();

        new FetchStaffTask().execute();
    }

    private class FetchStaffTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Starts as an empty object so that a failed fetch or conversion makes the later
            // getJSONObject throw a caught JSONException, leaving staffList empty.
            JSONObject xml = new JSONObject();

            try {
                xml = XML.toJSONObject(fetchResponse("http://services.example/service.asmx/FetchStaffList"));
                Log.e("XML", xml.toString());

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            staffList = new ArrayList<HashMap<String, String>>();

            try {
                JSONObject arrayOfString = xml.getJSONObject("ArrayOfString");
                // With several <string> elements, org.json turns "string" into an array whose text
                // looks like ["a","b"], which the split on quote-comma separates into entries; a
                // single element gives its plain text and one entry.
                String staffData = arrayOfString.get("string").toString();
                Log.e("Album", "" + arrayOfString);
                String[] arr = staffData.split("\",");

                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        // Each entry needs at least seven "<-#->" fields, empty ones kept; indexes 3
                        // to 6 hold name, designation, detail and photo file, and a shorter entry
                        // throws ArrayIndexOutOfBoundsException.
                        String[] fields = arr[i].split("<-#->", -1);

                        Log.d("XML", "Detail: " + fields.toString());

                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", fields[3]);
                        map.put("Designation", fields[4]);
                        map.put("Detail", fields[5]);
                        // The photo URL is the fixed staff image path plus the seventh field; for
                        // example, a field "p.jpg" gives a URL ending in Staff//p.jpg.
                        map.put("dp", "http://school.example/admin/Images/Staff//" + fields[6]);
                        Log.d("DP", "http://school.example/admin/Images/Staff//" + fields[6]);

                        staffList.add(map);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // progressDialog is created in onPreExecute, which runs before this, so it is non-null
            // here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // staffList is always assigned in doInBackground, so a failed fetch still sets an
            // adapter and shows an empty grid.
            if (staffList != null) {
                staffGrid.setAdapter(new StaffAdapter(staffList));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StaffActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public class StaffAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> staffData;

        /**
         * Initialises the shared ImageLoader with default settings before any row asks it for a
         * photo.
         */
        public StaffAdapter(ArrayList<HashMap<String, String>> staffData) {
            this.staffData = staffData;
            imageLoader.init(ImageLoaderConfiguration.createDefault(StaffActivity.this));
        }

        public int getCount() {

            return staffData.size();
        }

        public Object getItem(int position) {

            return staffData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Inflated against the parent but not attached, so the grid's layout parameters apply;
            // recycled rows are fully rebound below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.row_staff,
                        parent, false);
            }

            ImageView dp = (ImageView) convertView.findViewById(R.id.img_dp);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView detail = (TextView) convertView.findViewById(R.id.tv_detail);

            name.setText(staffData.get(position).get("name"));
            detail.setText(staffData.get(position).get("Detail"));

            // staffList and staffData refer to the same list, because onPostExecute passes
            // staffList into this adapter.
            if (staffList.get(position).get("dp").length() > 0) {
                imageLoader.displayImage(staffList.get(position).get("dp"), dp, imageOptions, null);
            }

            // A new StaffRowClickListener, given this adapter, is attached on every bind and
            // replaces the recycled row's earlier one.
            convertView.setOnClickListener(new StaffRowClickListener(this));

            return convertView;
        }
    }
}
