/*
 * Opens SyllabusContentActivity for one exercise row, passing that row's data together with the
 * topic and chapter details held by the adapter's ExerciseActivity.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class ExerciseItemClickListener implements View.OnClickListener {
    final ExerciseActivity.ExerciseAdapter parent;
    final int position;

    ExerciseItemClickListener(ExerciseActivity.ExerciseAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, SyllabusContentActivity.class);
        // The position is fixed when the listener is made, so it must match an index in
        // exerciseList at click time.
        intent.putExtra("data", parent.activity.exerciseList.get(position).get("data"));
        intent.putExtra("datatopic", parent.activity.topicData);
        intent.putExtra("chp_name", parent.activity.chapterName);
        intent.putExtra("chp_title", parent.activity.chapterTitle);
        parent.activity.startActivity(intent);
    }
}
