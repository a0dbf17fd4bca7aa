/*
 * BitmapDrawable that draws its bitmap turned by rotation degrees about its intrinsic centre;
 * setRotation stores the angle and invalidates so the next draw uses it.
 */
package app.bookdetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class RotatingBitmapDrawable extends BitmapDrawable {
	public float rotation;

	public RotatingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		int saveCount = canvas.save();
		// Save and restore keep the rotation from affecting later drawing; the pivot uses integer
		// halves, so a width of 101 pivots at 50.
		canvas.rotate(rotation, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
		super.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	public void setRotation(float value) {
		rotation = value;
		invalidateSelf();
	}
}
