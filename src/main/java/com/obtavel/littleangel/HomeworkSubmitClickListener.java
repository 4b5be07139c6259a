/*
 * Starts a new FetchHomeworkTask on the attached HomeWorkActivity each time the bound view is
 * clicked.
 */
package com.obtavel.littleangel;

import android.view.View;

class HomeworkSubmitClickListener implements View.OnClickListener {

	final HomeWorkActivity activity;
	
	HomeworkSubmitClickListener(HomeWorkActivity homeWorkActivity){
		
		activity = homeWorkActivity;
		
	}
	
	@Override
	public void onClick(View view) {
		
		activity.new FetchHomeworkTask().execute();

	}

}
