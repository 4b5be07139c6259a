/*
 * Reacts to a spinner selection on the ExamResult screen by reloading marks, but only when
 * ExamResult's network checker reports a connection. On success it builds a fresh ExamListAdapter
 * over subjectMarks, clears it and starts ExamResultTask with ExamResult's current ids.
 */
package com.obtavel.littleangel;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ConnectivitySelectListener implements AdapterView.OnItemSelectedListener {

    final ExamResult examResult;

    ConnectivitySelectListener(ExamResult examResult) {
        this.examResult = examResult;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        if (!this.examResult.networkChecker.isNetworkConnected()) {
            // With no connection, the spinner goes back to the stored selectedPosition, so the
            // screen keeps the last loaded choice.
            this.examResult.examNameSpinner.setSelection(this.examResult.selectedPosition);
            Toast.makeText(this.examResult, "Please turn your data connection on", Toast.LENGTH_LONG).show();
        } else {
            Resources res = this.examResult.getResources();
            this.examResult.activityRef = this.examResult;
            this.examResult.marksAdapter = new ExamListAdapter(this.examResult.activityRef, this.examResult.subjectMarks, res);
            this.examResult.marksAdapter.clearItems();
            // ExamResultTask is an inner class of ExamResult, so it is created through that
            // instance and reads its fields.
            this.examResult.new ExamResultTask().execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
