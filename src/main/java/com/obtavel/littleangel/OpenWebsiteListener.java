/*
 * Click handler that opens the school's fixed home page through an ACTION_VIEW intent, started
 * from the HomeMain activity it was given.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebsiteListener implements View.OnClickListener {
    final HomeMain homeMain;

    OpenWebsiteListener(HomeMain homeMain) {

        this.homeMain = homeMain;
    }

    @Override
    public void onClick(View view) {
        Uri webpage = Uri.parse("http://school.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        homeMain.startActivity(intent);
    }
}
