/*
 * Leaves the splash screen: starts SuperHomeMainActivity, then finishes SplashActivity so that
 * pressing back from home does not return to the splash.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class SplashEnterListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashEnterListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SuperHomeMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
