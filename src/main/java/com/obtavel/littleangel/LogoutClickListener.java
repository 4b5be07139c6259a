/*
 * Asks for confirmation when clicked: it shows an AlertDialog on HomeMain titled EXIT, whose
 * Cancel button does nothing and whose Yes button is handled by LogoutDialogListener;
 * setCancelable(true) also lets Back close it.
 */
package com.obtavel.littleangel;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final HomeMain homeMain;
	LogoutClickListener(HomeMain homeMain) {
		this.homeMain=homeMain;
	}
	public void onClick(View arg0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(homeMain);
		builder.setIcon(R.drawable.logout);
		builder.setTitle("EXIT");
		builder.setMessage("Do you want to logout ?")
				.setCancelable(true)
				.setNegativeButton("Cancel",
						new LogoutCancelListener(this))
				.setPositiveButton("Yes",
						new LogoutDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		
	}

}
