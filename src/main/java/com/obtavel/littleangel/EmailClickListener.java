/*
 * On a click, opens a mail composer addressed to the text shown in the AboutUs screen's
 * schoolEmailView, by starting an ACTION_SENDTO intent with a mailto: URI.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final AboutUs activity;

    EmailClickListener(AboutUs aboutUs) {
        this.activity = aboutUs;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("mailto:" + activity.schoolEmailView.getText().toString());
        Intent intent_mail = new Intent(Intent.ACTION_SENDTO,
                uri);
        activity.startActivity(intent_mail);
    }
}
