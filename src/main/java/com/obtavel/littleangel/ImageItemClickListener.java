/*
 * Opens ImagePagerActivity when a grid item is clicked, passing the item's position under the
 * "pos" extra and starting it from the adapter's activity.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

// An onClick responder class that invokes an image pager to show a particular
// image
class ImageItemClickListener implements View.OnClickListener {
        /**
         * Both fields are fixed at construction, so each grid cell needs its own listener carrying
         * its index.
         */
        final  ImageGridActivity.ImageAdapter adapter;
        final int position;

        ImageItemClickListener(final  ImageGridActivity.ImageAdapter adapter,
                final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);
            intent.putExtra("pos", position);
            adapter.activity.startActivity(intent);
        }

    }
