package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class BehaviourClickListener2 implements AdapterView.OnItemClickListener {
    final BehaviourActivity activity;

    BehaviourClickListener2(BehaviourActivity behaviourActivity) {
        this.activity = behaviourActivity;
    }

    /**
     * Taps reach this listener but do nothing. The body is empty.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
