/*
 * Item-click listener that keeps its BehaviourActivity, but onItemClick is empty, so tapping a
 * behaviour list item does nothing through it.
 */
package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class BehaviourItemClickListener implements AdapterView.OnItemClickListener {
    final BehaviourActivity activity;

    BehaviourItemClickListener(BehaviourActivity behaviourActivity) {
        this.activity = behaviourActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
