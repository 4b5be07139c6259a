/*
 * Shows a school contact screen: a map with one marker plus six text fields filled from a web
 * service. onCreate binds the views. Only when ConnectionChecker reports a network does it request
 * the map and start LoadContactInfoTask; offline it just shows a toast. The task posts a form on a
 * background thread, converts the XML reply to JSON and splits the record on "<-#->" into the
 * shared contactInfo list. Its onPostExecute then copies that list into the views on the UI
 * thread.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class AboutUs extends Activity implements OnMapReadyCallback {
    /**
     * Endpoint that callService posts to from the background task.
     */
    private static String contactInfoUrl = "http://webservices.example/service.asmx/FetchContactInfo";
    private TextView schoolNameView, schoolAddressView, schoolPhoneView,mobileView;
    TextView schoolEmailView, schoolWebsiteView;
    private ProgressDialog progressDialog;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread.
     * AsyncTask runs the two in that order, so no locking is used. The entries are kept in display
     * order: name, address, phone, mobile, email, website, then any extras.
     */
    private ArrayList<String> contactInfo;
    private ConnectionChecker connectivity;
    OkHttpClient webServiceClient = new OkHttpClient();

    /**
     * Posts the db, dbuname and dbpwd form fields to the given URL and returns the whole response
     * body as a string. execute() blocks until the reply arrives, so this must run off the main
     * thread, as it does in doInBackground. A failed call surfaces as IOException.
     */
    String callService(String url) throws IOException {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("db", "YOUR_DB_NAME");
        formBuilder.add("dbuname", "YOUR_DB_USER");
        formBuilder.add("dbpwd", "YOUR_DB_PASSWORD");
        RequestBody formBody = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBody);
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        return webServiceClient.newCall(request).execute().body().string();
    }

    /**
     * Called by the map fragment once getMapAsync completes. It centres the camera on a fixed
     * coordinate without changing zoom, drops one titled marker there and switches to terrain
     * tiles.
     */
    @Override
    public void onMapReady(GoogleMap gmap) {

        LatLng latLng= new LatLng(23.274962, 72.36851);
        gmap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        MarkerOptions mark=new MarkerOptions();
        mark.position(latLng);
        mark.title("Sunrise Academy");
        gmap.addMarker(mark);
        gmap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_map);

        schoolNameView = (TextView) findViewById(R.id.contact_school_name);
        schoolAddressView = (TextView) findViewById(R.id.contact_school_address);
        schoolPhoneView = (TextView) findViewById(R.id.contact_school_phone);
        schoolEmailView = (TextView) findViewById(R.id.contact_school_email);
        schoolWebsiteView = (TextView) findViewById(R.id.contact_school_website);
        mobileView = (TextView) findViewById(R.id.tv_mobile);

        connectivity = new ConnectionChecker(this);

        // Offline, both the map request and the load are skipped, so progressDialog is never
        // created.
        if (connectivity.isNetworkConnected()) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            new LoadContactInfoTask().execute();

        } else {
            Toast.makeText(this, "Please, Check your internet connection.", Toast.LENGTH_SHORT).show();
        }

        // These listeners are attached whether or not the network check passed; each receives this
        // activity.
        schoolWebsiteView.setOnClickListener(new WebsiteClickListener(this));
        schoolEmailView.setOnClickListener(new EmailClickListener(this));

    }

    private class LoadContactInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Starts as an empty object so that a failed call or parse makes the lookup below
            // throw JSONException. The outer catch absorbs it, contactInfo stays empty, and
            // onPostExecute leaves the views alone.
            JSONObject doc = new JSONObject();

            try {
                String xml = callService(contactInfoUrl);

                doc = XML.toJSONObject(xml);
                Log.e("XML", doc.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            contactInfo = new ArrayList<String>();
            try {
                JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");
                // The value under "string" is read as text. The record is expected as parts joined
                // by "<-#->", and part 0 is never used.
                Object contactRecord = arrayOfString.get("string").toString();
                Log.e("AboutUS", ""+arrayOfString);
                String[] data=null;
                // Fall back to fewer fields when the response holds fewer parts; with fewer than
                // six, the fields that came are kept
                try{
                     // Example: a reply of 8 parts (indices 0 to 7) makes this attempt add data[1]
                     // to data[7] and then throw at data[8]. The catch clears the list, and the
                     // seven-field retry succeeds.
                     data = contactRecord.toString().split("<-#->");

                    if (data != null && data.length > 0) {
                        contactInfo.add(data[1]);
                        contactInfo.add(data[2]);
                        contactInfo.add(data[3]);
                        contactInfo.add(data[4]);
                        contactInfo.add(data[5]);
                        contactInfo.add(data[6]);
                        contactInfo.add(data[7]);
                        contactInfo.add(data[8]);

                    }
                }catch(ArrayIndexOutOfBoundsException e){
                    try{
                        // Each retry clears first, so the partial adds from the failed attempt are
                        // not duplicated.
                        contactInfo.clear();
                        data = contactRecord.toString().split("<-#->");

                        if (data != null && data.length > 0) {
                            contactInfo.add(data[1]);
                            contactInfo.add(data[2]);
                            contactInfo.add(data[3]);
                            contactInfo.add(data[4]);
                            contactInfo.add(data[5]);
                            contactInfo.add(data[6]);
                            contactInfo.add(data[7]);


                        }
                    }catch (ArrayIndexOutOfBoundsException e2){
                        try{
                            contactInfo.clear();
                            data = contactRecord.toString().split("<-#->");

                            if (data != null && data.length > 0) {
                                contactInfo.add(data[1]);
                                contactInfo.add(data[2]);
                                contactInfo.add(data[3]);
                                contactInfo.add(data[4]);
                                contactInfo.add(data[5]);
                                contactInfo.add(data[6]);


                            }
                        }catch(ArrayIndexOutOfBoundsException e3){
                            // This attempt needs at least six parts (data[1] to data[5]) and is
                            // the only one not retried.
                            contactInfo.clear();
                            data = contactRecord.toString().split("<-#->");

                            if (data != null && data.length > 0) {
                                contactInfo.add(data[1]);
                                contactInfo.add(data[2]);
                                contactInfo.add(data[3]);
                                contactInfo.add(data[4]);
                                contactInfo.add(data[5]);


                            }

                        }
                    }

                }


            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // Indices 0 to 5 map to name, address, phone, mobile, email and website; later entries
            // are not shown. With fewer than six entries, the views are filled up to the first
            // missing index. The out-of-range get is then caught and logged.
            if (contactInfo != null && contactInfo.size() > 0) {
                try {
                    schoolNameView.setText(contactInfo.get(0));
                    schoolAddressView.setText(contactInfo.get(1));
                    schoolPhoneView.setText(contactInfo.get(2));
                    mobileView.setText(contactInfo.get(3));
                    schoolEmailView.setText(contactInfo.get(4));
                    schoolWebsiteView.setText(contactInfo.get(5));
                } catch (Exception e) {
                    Log.e("AboutUs", "Exceptio==" + e);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the screen stays blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(AboutUs.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }


}
