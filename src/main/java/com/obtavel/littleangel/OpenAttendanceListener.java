package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class OpenAttendanceListener implements View.OnClickListener
{

	final HomeMain home;

	/**
	 * Creates a listener for the main activity.
	 * 
	 * @param homeScreen
	 *            the main activity
	 */
	OpenAttendanceListener(HomeMain homeScreen)
	{
		// Keeps the home screen so the click can start the attendance screen from it.
		home = homeScreen;
	}



	@Override
	public void onClick(View v)
	{
		Intent i = new Intent(home, AttendenceActivity.class);
		home.startActivity(i);
	}
}
