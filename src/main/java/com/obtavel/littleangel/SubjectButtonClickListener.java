/*
 * Opens ChapterActivity for the subject at the position stored when the listener was built,
 * passing that subject map's "data" value.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class SubjectButtonClickListener implements View.OnClickListener {
    final SubjectActivity.SubjectAdapter adapter;

    final int position;

    SubjectButtonClickListener(SubjectActivity.SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.outer, ChapterActivity.class);
        // The subject's "data" is passed to ChapterActivity under the same key.
        intent.putExtra("data", adapter.outer.subjects.get(position).get("data"));

        // The subject screen is not finished, so back returns to it from the chapter list.
        adapter.outer.startActivity(intent);
    }
}
