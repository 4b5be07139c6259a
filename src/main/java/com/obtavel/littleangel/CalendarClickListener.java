/*
 * Starts CalendarActivity from the HomeMain activity given at construction whenever the view this
 * listener is attached to is clicked.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class CalendarClickListener implements View.OnClickListener {
    final HomeMain activity;

    CalendarClickListener(HomeMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        activity.startActivity(intent);
    }
}
