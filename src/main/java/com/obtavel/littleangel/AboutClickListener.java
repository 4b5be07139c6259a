/*
 * Starts the AboutUs screen from the SuperHomeMainActivity given at construction each time the
 * view it is attached to is clicked.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SuperHomeMainActivity activity;

    AboutClickListener(SuperHomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutUs.class);
        activity.startActivity(intent);
    }
}
