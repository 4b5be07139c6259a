package com.obtavel.littleangel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

public class HWDetailActivity extends SherlockActivity
{
	
	protected b.b.a.b.e_2 imageLoader = b.b.a.b.e_2.a();
	private ZoomableImageView image_view;
	b.b.a.b.d_2 options;
	ProgressBar pb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hw_detail);
		if (Build.VERSION.SDK_INT > 9) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
			}
		image_view = (ZoomableImageView) findViewById(R.id.img_hw1);
		pb=(ProgressBar)findViewById(R.id.progressbar1);
		
		
		imageLoader.a(b.b.a.b.g_2.a(HWDetailActivity.this));
		b.b.a.b.d_2.a_2 b = new b.b.a.b.d_2.a_2();
		b.c(0);
	    b.a(0);
		b.b();
		b.c();
		b.a(Bitmap.Config.RGB_565);
		options=b.a();
	

		
		 String str=getIntent().getStringExtra("value");
		 Log.e("Image", "URL==> "+str);
		 
		 if (str!=null && str.length()>0) 
		 {
			 String url="http://school.example/Homework/"+str;
			 
			 Log.e("Image", "URL==> "+url);
			 
			 imageLoader.a(url, image_view, options,new HomeworkImageListener(HWDetailActivity.this));
		
		}
		
		
	}

}
