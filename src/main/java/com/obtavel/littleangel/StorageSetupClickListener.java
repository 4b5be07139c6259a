/*
 * Shows the downloads folder: binds the path view, hides the download-all button, sets the root to
 * a "Notice Downloads" folder on external storage and lists its contents.
 */
package com.obtavel.littleangel;

import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

class StorageSetupClickListener implements View.OnClickListener {
    final MydownloadsActivity activity;

    StorageSetupClickListener(MydownloadsActivity mydownloadsActivity) {
        this.activity = mydownloadsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.pathView = (TextView) activity.findViewById(R.id.path);
        activity.allDownloadButton.setVisibility(View.GONE);
        activity.downloadRoot = (Environment.getExternalStorageDirectory() + "/Notice Downloads");
        // A VmPolicy built with no options replaces any earlier policy with one that detects
        // nothing, and it is set before the listing runs.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        activity.listAllDownloads(activity.downloadRoot);

    }
}
