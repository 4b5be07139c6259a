/*
 * Loads an HTML about-us text from a web service and shows it in a WebView. onCreate starts
 * LoadAboutTask at once, with no connectivity check. The task shows a blocking progress dialog,
 * then posts the form on a background thread and converts the XML reply to JSON, keeping the
 * second "<-#->" part as content. On the UI thread it loads that content only if hasContent was
 * set.
 */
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
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class AboutUsActivity extends Activity {

    private static String aboutUsUrl = "http://webservices.example/service.asmx/FetchAboutUs";

    Context context = AboutUsActivity.this;

    WebView webView;

    private ProgressDialog progressDialog;
    private ArrayList<HashMap<String, String>> contentList;
    String pendingText = "";
    /**
     * hasContent and content carry the parse result from the worker thread to onPostExecute.
     */
    private boolean hasContent;
    private String content;
    OkHttpClient webServiceClient = new OkHttpClient();

    /**
     * This is a blocking form post, so it is only called from doInBackground.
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
            // Reset on each run so that a failed fetch or parse leaves nothing to load.
            hasContent = false;

            // Empty object, so a failed call makes the lookup below throw JSONException and
            // content is never set.
            JSONObject doc = new JSONObject();

            try {
                String xml = callService(aboutUsUrl);

                doc = XML.toJSONObject(xml);
                Log.e("XML", doc.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            contentList = new ArrayList<HashMap<String, String>>();
            try {
                JSONObject arrayOfString = doc.getJSONObject("ArrayOfString");
                Object elementValue = arrayOfString.get("string").toString();

                // Example: "7<-#-><p>Hi</p>" splits into ["7", "<p>Hi</p>"]. Part 0 is ignored and
                // part 1 becomes the page.
                if (elementValue != null && !"".equals(elementValue)) {
                    String[] data = elementValue.toString().split("<-#->");

                    String data1 = data[0];
                    String data2 = data[1]; //content
                            hasContent = true;
                            HashMap<String, String> map = new HashMap<String, String>();
                            content = data2;
                            contentList.add(map);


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

            if (hasContent) {
                // content is passed as the page markup itself, not as a URL.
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
