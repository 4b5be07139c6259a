package com.obtavel.littleangel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AboutUsActivity extends Activity {

    private static String aboutUsUrl = "http://webservices.example/service.asmx/FetchAboutUs";

    Context context = AboutUsActivity.this;

    WebView webView;

    private ProgressDialog progressDialog;
    private ArrayList<HashMap<String, String>> contentList;
    String pendingText = "";
    private boolean hasContent;
    private String content;
    b.c.a.A webServiceClient = new b.c.a.A();

    String callService(String method) throws IOException {
        b.c.a.r formBuilder = new b.c.a.r();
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
        setContentView(R.layout.activity_aboutus);
        webView = (WebView) findViewById(R.id.wvAboutContent);

        new LoadAboutTask().execute();
    }

    private class LoadAboutTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            hasContent = false;

            d.b.d_2 doc = new d.b.d_2();

            try {
                String xml = callService(aboutUsUrl);

                doc = d.b.i.b(xml);
                Log.e("XML", doc.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (d.b.b_2 e) {
                e.printStackTrace();
            }

            contentList = new ArrayList<HashMap<String, String>>();
            try {
                d.b.d_2 arrElm = doc.f("ArrayOfString");
                Object elementValue = arrElm.a("string").toString();

                if (elementValue != null && !"".equals(elementValue)) {
                    String fetchData = elementValue.toString();
                    String[] data = fetchData.split("<-#->");

                    String data1 = data[0];
                    String data2 = data[1]; //content
                            hasContent = true;
                            HashMap<String, String> map = new HashMap<String, String>();
                            content = data2;
                            contentList.add(map);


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

            if (hasContent) {
                webView.loadData(content, "text/html", null);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AboutUsActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            String[] data = pendingText.split("<-#->");
        }

    }

}
