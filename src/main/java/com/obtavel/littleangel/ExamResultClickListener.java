package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

/**
 * This is the button listener for Exam Result button in main menu screen
 */
class ExamResultClickListener implements View.OnClickListener {
	final HomeMain home;

	ExamResultClickListener(HomeMain home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		// Opens the exam result screen from the main menu. The clicked view is not used.
		Intent intent = new Intent(home, ExamResult.class);
		home.startActivity(intent);
	}

}
