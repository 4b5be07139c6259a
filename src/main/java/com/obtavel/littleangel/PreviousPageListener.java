package com.obtavel.littleangel;

import android.view.View;

// An onClick responder for the page-back button
class PreviousPageListener implements View.OnClickListener {
	final ImagePagerActivity pagerActivity;

	PreviousPageListener(final ImagePagerActivity activity) {
		this.pagerActivity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Decrement the current index and update the view
		// but only if we haven't reached the start
		if (pagerActivity.currentPosition > 0) {
			pagerActivity.currentPosition--;
			// The title is one-based, so index 0 of 5 items reads "1 of 5". The guard above keeps
			// the index at zero or more.
			pagerActivity.titleText.setText((pagerActivity.currentPosition + 1) + " of "
					+ AppState.getItems().size());
			pagerActivity.viewPager.setCurrentItem(pagerActivity.currentPosition);
		}
	}
}
