/*
 * Opens SubjectActivity from the HomeMain screen on each click, using HomeMain as the intent's
 * context and as the starter.
 */
package com.obtavel.littleangel;

import android.content.Intent;
import android.view.View;

class SyllabusClickListener implements View.OnClickListener{
	final HomeMain homeMain;
		SyllabusClickListener(HomeMain homeMain) {
			this.homeMain=homeMain;
		}
		public void onClick(View v) {
			Intent intent = new Intent(homeMain,
					SubjectActivity.class);
		homeMain.startActivity(intent);
		}
	}
