/*
 * Click listener that holds a StaffAdapter, but its onClick is empty, so clicks on its view do
 * nothing.
 */
package com.obtavel.littleangel;

import android.view.View;

class StaffRowClickListener implements View.OnClickListener {
    final StaffActivity.StaffAdapter adapter;

    StaffRowClickListener(StaffActivity.StaffAdapter staffAdapter) {
        this.adapter = staffAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
