/*
 * Records the session the user picks in a spinner: the chosen position is looked up in the
 * activity's session adapter, and that item's value becomes the activity's session id.
 */
package com.obtavel.littleangel;

import android.view.View;
import android.widget.AdapterView;

class HomeWorkItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final HomeWorkActivity activity;

	HomeWorkItemSelectedListener(HomeWorkActivity homeWorkActivity) {
		activity = homeWorkActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i,
			long l) {

		SessionItem session = activity.sessionAdapter.getItem(i);
		
		activity.sessionId = session.getValue();

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

}
