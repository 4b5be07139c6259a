package com.obtavel.littleangel;

import android.view.View;

class StaffRowClickListener implements View.OnClickListener {
    final StaffActivity.StaffAdapter holder;

    StaffRowClickListener(StaffActivity.StaffAdapter staffAdapter) {
        this.holder = staffAdapter;
    }

    /**
     * Clicks do nothing. The body is empty.
     */
    @Override
    public void onClick(View view) {
    }
}
