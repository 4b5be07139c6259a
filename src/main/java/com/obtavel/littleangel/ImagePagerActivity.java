/*
 * Shows the AppState image list one picture per page, opening at the "pos" intent extra (0 when
 * absent). Swiping is turned off both by setPagingEnabled(false) and by a TouchBlockListener, so
 * the next and previous buttons, each given this activity, are the way to move between pages. Each
 * page inflates a layout with a ZoomableImageView and loads the entry's "full_url" with a 300 ms
 * fade-in.
 */
package com.obtavel.littleangel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImagePagerActivity extends Activity {
	Context context = this;
	CustomViewPager viewPager;
	TextView titleText;
	ImageButton nextButton;
	ImageButton previousButton;
	/**
	 * Zero-based; the title shows it plus one, so index 2 of 5 entries reads "3 of 5".
	 */
	int currentPosition = 0;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		nextButton = (ImageButton) findViewById(R.id.ib_next);
		previousButton = (ImageButton) findViewById(R.id.ib_previous);

		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("pos", 0);
		setupPager();
	}

	private void setupPager() {

		// resetViewBeforeLoading clears the previous bitmap, and IN_SAMPLE_INT shrinks large
		// images by a whole-number factor to save memory.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(0);
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.displayer(new FadeInBitmapDisplayer(300));

		displayOptions = builder.build();

		titleText = (TextView) findViewById(R.id.tv_title);
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setPagingEnabled(false);

		// Called after setAdapter so that the pager already has pages to move to.
		viewPager.setCurrentItem(currentPosition);
		titleText.setText((currentPosition + 1) + " of "
				+ AppState.getItems().size());

		viewPager.setOnTouchListener(new TouchBlockListener(this));

		nextButton.setOnClickListener(new NextPageListener(this));
		previousButton.setOnClickListener(new PreviousPageListener(this));
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater = getLayoutInflater();

		ImagePagerAdapter() {
			// Sets up the shared ImageLoader with the default configuration each time a pager
			// adapter is built.
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}

		/**
		 * Removes the page view that instantiateItem returned, which is also the key object for
		 * that page.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return AppState.getItems().size();
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(View view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					null);
			ZoomableImageView imageView = (ZoomableImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			imageLoader.displayImage(AppState.getItems().get(position).get(
					"full_url"), imageView, displayOptions, null);
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

}
