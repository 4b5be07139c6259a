/*
 * Starts the download for one notice row. It puts a notification manager and an in-progress
 * notification builder on the shared NoticeAdapter, records the row's ImageInfo as the selected
 * item, then runs a new DownloadTask with that item's summary.
 */
package com.obtavel.littleangel;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final NoticeAdapter owner;

    final int position;

    DownloadClickListener(NoticeAdapter outer, int position) {
        this.owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Each click replaces the adapter's manager, builder and selected item, so after several
        // clicks the adapter holds the values of the most recent one.
        owner.notificationManager =
            (NotificationManager) owner.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        owner.notificationBuilder = new NotificationCompat.Builder(owner.activity);
        owner.notificationBuilder.setContentTitle(owner.fileName)
            .setContentText("Download in progress")
            .setSmallIcon(R.drawable.ic_launcher);
        owner.selectedItem = (ImageInfo) owner.items.get(position);
        Log.d("file name btn",""+owner.selectedItem.getSummary());

        // The task receives the attachment name of the row at this position.
        owner.new DownloadTask().execute(owner.selectedItem.getSummary());
    }
}
