/*
 * Opens the profile screen, HomeActivity, when the home menu's profile button is clicked.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener
{
	final HomeMain homeMain;

	HomeClickListener(HomeMain homeMain) {
		this.homeMain= homeMain;
	}

	@Override public void onClick(View v) {
		Intent homeActivityIntent = new Intent(homeMain, HomeActivity.class);
		homeMain.startActivity(homeActivityIntent);
	}


}
