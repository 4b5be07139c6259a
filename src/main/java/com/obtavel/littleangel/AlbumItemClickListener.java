package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumActivity.AlbumAdapter holder;
    final int position;

    AlbumItemClickListener(AlbumActivity.AlbumAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.outer, ImageGridActivity.class);
        // The album at this position must be a HashMap holding a String under "data". Any other
        // value type throws ClassCastException.
        intent.putExtra("data", (String) ((HashMap) holder.outer.albums.get(position)).get("data"));
        holder.outer.startActivity(intent);
    }
}
