/*
 * Chooses the next screen from the saved login flag: HomeMain when the user is marked as logged
 * in, LoginActivity otherwise.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LoginOrHomeClickListener implements View.OnClickListener {
    final SuperHomeMainActivity activity;

    LoginOrHomeClickListener(SuperHomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences pref = activity.getSharedPreferences("defaultpref", Context.MODE_PRIVATE);
        // The flag is read from the private defaultpref file; a missing key counts as false and
        // opens the login screen.
        Boolean isLogged = pref.getBoolean("IsLoggedIn", false);
        Intent intent = null;
        if (isLogged) {
            intent = new Intent(activity, HomeMain.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
    }
}
