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

import b.b.a.b.e_2;
import b.b.a.b.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumActivity extends Activity {

    private static String albumUrl = "http://webservices.example/service.asmx/"
            + "FetchAlbumList";

    GridView gridView;

    protected e_2 imageLoader = e_2.a();
    b.b.a.b.d_2 displayOptions;
    private ProgressDialog progressDialog;
    private boolean hasAlbums;
    ArrayList<HashMap<String, String>> albums;
    Context context = AlbumActivity.this;
    b.c.a.A webServiceClient = new b.c.a.A();

    String callService(String method) throws IOException {
        b.c.a.r formBuilder = new b.c.a.r();
        formBuilder.a("AlbumId", "0");
        formBuilder.a("db", "YOUR_DB_NAME");
        formBuilder.a("dbuname", "YOUR_DB_USER");
        formBuilder.a("dbpwd", "YOUR_DB_PASSWORD");
        b.c.a.F formBody = formBuilder.a();

        b.c.a.D.a_2 requestBuilder = new b.c.a.D.a_2();
        requestBuilder.a(formBody);
        requestBuilder.b(method);
        b.c.a.D request = requestBuilder.a();
        return webServiceClient.a(request).a().a().q();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        gridView = (GridView) findViewById(R.id.list_subject);
        b.b.a.b.d_2.a_2 optionsBuilder = new b.b.a.b.d_2.a_2();
        optionsBuilder.c(0);
        optionsBuilder.a(0);
        optionsBuilder.b();
        optionsBuilder.c();
        optionsBuilder.a(Bitmap.Config.RGB_565);
        displayOptions = optionsBuilder.a();
        new LoadAlbumTask().execute();

    }

    private class LoadAlbumTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            hasAlbums = false;

            d.b.d_2 doc = new d.b.d_2();

            try {
                String xml = callService(albumUrl);

                doc = d.b.i.b(xml);
                Log.e("XML", doc.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (d.b.b_2 e) {
                e.printStackTrace();
            }

            albums = new ArrayList<HashMap<String, String>>();
            try {
                d.b.d_2 arrElm = doc.f("ArrayOfString");
                Object object = arrElm.a("string").toString();
                Log.e("Album",""+arrElm);
                String data[] = object.toString().split(",");

                    if (data != null && data.length > 0) {
                        for (int j = 0; j < data.length; j++) {

                            String[] data1 = data[j].split("<-#->");
                            String[] data2 = data1[3].split("~");
                            String title = data1[1];
                            String date = data1[2];


                                hasAlbums = true;
                                Log.d("XML", "imgData: "+data1.toString());
                            Log.d("XML", "imgsList: "+data2.toString());
                            HashMap<String, String> map = new HashMap<String, String>();
                                map.put("gallery_id", "0");
                                map.put("image_id", String.valueOf(j));
                                map.put("name", title);
                                map.put("date", date);
                                map.put("data", data[j]);
                            // The last "~"-separated entry is the album's image file
                            if (data2 != null && data2.length > 0) {
                                if (data2[data2.length-1].toString().trim().length() > 0) {
                                    map.put("full_url", "http://school.example/admin/Images/Album//" + data2[data2.length-1]);
                                    map.put("thumb_url", "http://school.example/admin/Images/Album//" + data2[data2.length-1]);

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


            } catch (d.b.b_2 e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing())
                progressDialog.dismiss();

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

        public AlbumAdapter(ArrayList<HashMap<String, String>> albums) {
            this.albums = albums;
            imageLoader.a(g_2.a(AlbumActivity.this));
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
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView imgAlbum;
            TextView txtTitle;

            if (view == null)
                view = getLayoutInflater().inflate(R.layout.row_list_album, parent, false);

            imgAlbum = (ImageView) view.findViewById(R.id.img_album);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);

            txtTitle.setText(albums.get(position).get("name"));

            if (AlbumActivity.this.albums.get(position).get("thumb_url").length() > 0)
                imageLoader.a(AlbumActivity.this.albums.get(position).get("thumb_url"), imgAlbum, displayOptions, null);

            view.setOnClickListener(new AlbumItemClickListener(this,position));

            return view;
        }


    }

}
