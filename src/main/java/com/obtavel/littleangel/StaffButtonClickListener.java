/*
 * Opens StaffActivity from SuperHomeMainActivity with no extras; the home activity is not finished
 * and stays beneath it.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class StaffButtonClickListener implements View.OnClickListener {
    final SuperHomeMainActivity activity;

    StaffButtonClickListener(SuperHomeMainActivity superHomeMainActivity) {
        this.activity = superHomeMainActivity;
    }

    @Override
    public void onClick(View view) {
                Intent intent = new Intent(activity, StaffActivity.class);
                activity.startActivity(intent);
    }
}
