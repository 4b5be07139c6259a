/*
 * Opens TopicActivity for the tapped chapter row, copying the chapter map's "data", "chp_name" and
 * "chp_title" values into intent extras under the same keys.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class ChapterItemClickListener implements View.OnClickListener {
    final ChapterActivity.ChapterAdapter adapter;

    final int position;

    ChapterItemClickListener(ChapterActivity.ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.outer, TopicActivity.class);

        // All three lookups read the chapters list at click time, so they take the chapter found
        // at this position when the row is tapped.
        intent.putExtra("data", adapter.outer.chapters.get(position).get("data"));
        intent.putExtra("chp_name",  adapter.outer.chapters.get(position).get("chp_name"));
        intent.putExtra("chp_title",  adapter.outer.chapters.get(position).get("chp_title"));
        adapter.outer.startActivity(intent);
    }
}
