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
        Intent examint = new Intent(parent.activity, SyllabusContentActivity.class);
        examint.putExtra("data", parent.activity.exerciseList.get(position).get("data"));
        examint.putExtra("datatopic", parent.activity.topicData);
        examint.putExtra("chp_name", parent.activity.chapterName);
        examint.putExtra("chp_title", parent.activity.chapterTitle);
        parent.activity.startActivity(examint);
    }
}
