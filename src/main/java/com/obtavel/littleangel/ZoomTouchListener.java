/*
 * Handles drag and tap gestures for a ZoomableImageView, reading and writing that view's matrix,
 * touch points and touchMode directly. Each event first goes to the view's scale detector; drags
 * then translate the image within bounds given by maxOffsetX and maxOffsetY. Finally the matrix is
 * reapplied and the view redrawn.
 */
package com.obtavel.littleangel;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomableImageView zoomView;

    ZoomTouchListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }

    // touchMode: 0 = none, 1 = one pointer down, 2 = second pointer down
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ZoomableImageView zv = this.zoomView;
        // The scale detector sees every event before the switch, so pinch scaling is handled there
        // while this method only moves the image.
        zv.scaleDetector.onTouchEvent(event);

        zv.matrix.getValues(zv.matrixValues);
        float x = zv.matrixValues[Matrix.MTRANS_X];
        float y = zv.matrixValues[Matrix.MTRANS_Y];
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                zv.pointEnd.set(event.getX(), event.getY());
                zv.pointStart.set(zv.pointEnd);
                zv.touchMode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning happens in touchMode 2, or in touchMode 1 only when zoomed above
                // minZoom; at minimum zoom a one-finger drag does nothing.
                if (zv.touchMode == 2 || (zv.touchMode == 1 && zv.zoomLevel > zv.minZoom)) {
                    float deltaX = curr.x - zv.pointEnd.x;
                    float deltaY = curr.y - zv.pointEnd.y;
                    float scaleWidth = Math.round(zv.scaledWidth * zv.zoomLevel);
                    float scaleHeight = Math.round(zv.scaledHeight * zv.zoomLevel);

                    // When the zoomed image is narrower than the view, horizontal movement is
                    // dropped and only the vertical translation is clamped.
                    if (scaleWidth < zv.viewWidth) {
                        deltaX = 0;
                        // Translation is kept between 0 and -maxOffsetY; for example, y = -50 with
                        // deltaY = 80 would reach 30, so deltaY becomes 50 and the image stops at
                        // 0.
                        if (y + deltaY > 0)
                            deltaY = -y;
                        else if (y + deltaY < -zv.maxOffsetY)
                            deltaY = -(y + zv.maxOffsetY);
                    } else if (scaleHeight < zv.viewHeight) {
                        deltaY = 0;
                        if (x + deltaX > 0)
                            deltaX = -x;
                        else if (x + deltaX < -zv.maxOffsetX)
                            deltaX = -(x + zv.maxOffsetX);
                    } else {
                        if (x + deltaX > 0)
                            deltaX = -x;
                        else if (x + deltaX < -zv.maxOffsetX)
                            deltaX = -(x + zv.maxOffsetX);

                        if (y + deltaY > 0)
                            deltaY = -y;
                        else if (y + deltaY < -zv.maxOffsetY)
                            deltaY = -(y + zv.maxOffsetY);
                    }
                    // The clamped delta is added on top of the current matrix, and pointEnd moves
                    // so the next delta is measured from this point.
                    zv.matrix.postTranslate(deltaX, deltaY);
                    zv.pointEnd.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                zv.touchMode = 0;
                int xDiff = (int) Math.abs(curr.x - zv.pointStart.x);
                int yDiff = (int) Math.abs(curr.y - zv.pointStart.y);
                // A release less than 3 pixels from the press on both axes counts as a tap and
                // fires the view's click.
                if (xDiff < 3 && yDiff < 3)
                    zv.performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                zv.touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                zv.pointEnd.set(event.getX(), event.getY());
                zv.pointStart.set(zv.pointEnd);
                zv.touchMode = 2;
                break;
        }

        zv.setImageMatrix(zv.matrix);
        zv.invalidate();
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
