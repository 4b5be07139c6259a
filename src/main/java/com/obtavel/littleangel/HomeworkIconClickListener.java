/*
 * Opens HWDetailActivity for one homework row, passing that row's value as the "value" extra.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class HomeworkIconClickListener implements View.OnClickListener  {
        final int position;
        final HomeworkAdapter adapter;

        HomeworkIconClickListener(HomeworkAdapter adapter, int position) {
            this.adapter = adapter;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // The item is looked up at click time, so the value sent is whatever the adapter then
            // holds at the stored position.
            Intent intent=new Intent(adapter.context, HWDetailActivity.class);
            intent.putExtra("value",adapter.getItem(position).getValue());
            adapter.context.startActivity(intent);
        }
    }
