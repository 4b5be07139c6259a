package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class OpenDownloadsListener implements View.OnClickListener
{

	final HomeMain home;

	/**
	 * Creates a listener for the main activity.
	 * 
	 * @param homeScreen
	 *            the main activity
	 */
	OpenDownloadsListener(final HomeMain homeScreen)
	{
		// Keeps the home screen so the click can start the downloads screen from it.
		home = homeScreen;
	}

	@Override
	public void onClick(final View v)
	{
		Intent i = new Intent(home, MydownloadsActivity.class);
		home.startActivity(i);
	}

}
