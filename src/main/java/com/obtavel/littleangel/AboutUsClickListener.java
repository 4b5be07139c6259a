/*
 * Starts AboutUsActivity from the held SuperHomeMainActivity on each click; the clicked view is
 * ignored, so several views can share one instance.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final SuperHomeMainActivity activity;

    AboutUsClickListener(SuperHomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }
}
