package com.obtavel.littleangel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// Class for zooming image in an image view

public class ZoomableImageView extends ImageView {

	Context context;
	ScaleGestureDetector scaleDetector;
	/**
	 * Scratch array for Matrix.getValues. It needs 9 entries and is created in the constructor.
	 */
	float [] matrixValues;

	/**
	 * Bitmap size, set in setImageBitmap. onMeasure divides by these to get the fit scale.
	 */
	float imageWidth;
	float imageHeight;
	float scaledWidth;
	float scaledHeight;
	float viewWidth;
	float viewHeight;
	float offsetX;
	float offsetY;
	/**
	 * zoomLevel is relative to the fit scale from onMeasure, so 1 means the whole image fits the
	 * view.
	 */
	float minZoom = 1;
	float maxZoom = 4;
	float zoomLevel = 1;
	/**
	 * Panning keeps each translation between -maxOffset and 0. E.g. viewWidth 1000, offsetX 0 and
	 * zoomLevel 2 give maxOffsetX = 2000 - 1000 - 0 = 1000.
	 */
	float maxOffsetY;
	float maxOffsetX;

	Matrix matrix = new Matrix();

	int touchMode = 0; //Current touch state, set to 2 while pinch zooming
	PointF pointStart = new PointF();
	PointF pointEnd = new PointF();


	//Simple class to handle events for scaling a zoom
	private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		//Check if a zoom gesture has changed scale
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			// This is the factor since the previous scale event, not since the gesture began.
			float scaleFactor = detector.getScaleFactor();
			float beforeScaleChange = zoomLevel;
			zoomLevel *= scaleFactor;

			//Limit the max and min zoom levels
			if(zoomLevel > maxZoom)
			{
				// When clamped, the factor is cut to what just reaches the limit. E.g. 3.5 * 1.2 =
				// 4.2 is clamped to 4, so the factor becomes 4 / 3.5, about 1.14.
				zoomLevel = maxZoom;
				scaleFactor = zoomLevel / beforeScaleChange;
			} else if(zoomLevel < minZoom){
				zoomLevel = minZoom;
				scaleFactor = zoomLevel / beforeScaleChange;
			} 
			
			//Calculate the maximum amount of distance the image can move 
			//	before it hits the edge of the screen
			maxOffsetX = viewWidth * zoomLevel - viewWidth - (2 * offsetX * zoomLevel);
			maxOffsetY = viewHeight * zoomLevel - viewHeight - (2 * offsetY * zoomLevel);

			//Scale around the width and height midpoint if the image is small enough
			if((scaledWidth * zoomLevel) <= viewWidth || (scaledHeight * zoomLevel) <= viewHeight)
			{
				matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);

				//If the user zooms out, make sure the image stays within the bounds of the screen
				if(scaleFactor < 1)
				{                  
					matrix.getValues(matrixValues);
					float x = matrixValues[Matrix.MTRANS_X];
					float y = matrixValues[Matrix.MTRANS_Y];

					if(scaleFactor < 1) {
						// If the zoomed image is narrower than the view, only the vertical
						// translation is clamped. Otherwise only the horizontal one is.
						if(Math.round(scaledWidth * zoomLevel) < viewWidth) {
							if(y < -maxOffsetY)
								matrix.postTranslate(0, -(y + maxOffsetY));
							else if(y > 0)
								matrix.postTranslate(0, -y);
						} else {
							if(x < -maxOffsetX)
								matrix.postTranslate(-(x + maxOffsetX), 0);
							else if(x > 0)
								matrix.postTranslate(-x, 0);
						}
					}
				}

			} else {
				//Scale around the point that was used as the center of the pinch
				matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
				// Read after postScale, so both clamps below use the scaled translation.
				matrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];

				//If we're zooming out
				if(scaleFactor < 1) {
					//Check to see if we're hitting the edges of the screen and adjust image
					if(x < -maxOffsetX)
						matrix.postTranslate(-(x + maxOffsetX), 0);
					else if(x > 0)
						matrix.postTranslate(-x, 0);
					if(y < -maxOffsetY)
						matrix.postTranslate(0, -(y + maxOffsetY));
					else if(y > 0)
						matrix.postTranslate(0, -y);
				}
			}
			// Returning true marks the event as handled, so the detector measures the next factor
			// from here.
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			//Ensure we don't move while a pinch is in motion
			touchMode = 2;
			// True lets the detector keep reporting this gesture. False would end it.
			return true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		//Set image to scale to fit the view
		float scale = Math.min(viewWidth/imageWidth, viewHeight/imageHeight);
		// setScale drops any earlier zoom or pan, so every measure pass resets the image to fit.
		// E.g. a 2000x1000 image in a 1000x1000 view gives scale 0.5.
		matrix.setScale(scale, scale);
		setImageMatrix(matrix);
		zoomLevel = 1;

		//Calculate the amount of change to center the image
		offsetY = viewHeight - (imageHeight * scale);
		// Half the leftover space on each axis centres the image. In the same example, offsetY =
		// (1000 - 500) / 2 = 250 and offsetX = 0.
		offsetX = viewWidth - (imageWidth * scale);
		offsetY = offsetY / 2;
		offsetX = offsetX / 2;
		matrix.postTranslate(offsetX, offsetY); //Center image

		//Set the scaled image size
		scaledWidth = viewWidth - (2 * offsetX);
		// Fitted image size, here 1000 by 500.
		scaledHeight = viewHeight - (2 * offsetY);

		//Update the max possible offset based on the current zoom level
		maxOffsetX = viewWidth * zoomLevel - viewWidth - (2 * offsetX * zoomLevel);
		// At zoomLevel 1 these come out as -2 * offset, e.g. maxOffsetY = -500 and maxOffsetX = 0.
		maxOffsetY = viewHeight * zoomLevel - viewHeight - (2 * offsetY * zoomLevel);
		setImageMatrix(matrix);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setClickable(true);
		this.context = context;

		//Attach a scale listener to the view to handle pinch events
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener());

		//Set an initial matrix
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		// The MATRIX scale type makes the view draw through the image matrix. Other types ignore
		// it.
		setScaleType(ScaleType.MATRIX);

		//Add a touch event handler to the view
		setOnTouchListener(new ZoomTouchListener(this));
	}

	//Set image size information
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		imageWidth = bm.getWidth();
		imageHeight = bm.getHeight();
	}

	//Set the maximum zoom level
	public void setMaxZoom(float zoom)
	{
		maxZoom = zoom;
	}


}
