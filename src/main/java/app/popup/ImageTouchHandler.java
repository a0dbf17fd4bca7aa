/*
 * Touch listener that lets an ImageView be dragged with one finger and pinch-zoomed with two,
 * rebuilding the matrix on every move from the matrix saved when the gesture began. A double tap,
 * a single tap while currentScale is 1, and lifting a finger after dragging within 10 px of the
 * left edge each send message 2 to the supplied handler. While a drag is at that edge, the image
 * is drawn at alpha 120 and tinted red.
 */
package app.popup;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import app.core.MotionEventAccessor;

public class ImageTouchHandler implements View.OnTouchListener {

	public Handler handler = null;

	public Matrix matrix = new Matrix();

	public GestureDetector gestureDetector = null;

	public Matrix startMatrix = new Matrix();

	public int mode = 0;
	public final static int MODE_NONE = 0;
	public final static int MODE_DRAG = 1;
	public final static int MODE_ZOOM = 2;

	public PointF startPoint = new PointF();

	public PointF midPoint = new PointF();

	/**
	 * Finger distance when the second pointer goes down; the zoom scale is the current distance
	 * divided by this.
	 */
	public float startDistance = 1f;
	
	/**
	 * Set while a drag keeps the finger within 10 px of the left edge; on release it sends message
	 * 2 and is reset.
	 */
	public boolean edgeReached = false;
	
	public int alpha;

	/**
	 * 记录当前缩放
	 */
	public float currentScale = 1f;

	public ImageView imageView = null;

	public ImageTouchHandler(Handler handler) {
		this.handler = handler;
		gestureDetector = new GestureDetector(new GestureListener());
		MotionEventAccessor.initMethods();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Reset to full opacity on every event, so dimming lasts only while the edge condition
		// holds.
		alpha = 255;
		
		imageView = (ImageView) v;

		// The MATRIX scale type is needed for setImageMatrix to take effect.
		imageView.setScaleType(ScaleType.MATRIX);

		// Taps consumed by the gesture detector skip drag and zoom handling.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(imageView.getImageMatrix());
			startMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = MODE_DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);
			// Fingers 10 px apart or less do not start a zoom, which also keeps very small
			// divisors out of the scale.
			if (startDistance > 10f) {
				startMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				mode = MODE_ZOOM;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			mode = MODE_NONE;
			if(edgeReached){
				handler.sendEmptyMessage(2);
				edgeReached = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {
				matrix.set(startMatrix);
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
				if(event.getX() < 10){
					edgeReached = true;
					alpha = 120;
				}else{
					edgeReached = false;
				}
				
			} else if (mode == MODE_ZOOM) {
				float endDistance = spacing(event);
				if (endDistance > 10f) {
					matrix.set(startMatrix);
					// The scale is relative to the pinch start: 200 px growing to 300 px gives
					// 1.5, applied about the midpoint fixed when the second finger went down.
					currentScale = endDistance / startDistance;
					matrix.postScale(currentScale, currentScale, midPoint.x,
							midPoint.y);
				}
			}
			break;
		}

		imageView.setImageMatrix(matrix);
		imageView.setAlpha(alpha);
		
		if(edgeReached){
			imageView.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		}else{
			imageView.setColorFilter(null);
		}
		

		return true;
	}

	private float spacing(MotionEvent event) {
		float x = MotionEventAccessor.getX(event, 0) - MotionEventAccessor.getX(event, 1);
		float y = MotionEventAccessor.getY(event, 0) - MotionEventAccessor.getY(event, 1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = MotionEventAccessor.getX(event, 0) + MotionEventAccessor.getX(event, 1);
		float y = MotionEventAccessor.getY(event, 0) + MotionEventAccessor.getY(event, 1);
		point.set(x / 2, y / 2);
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent event) {
			handler.sendEmptyMessage(2);

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			// currentScale keeps the last pinch ratio, so after any pinch that does not end at
			// exactly 1, a single tap sends nothing.
			if (currentScale == 1f) {
				handler.sendEmptyMessage(2);
			}
			return true;
		}
	}
}
