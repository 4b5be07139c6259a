/*
 * Click handler for one album row: it opens ImageGridActivity and passes it the "data" value of
 * the album map at the position stored when the listener was built.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumActivity.AlbumAdapter adapter;
    final int position;

    AlbumItemClickListener(AlbumActivity.AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.outer, ImageGridActivity.class);
        // The album list is read at click time, so whatever album then sits at this position is
        // the one sent.
        intent.putExtra("data", adapter.outer.albums.get(position).get("data"));
        adapter.outer.startActivity(intent);
    }
}
