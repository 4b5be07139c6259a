/*
 * Shows a grid of photo albums fetched from a web service. onCreate builds the image display
 * options and starts LoadAlbumTask. Its background step posts the album form, converts the XML
 * reply to JSON, splits it into records and builds one map per album in the shared albums list.
 * onPostExecute hands that list to AlbumAdapter. The adapter inflates a tile per album, loads its
 * thumbnail through the Universal Image Loader and attaches a click listener carrying the
 * position.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class AlbumActivity extends Activity {

    private static String albumUrl = "http://webservices.example/service.asmx/"
            + "FetchAlbumList";

    GridView gridView;

    /**
     * Shared singleton. AlbumAdapter's constructor initialises it before any getView call uses it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private ProgressDialog progressDialog;
    private boolean hasAlbums;
    /**
     * Filled on the worker thread and then passed to the adapter, so the adapter's list and this
     * field are the same object.
     */
    ArrayList<HashMap<String, String>> albums;
    Context context = AlbumActivity.this;
    OkHttpClient webServiceClient = new OkHttpClient();

    /**
     * Posts AlbumId 0 with the database fields to the URL held in method and returns the body. The
     * call blocks, hence it runs only from doInBackground.
     */
    String callService(String method) throws IOException {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("AlbumId", "0");
        formBuilder.add("db", "YOUR_DB_NAME");
        formBuilder.add("dbuname", "YOUR_DB_USER");
        formBuilder.add("dbpwd", "YOUR_DB_PASSWORD");
        RequestBody formBody = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBody);
        requestBuilder.url(method);
        Request request = requestBuilder.build();
        return webServiceClient.newCall(request).execute().body().string();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        gridView = (GridView) findViewById(R.id.list_subject);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(0);
        optionsBuilder.showImageOnLoading(0);
        // Caching in memory and on disk lets scrolled-back tiles reuse thumbnails without
        // refetching. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, giving up alpha.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = optionsBuilder.build();
        new LoadAlbumTask().execute();

    }

    private class LoadAlbumTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Reset on each run, so onPostExecute sets an adapter only when this run parsed a
            // record.
            hasAlbums = false;

            // Empty object, so a failed call makes the lookup below throw JSONException and leaves
            // albums empty.
            JSONObject doc = new JSONObject();

            try {
                String xml = callService(albumUrl);

                doc = XML.toJSONObject(xml);
                Log.e("XML", doc.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            albums = new ArrayList<HashMap<String, String>>();
            try {
                JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");
                // With several <string> elements the JSON conversion yields an array whose text
                // looks like ["r1","r2"]. Splitting on the quote-comma-quote sequence below
                // separates those records.
                Object albumData = arrayOfString.get("string").toString();
                Log.e("Album",""+arrayOfString);
                String data[] = albumData.toString().split("\",\"");

                    if (data != null && data.length > 0) {
                        for (int j = 0; j < data.length; j++) {

                            // The -1 limit keeps trailing empty parts, so a record ending in
                            // "<-#->" still has imgData[3] as an empty string. Part 1 is the
                            // title, part 2 the date, and part 3 a "~"-separated list of image
                            // names.
                            String[] imgData = data[j].split("<-#->", -1);
                            String[] imgsList = imgData[3].split("~");
                            String title = imgData[1];
                            String date = imgData[2];


                                hasAlbums = true;
                                Log.d("XML", "imgData: "+imgData.toString());
                            Log.d("XML", "imgsList: "+imgsList.toString());
                            HashMap<String, String> map = new HashMap<String, String>();
                                map.put("gallery_id", "0");
                                // image_id is the record's position in the reply; gallery_id is
                                // always "0".
                                map.put("image_id", String.valueOf(j));
                                map.put("name", title);
                                map.put("date", date);
                                map.put("data", data[j]);
                            // The last "~"-separated entry is the album's image file
                            if (imgsList != null && imgsList.length > 0) {
                                // Example: imgData[3] "a.jpg~b.jpg" gives both URLs ending in
                                // b.jpg. An empty imgData[3] splits to [""], whose trimmed length
                                // is 0, so the URLs become empty strings.
                                if (imgsList[imgsList.length-1].toString().trim().length() > 0) {
                                    // The full and thumbnail URLs point at the same file.
                                    map.put("full_url", "http://school.example/admin/Images/Album//" + imgsList[imgsList.length-1]);
                                    map.put("thumb_url", "http://school.example/admin/Images/Album//" + imgsList[imgsList.length-1]);

                                } else {
                                    map.put("full_url", "");
                                    map.put("thumb_url", "");
                                }
                            } else {
                                map.put("full_url", "");
                                map.put("thumb_url", "");
                            }
                                albums.add(map);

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
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // hasAlbums is set once a record has been parsed in this run.
            if (hasAlbums && albums != null) {

                gridView.setAdapter(new AlbumAdapter(albums));
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AlbumActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    public class AlbumAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> albums;
        final AlbumActivity outer = AlbumActivity.this;

        public AlbumAdapter(ArrayList<HashMap<String, String>> albums) {
            this.albums = albums;
            // Initialises the shared loader with default settings before getView can call
            // displayImage.
            imageLoader.init(ImageLoaderConfiguration.createDefault(AlbumActivity.this));
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView imgAlbum;
            TextView txtTitle;

            // A recycled tile is reused when offered; only its text, image and listener are
            // rebound.
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.row_list_album, parent, false);

            imgAlbum = (ImageView) view.findViewById(R.id.img_album);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);

            txtTitle.setText(albums.get(position).get("name"));

            // Every record sets thumb_url, so this length check never sees null. Albums with an
            // empty URL get no image request.
            if (AlbumActivity.this.albums.get(position).get("thumb_url").length() > 0)
                imageLoader.displayImage(AlbumActivity.this.albums.get(position).get("thumb_url"), imgAlbum, displayOptions, null);

            // A new listener per bind, holding the adapter and current position, replaces the one
            // from the tile's previous use.
            view.setOnClickListener(new AlbumItemClickListener(this,position));

            return view;
        }


    }

}
