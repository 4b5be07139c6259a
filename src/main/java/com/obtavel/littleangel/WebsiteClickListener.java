/*
 * Opens the school website shown on the AboutUs screen in whichever app handles a view intent for
 * it.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
    final AboutUs activity;

    WebsiteClickListener(AboutUs aboutUs) {
        this.activity = aboutUs;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://" + activity.schoolWebsiteView.getText().toString());
        Intent intent_view = new Intent(Intent.ACTION_VIEW,
                uri);
        activity.startActivity(intent_view);
    }
}
