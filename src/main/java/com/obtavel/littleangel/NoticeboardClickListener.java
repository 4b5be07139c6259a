/*
 * Handles the main-menu Noticeboard button. It calls the home screen's web service with ids and
 * database fields read from home.preferences, stores the result in home.notice, hides the notice
 * badge image, then opens NoticeboardActivity.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * This is the button listener for the Noticeboard button in main menu screen
 */
class NoticeboardClickListener implements View.OnClickListener {
	final HomeMain home;

	NoticeboardClickListener(HomeMain home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		ImageView imgNotice = (ImageView) home.findViewById(R.id.imgExNotice);
		// SCHOOLID, STN_ID, DIV_ID, SESSIONID and GRNO must be stored as integer strings, or
		// Integer.parseInt throws NumberFormatException. Boolean.parseBoolean("False") yields
		// false, because only a case-insensitive "true" parses as true. The call runs on the click
		// thread before the badge is hidden.
		home.notice = home.webService.fetchNotice("UpdateNoticeFlag", Integer.parseInt(home.preferences.getString("SCHOOLID", null)), home.preferences.getString("STREAM", null), home.preferences.getString("MEDIUM", null), Integer.parseInt(home.preferences.getString("STN_ID", null)),Integer.parseInt(home.preferences.getString("DIV_ID", null)), Integer.parseInt(home.preferences.getString("SESSIONID", null)), Integer.parseInt(home.preferences.getString("GRNO", null)), Boolean.parseBoolean("False"),home.preferences.getString("DBNAME", null), home.preferences.getString("DBUNAME", null), home.preferences.getString("DBPWD", null));
		imgNotice.setVisibility(View.GONE);
		Intent intent = new Intent(home, NoticeboardActivity.class);
		home.startActivity(intent);
	}

}
