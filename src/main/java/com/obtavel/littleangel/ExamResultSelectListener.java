/*
 * Handles session spinner selections on the ExamResult screen by storing the chosen session id and
 * loading that session's exam names.
 */
package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class ExamResultSelectListener implements AdapterView.OnItemSelectedListener {

    final ExamResult examResult;

    ExamResultSelectListener(ExamResult examResult) {
        this.examResult = examResult;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long l) {
        SessionItem itm = this.examResult.sessionAdapter.getItem(position);
        // sessionId must be set before the task starts, because ExamNamesTask reads it from
        // ExamResult.
        this.examResult.sessionId = itm.getValue();
        this.examResult.new ExamNamesTask().execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
