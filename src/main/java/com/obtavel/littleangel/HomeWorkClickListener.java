package com.obtavel.littleangel;

import android.view.View;

class HomeWorkClickListener implements View.OnClickListener {

	final HomeWorkActivity activity;
	
	HomeWorkClickListener(HomeWorkActivity homeWorkActivity){
		
		activity = homeWorkActivity;
		
	}
	
	@Override
	public void onClick(View view) {
		
		activity.new FetchHomeworkTask().execute();

	}

}
