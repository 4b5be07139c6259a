/*
 * Opens BehaviourActivity from the HomeMain screen on each click, using HomeMain as both the
 * intent's context and the starter.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class BehaviourClickListener implements View.OnClickListener{
final HomeMain homeMain;
	BehaviourClickListener(HomeMain homeMain) {
		this.homeMain=homeMain;
	}
	public void onClick(View v) {
		Intent intent = new Intent(homeMain,
				BehaviourActivity.class);
	homeMain.startActivity(intent);
	}
}
