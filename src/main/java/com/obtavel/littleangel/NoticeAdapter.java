/*
 * Binds notice records to notice_list rows and downloads a notice's attached file in the
 * background. getView casts each item to ImageInfo, shows its subtitle and image URL text, and
 * hides the download button when the summary is exactly one space. DownloadTask streams a named
 * file from a fixed notice-board URL into a folder on external storage. It reports percentages to
 * a ProgressDialog and a notification, then opens MydownloadsActivity with the saved path.
 * filePath, fileName and downloadDir carry results from the background thread to onPostExecute.
 * notificationManager and notificationBuilder must be assigned before execute, because every task
 * callback uses them.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Reassigned on each bind, so it holds the item of the row getView bound most recently.
     */
    ImageInfo selectedItem = null;
    int selectedIndex = 0;
    Activity activity;
    /**
     * Elements must be ImageInfo objects; getView casts each one and throws ClassCastException for
     * any other type.
     */
    ArrayList items;
    private LayoutInflater inflater = null;
    public Resources resources;
    String fileName;
    private String filePath;
    File downloadDir;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Every notify call in DownloadTask uses this id, so each update replaces the same
     * notification instead of adding another.
     */
    int notificationId = 1;

    public static class ViewHolder {

        public TextView dateText;
        public TextView titleText;
        public Button downloadButton;

    }

    public NoticeAdapter(Activity a, ArrayList ad, Resources localResources) {

        activity = a;
        items = ad;

        resources = localResources;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Created in onPreExecute and updated and dismissed by later callbacks of the same task; it
     * stays null until a download starts.
     */
    ProgressDialog progressDialog;

    public int getCount() {

        // An empty list still reports one row so getView can draw a No Data placeholder; for
        // example, 0 items gives a count of 1 and 3 items gives 3.
        if (items.size() <= 0) return 1;
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the stored item; callers needing the ImageInfo read
        // items directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;
        ViewHolder holder;

        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder kept in its tag.
        if (view == null) {

            vi = inflater.inflate(R.layout.notice_list, null);
            holder = new ViewHolder();

            holder.dateText = (TextView) vi.findViewById(R.id.tvPer);
            holder.titleText = (TextView) vi.findViewById(R.id.tvTot);
            holder.downloadButton = (Button) vi.findViewById(R.id.btnDownload);
            vi.setTag(holder);

        } else
            holder = (ViewHolder) vi.getTag();


        // Placeholder row for an empty list: only the date text is set, and the title and button
        // are left as they are.
        if (items.size() <= 0) {

            holder.dateText.setText("No Data");
        } else {
            this.selectedItem = null;
            selectedItem = (ImageInfo) items.get(position);
            holder.dateText.setText("" + this.selectedItem.getSubtitle());
            holder.titleText.setText("" +  this.selectedItem.getImageUrl());

            // The button is hidden only when the summary is exactly one space; an empty or other
            // blank summary still shows it.
            if (this.selectedItem.getSummary().equals(" ")) {
                holder.downloadButton.setVisibility(View.GONE);
                Log.d("file name","" + this.selectedItem.getSummary() + "");

            }
             else {
                holder.downloadButton.setVisibility(View.VISIBLE);
                Log.d("file name","" + this.selectedItem.getSummary() + "");
            }

            // New listeners are attached on every bind, so the captured position always matches
            // the row now shown, even after recycling.
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
            vi.setOnClickListener(new ItemClickListener(position));

        }
        return vi;
    }
    @Override
    public void onClick(View v) {

    }

    private class ItemClickListener implements View.OnClickListener {
        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View arg0) {

        }
    }

    /**
     * Takes the file name as its first argument and publishes progress as decimal strings that
     * onProgressUpdate parses back. It returns null, so the result travels through filePath
     * instead.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(final String... f_url) {
            int count;
            {
                try {
                    Log.d("file name exec", ""+f_url[0] + "");
                    // The trimmed name is percent-encoded only for the URL; the local file keeps
                    // the plain trimmed name.
                    String encodedName=Uri.encode(f_url[0].trim());

                    URL url = new URL("http://school.example/NoticeBoard/" + encodedName);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // this will be useful so that you can show a tipical 0-100% progress bar
                    int lenghtOfFile = connection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);

                    // mkdir creates just this one folder; if it cannot, opening the output stream
                    // below throws and the catch sets filePath to null.
                    downloadDir = new File(Environment.getExternalStorageDirectory() + "/Notice Downloads");
                    // have the object build the directory structure, if needed.
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }

                    // Output stream
                    File outputFile = new File(downloadDir, f_url[0].trim());
                    // Rejects any name whose canonical path leaves the download folder. For
                    // example, ../x.pdf resolves to the parent folder, so the input is closed, an
                    // IOException is thrown and the catch sets filePath to null.
                    if (!outputFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                        input.close();
                        throw new IOException("Invalid file name: " + f_url[0].trim());
                    }
                    OutputStream output = new FileOutputStream(outputFile);

                    byte data[] = new byte[1024];
                    long total = 0;
                    // Percent uses long arithmetic and is published only when the server gave a
                    // length; 512 of 2048 bytes gives 51200 / 2048 = 25. getContentLength returns
                    // -1 when the length is unknown.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....

                        if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                    // Set only after both streams are closed; on any exception the catch sets it
                    // to null instead, and onPostExecute depends on that.
                    filePath = downloadDir + "/" + f_url[0].trim();
                    fileName = f_url[0].trim();

                } catch (Exception e) {
                    Log.e("Error: ", "" + e.getMessage());
                    filePath = null;
                }
                // Runs after both success and failure, publishing 0, 10, up to 100 with a
                // one-second sleep after each, which adds about eleven seconds.
                for(int i = 0; i <= 100; i+=10) {
                    // Sets the progress indicator completion percentage
                    publishProgress(String.valueOf(Math.min(i, 100)));

                    // Sleeps the thread, simulating an operation
                    // that takes time
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Log.d("Failure", "sleeping failure");
                    }
                }

            }
            return null;
        }






        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress)
        {
            // Runs on the UI thread; one percentage drives both the dialog and the notification
            // bar, each with a maximum of 100.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
            notificationBuilder.setProgress(100,Integer.parseInt(progress[0]),false);
            notificationManager.notify(notificationId, notificationBuilder.build());

            super.onProgressUpdate(progress);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            try {
                // The dialog is dismissed first so that it closes even when the steps below throw.
                progressDialog.dismiss();


                Toast.makeText(activity, "File Downloaded at : - " + filePath, Toast.LENGTH_LONG).show();

                System.out.println("==================" + filePath);
                // A null filePath makes the File constructor throw NullPointerException, which
                // leads to the No File Found message.
                File downloadedFile = new File(filePath);

                // FileProvider used as a fileuri deprecated in the latest android.

                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", downloadedFile);
                // The URI comes from FileProvider under the package name plus .provider, and
                // getUriForFile throws if that provider does not cover the download folder.
                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setDataAndType(uri, "*/*");

                // NEW_TASK lets the intent start an activity outside an activity context, and the
                // read grant lets the chosen viewer open the content URI.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This pending intent will open after notification click
                PendingIntent pending = PendingIntent.getActivity(activity.getApplication(), 0,
                        i, PendingIntent.FLAG_UPDATE_CURRENT);

                // Tapping the finished notification opens the file, and auto-cancel removes the
                // notification after that tap.
                notificationBuilder.setContentIntent(pending);
                notificationBuilder.setAutoCancel(true);

                // Besides the notification, MydownloadsActivity is opened at once with the saved
                // path under FILEPATH.
                Intent intent=new Intent(activity.getApplicationContext(),MydownloadsActivity.class);
                intent.putExtra("FILEPATH",filePath);
                activity.startActivity(intent);

                Toast.makeText(activity, "Download Completed", 200).show();

                notificationBuilder.setContentText("Download complete");
                // Removes the progress bar
                notificationBuilder.setProgress(0,0,false);
                // Progress 0 of 0 removes the bar, and reusing notificationId turns the progress
                // notification into the completed one.
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
            catch(NullPointerException e){
                Toast.makeText(activity.getApplicationContext(), "No File Found", Toast.LENGTH_LONG).show();
            }catch (Exception e){
                Toast.makeText(activity.getApplicationContext(), "Some Problem s in Download File", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the notification progress bar



            notificationBuilder.setProgress(100,0,false);
            // Posts the notification at zero percent before the dialog is shown.
            notificationManager.notify(notificationId, notificationBuilder.build());

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Downloading file. Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            // A cancelable dialog can be dismissed by the user, but that does not stop the running
            // task.
            progressDialog.setCancelable(true);

            progressDialog.show();

        }
    }


}
