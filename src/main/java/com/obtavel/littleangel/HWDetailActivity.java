/*
 * Shows one homework image in a zoomable view. The image is fetched by Universal Image Loader from
 * a URL built from the "value" intent extra, with loading events passed to HomeworkImageListener.
 */
package com.obtavel.littleangel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HWDetailActivity extends SherlockActivity
{
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ZoomableImageView image_view;
	DisplayImageOptions options;
	ProgressBar pb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hw_detail);
		// permitAll lets network and disk work run on the main thread without StrictMode flagging
		// it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
			}
		image_view = (ZoomableImageView) findViewById(R.id.img_hw1);
		pb=(ProgressBar)findViewById(R.id.progressbar1);
		
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(HWDetailActivity.this));
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		// A resource id of 0 means no placeholder image while loading or after a failure. Images
		// are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
		b.showImageOnFail(0);
	    b.showImageOnLoading(0);
		b.cacheInMemory(true);
		b.cacheOnDisk(true);
		b.bitmapConfig(Bitmap.Config.RGB_565);
		options=b.build();
	

		
		 String imageName=getIntent().getStringExtra("value");
		 Log.e("Image", "URL==> "+imageName);
		 
		 // With a null or empty extra no request is made, and the view stays blank.
		 if (imageName!=null && imageName.length()>0) 
		 {
			 String url="http://school.example/Homework/"+imageName;
			 
			 Log.e("Image", "URL==> "+url);
			 
			 imageLoader.displayImage(url, image_view, options,new HomeworkImageListener(HWDetailActivity.this));
		
		}
		
		
	}

}
