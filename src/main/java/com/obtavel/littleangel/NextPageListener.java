package com.obtavel.littleangel;

import android.view.View;

// An onClick responder for the page-forward button
class NextPageListener implements View.OnClickListener {
	final ImagePagerActivity pagerActivity;

	NextPageListener(final ImagePagerActivity activity) {
		this.pagerActivity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Increment the current index and update the view
		// but only if we haven't reached the end
		if (pagerActivity.currentPosition < AppState.getItems().size() - 1) {
			pagerActivity.currentPosition++;
			// The title is one-based, so index 2 of 5 items reads "3 of 5". The guard above keeps
			// the index at most size minus one.
			pagerActivity.titleText.setText((pagerActivity.currentPosition + 1) + " of "
					+ AppState.getItems().size());
			pagerActivity.viewPager.setCurrentItem(pagerActivity.currentPosition);
		}
	}
}
