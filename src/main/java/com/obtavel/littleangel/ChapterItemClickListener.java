package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ChapterItemClickListener implements View.OnClickListener {
    final ChapterActivity.ChapterAdapter holder;

    final int position;

    ChapterItemClickListener(ChapterActivity.ChapterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.outer, TopicActivity.class);

        // The chapter map at this position must hold Strings under "data", "chp_name" and
        // "chp_title". Each is passed under the same key, and a missing key gives a null extra.
        intent.putExtra("data", (String) ((HashMap) holder.outer.chapters.get(position)).get("data"));
        intent.putExtra("chp_name",  (String) ((HashMap) holder.outer.chapters.get(position)).get("chp_name"));
        intent.putExtra("chp_title",  (String) ((HashMap) holder.outer.chapters.get(position)).get("chp_title"));
        holder.outer.startActivity(intent);
    }
}
