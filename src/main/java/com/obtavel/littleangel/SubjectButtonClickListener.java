package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class SubjectButtonClickListener implements View.OnClickListener {
    final SubjectActivity.SubjectAdapter holder;

    final int position;

    SubjectButtonClickListener(SubjectActivity.SubjectAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.outer, ChapterActivity.class);
        // The subject map at this position must hold a String under "data". It is passed to
        // ChapterActivity under the same key.
        intent.putExtra("data", (String) ((HashMap) holder.outer.subjects.get(position)).get("data"));

        holder.outer.startActivity(intent);
    }
}
