/*
 * Handles a click on the logout dialog. It clears the stored IsLoggedIn flag, shows a centred
 * toast and opens LoginActivity. It reaches the home screen through the LogoutClickListener that
 * created it. which is not read, so the same steps run whichever button this listener is attached
 * to.
 */
package com.obtavel.littleangel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

class LogoutDialogListener implements DialogInterface.OnClickListener
{
	final LogoutClickListener logoutClickListener;

	LogoutDialogListener(LogoutClickListener logoutClickListener) {
		this.logoutClickListener= logoutClickListener;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		logoutClickListener.homeMain.prefsEditor.putBoolean("IsLoggedIn", false);
		// Committed before LoginActivity starts, so later reads of IsLoggedIn, such as in
		// HomeMain.onBackPressed, see false.
		logoutClickListener.homeMain.prefsEditor.commit();
		// The toast uses a custom TextView so it can take the custom_toast background, padding and
		// white text.
		Toast toast = new Toast(logoutClickListener.homeMain.getApplicationContext());
		TextView view = new TextView(logoutClickListener.homeMain);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundResource(R.drawable.custom_toast);
		view.setPadding(25, 25, 25, 25);
		view.setText("You are logged out successfully");
		view.setTextColor(Color.WHITE);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
		Intent logoutIntent = new Intent(logoutClickListener.homeMain, LoginActivity.class);
		// CLEAR_TOP drops any activities above LoginActivity if it is already in the stack.
		logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		logoutClickListener.homeMain.startActivity(logoutIntent);
	}


}
