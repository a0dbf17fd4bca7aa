/*
 * Draws a white filled triangle on top of the image, centred horizontally with its base on the
 * bottom edge, shifted up by the bottom padding. onSizeChanged rebuilds the path whenever the size
 * changes, and onDraw only paints it, so the path is empty until the view has a size.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

public class TriangleImageView extends AppCompatImageView {
	public static Paint trianglePaint;
	public int triangleHeight = 0;
	public Path trianglePath = new Path();

	static {
		trianglePaint = new Paint();
		trianglePaint.setColor(Color.WHITE);
		trianglePaint.setStyle(Paint.Style.FILL);
	}

	public TriangleImageView(Context context) {
		super(context);

		initSize();
	}

	public TriangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initSize();
	}

	private void initSize() {
		triangleHeight = Util.dipToPixel(getContext(), 12);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Shifts the triangle up so its base sits at the top of the bottom padding rather than at
		// the view's edge.
		canvas.translate(0, -getPaddingBottom());
		canvas.drawPath(trianglePath, trianglePaint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int cx = getWidth() / 2;
		// The base is twice triangleHeight wide. For a width of 300, a height of 200 and
		// triangleHeight 36, the apex is at (150,164) and the base runs from (114,200) to
		// (186,200).
		int leftTop = getHeight() - triangleHeight;
		int leftBottom = getHeight();

		trianglePath.reset();
		trianglePath.moveTo(cx, leftTop);
		trianglePath.lineTo(cx - triangleHeight, leftBottom);
		trianglePath.lineTo(cx + triangleHeight, leftBottom);
		trianglePath.lineTo(cx, leftTop);

		

	}
}
