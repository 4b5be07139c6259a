/*
 * Handles exam selections on the ExamResult screen: it swaps in a fresh, empty marks adapter,
 * stores the chosen exam id and starts ExamResultTask to load that exam's marks.
 */
package com.obtavel.littleangel;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

class ExamSubjectSelectListener implements AdapterView.OnItemSelectedListener {

    final ExamResult examResult;

    ExamSubjectSelectListener(ExamResult examResult) {
        this.examResult = examResult;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        Resources res = this.examResult.getResources();
        this.examResult.activityRef = this.examResult;
        this.examResult.marksAdapter = new ExamListAdapter(this.examResult.activityRef, this.examResult.subjectMarks, res);
        // Clearing first means the list holds no marks from the previous exam while the new ones
        // load.
        this.examResult.marksAdapter.clearItems();
        ValueHolder itm = this.examResult.examAdapter.getItem(position);
        // examId is read by ExamResultTask, so it has to be assigned before execute.
        this.examResult.examId = itm.getValue();
        this.examResult.new ExamResultTask().execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
