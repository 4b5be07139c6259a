/*
 * When a session is picked, stores its value as the activity's sessionId, then starts a
 * FetchAttendanceTask.
 */
package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class SessionSelectListener implements AdapterView.OnItemSelectedListener {
    final AttendenceActivity activity;

    SessionSelectListener(AttendenceActivity attendenceActivity) {
        this.activity = attendenceActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        SessionItem item = activity.sessionNameAdapter.getItem(i);
        activity.sessionId = item.getValue();
        // A new task is built on every selection, since an AsyncTask instance can be executed only
        // once.
        activity.new FetchAttendanceTask().execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        
    }
}
