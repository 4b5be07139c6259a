/*
 * Shows the HWDetailActivity progress bar while an image loads through Universal Image Loader, and
 * hides it once loading ends.
 */
package com.obtavel.littleangel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HomeworkImageListener extends SimpleImageLoadingListener {
    final HWDetailActivity activity;

    HomeworkImageListener(HWDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // The bar is hidden on completion and on failure alike, so it never stays visible after a
        // failed load.
        activity.pb.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        activity.pb.setVisibility(View.GONE);
    }
}
