/*
 * Handles the logout dialog's Cancel button by doing nothing, so the dialog simply closes.
 */
package com.obtavel.littleangel;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener{
	final LogoutClickListener logoutClickListener;
	
	LogoutCancelListener(LogoutClickListener logoutClickListener) {
		this.logoutClickListener=logoutClickListener;
		
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
