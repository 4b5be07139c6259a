/*
 * Shows an album's pictures as a grid. The "data" intent extra holds "<-#->" separated fields:
 * album name at index 1, date at index 2, and "~" separated file names at index 3. LoadImagesTask
 * turns each file name into a map with fixed-host URLs, stores the list in AppState, and sets an
 * ImageAdapter. The adapter loads each thumbnail through Universal Image Loader and gives each
 * cell an ImageItemClickListener with its position, so the pager screen can read the same AppState
 * list by index.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGridActivity extends Activity {
	GridView gridView;
	Context context = this;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;	
	String imageData = "";
	private ProgressDialog loadingDialog;
	private ArrayList<HashMap<String, String>> imageList;
	/**
	 * Becomes true only after the data string has split into at least four fields; onPostExecute
	 * sets up the grid only when it is true.
	 */
	private boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		gridView = (GridView) findViewById(R.id.gridview);
        

		// An empty URI shows the launcher icon, 0 means no placeholder while loading or on
		// failure, images are cached in memory and on disk, and RGB_565 uses two bytes per pixel.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_launcher);
		builder.showImageOnFail(0);
		builder.showImageOnLoading(0);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		displayOptions = builder.build();
		
		imageData= getIntent().getStringExtra("data");
		new LoadImagesTask().execute();
	}
	
	private class LoadImagesTask extends AsyncTask<Void, Void, Void> {
		@SuppressWarnings("static-access")
		@Override
		protected Void doInBackground(Void... params) {
			loaded = false;
			imageList = new ArrayList<HashMap<String, String>>();

			try {
				// For example "x<-#->Trip<-#->day<-#->a.jpg~b.jpg" gives two entries with image_id
				// 0 and 1. A null extra or a string with fewer than four fields throws, the
				// exception is caught and printed, loaded stays false and the grid is left empty.
				String[] imgData = imageData.split("<-#->");
				String[] imgsList=imgData[3].split("~");				
				String albumName = imgData[1];
				String albumDate = imgData[2];

				loaded = true;
				Log.d("XML", "imgData: "+ imgData.toString());
				Log.d("XML", "imgsList: "+ imgsList.toString());
				if (imgsList != null && imgsList.length > 0) {
					for (int i=0;i< imgsList.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("gallery_id", String.valueOf(0));
						map.put("image_id", String.valueOf(i));
						map.put("name", albumName);
						map.put("date",albumDate);
						// The full and thumbnail URLs are the same address: the file name appended
						// after "/admin/Images/Album//" on the fixed host.
						map.put("full_url", "http://"+ "school.example"+ "/admin/Images/Album/"+"/" + imgsList[i]);
						map.put("thumb_url", "http://"+ "school.example"+ "/admin/Images/Album/"+"/" + imgsList[i]);
						imageList.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// loadingDialog is created in onPreExecute, which runs before this method, so it is
			// always set here.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			if (loaded && imageList!=null) {
				// Storing the list in AppState lets ImagePagerActivity open the same entries by
				// position.
				AppState.setItems(imageList);
				gridView.setAdapter(new ImageAdapter(AppState.getItems()));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new ProgressDialog(ImageGridActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			loadingDialog.setMessage("Please wait...");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}
	public class ImageAdapter extends BaseAdapter {

		ArrayList<HashMap<String, String>> items;
		final ImageGridActivity activity = ImageGridActivity.this;

		public ImageAdapter(ArrayList<HashMap<String, String>> items) {
			super();
			this.items = items;
			// ImageLoader is a single shared instance, and it is set up again with the default
			// configuration each time an adapter is built.
			imageLoader.init(ImageLoaderConfiguration.createDefault(ImageGridActivity.this));
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled cell is reused; only the image and the click listener are bound again.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.image);

			Log.d("position",""+position);
			imageView.setBackgroundColor(Color.WHITE);
			// Reads from AppState rather than items; both are the same list, because the adapter
			// is built from AppState.getItems().
			imageLoader.displayImage(AppState.getItems().get(position).get("thumb_url"),
					imageView, displayOptions, null);

			// A new listener is attached on every bind so that a recycled cell reports its current
			// position.
			view.setOnClickListener(new ImageItemClickListener(this, position));
			return view;
		}
	}
}
