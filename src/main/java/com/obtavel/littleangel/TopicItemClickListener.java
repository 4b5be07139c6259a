/*
 * Opens ExerciseActivity for one topic row, passing that row's data and the chapter name and title
 * held by the adapter's TopicActivity.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class TopicItemClickListener implements View.OnClickListener {
    final TopicActivity.TopicAdapter parent;
    final int position;

    TopicItemClickListener(TopicActivity.TopicAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent exerciseint = new Intent(parent.activity, ExerciseActivity.class);
        // The position is captured when the listener is made and must still index items when the
        // click happens.
        exerciseint.putExtra("data", parent.activity.items.get(position).get("data"));
        exerciseint.putExtra("chp_name", parent.activity.chapterName);
        exerciseint.putExtra("chp_title", parent.activity.chapterTitle);
        parent.activity.startActivity(exerciseint);
    }
}
