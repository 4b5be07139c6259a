/*
 * Saves the school picked in the spinner: it reads the selected position, takes the id at that
 * index in schoolIds and commits it under "SCHOOLID" in the activity's preferences.
 */
package com.obtavel.littleangel;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class SchoolSpinnerListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    SchoolSpinnerListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int schoolPos = activity.schoolSpinner.getSelectedItemPosition();
        SharedPreferences.Editor editor = activity.prefs.edit();
        // schoolIds must match the spinner entries index for index; a shorter array throws here.
        String schoolId = activity.schoolIds[schoolPos];
        editor.putString("SCHOOLID", schoolId);
        editor.commit();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        
    }
}
