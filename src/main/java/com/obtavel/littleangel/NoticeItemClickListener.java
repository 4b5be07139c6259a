/*
 * Item-click listener that keeps the NoticeboardActivity, but its onItemClick is empty, so tapping
 * a noticeboard item does nothing through it.
 */
package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeboardActivity activity;

    NoticeItemClickListener(NoticeboardActivity noticeActivity) {
        this.activity = noticeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
