package com.obtavel.littleangel;

import android.view.MotionEvent;
import android.view.View;

// A touch responder class that consumes every touch event
class TouchBlockListener implements View.OnTouchListener {
	final ImagePagerActivity activity;

	TouchBlockListener(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Returning true consumes the event, so the view never handles touches itself.
		return true;
	}
}
