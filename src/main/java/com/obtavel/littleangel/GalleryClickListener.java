/*
 * Opens AlbumActivity from SuperHomeMainActivity with no extras; the home activity is not finished
 * and stays on the back stack.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final SuperHomeMainActivity activity;

    GalleryClickListener(SuperHomeMainActivity superHomeMainActivity) {
        this.activity = superHomeMainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
    }
}
