/*
 * Handles the homework button. It asks the web service to update the homework flag for the stored
 * student, stores the reply in homeMain.updateResponse, hides the new-homework badge and opens
 * HomeWorkActivity.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class HomeworkClickListener implements View.OnClickListener
{
	final HomeMain homeMain;

	HomeworkClickListener(HomeMain homeMain) {
		this.homeMain= homeMain;
	}

	@Override public void onClick(View v) {
		ImageView imgHomework=(ImageView)homeMain.findViewById(R.id.imgExHomework);
		// Runs synchronously in the click handler, on the main thread.
		// Boolean.parseBoolean("False") yields false, since only "true" in any case parses as
		// true. The same parseInt rules as HomeMain's flag requests apply.
		homeMain.updateResponse=homeMain.webService.fetchHomework("UpdateHomeworkFlag",Integer.parseInt(homeMain.preferences.getString("SCHOOLID",null)),
				homeMain.preferences.getString("STREAM",null),homeMain.preferences.getString("MEDIUM",null),Integer.parseInt(homeMain.preferences.getString("STN_ID",null)),Integer.parseInt(homeMain.preferences.getString("DIV_ID",null)),
				Integer.parseInt(homeMain.preferences.getString("SESSIONID",null)),Integer.parseInt(homeMain.preferences.getString("GRNO",null)),Boolean.parseBoolean("False"),homeMain.preferences.getString("DBNAME",null),homeMain.preferences.getString("DBUNAME",null),homeMain.preferences.getString("DBPWD",null));
		// The badge is hidden whatever the reply was.
		imgHomework.setVisibility(View.GONE);
		Intent myIntent=new Intent(homeMain,HomeWorkActivity.class);
		homeMain.startActivity(myIntent);
	}


}
