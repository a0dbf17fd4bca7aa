/*
 * Image view that can paint an extra drawable beneath its normal content and a thin stroked
 * rectangle over it. draw insets the drawable by 5 dip inside the canvas clip bounds, lets the
 * superclass paint background and image on top, then adds the border when roundBorder is set.
 * setLabel builds the paints, including the stroke paint the border uses.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class ImageViewStyle extends AppCompatImageView {

	public Paint strokePaint;
	public Paint textPaint;
	public int textOffset;
	public String text;
	public Drawable drawable;
	public Rect clipRect;
	public RectF roundRect;
	public boolean roundBorder;

	public ImageViewStyle(Context context) {
		super(context);
	}

	public ImageViewStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewStyle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void draw(Canvas canvas) {
		Rect clip = canvas.getClipBounds();
		// save and restore limit the clipRect call to the extra drawable, so super.draw below
		// paints without the inset clip.
		canvas.save();

		if (drawable != null) {
			int padding = Util.dipToPixel(getContext(), 5);
			int pl = clip.left + padding;
			int pt = clip.top + padding;
			int pr = clip.right - padding;
			int pb = clip.bottom - padding;

			clipRect = new Rect(pl, pt, pr, pb);
			canvas.clipRect(clipRect);
			drawable.setBounds(clipRect);
			drawable.draw(canvas);

		} 
		canvas.restore();
		
		// This runs after the extra drawable, so the view's own background and image are painted
		// over it.
		super.draw(canvas);
		
		int width = getMeasuredWidth();
		// strokePaint is only created by setLabel, so setLabel must run before a border is drawn.
		// Horizontal edges come from the measured width and vertical ones from the clip; with
		// width 100 and a 10 px padding, left is 11 and right is 89.
		if(roundBorder){
			int padding = Util.dipToPixel(getContext(), 5);
			int left = padding + 1;
			int top = (int) (clip.top + 1 + padding);
			int right = width - 1 - padding;
			int bottom = (int) (clip.bottom - 1 - padding);
			roundRect = new RectF(left, top, right, bottom);
			canvas.drawRoundRect(roundRect, 1, 1, strokePaint);
		}
		
	}

	public void setDrawable(Drawable d) {
		drawable = d;
	}

	public void setLabel(int color, String text, int textColor) {
		
		this.text = text;
		LOG.I("LOG", text);
		strokePaint = new Paint();
		strokePaint.setColor(color);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
		strokePaint.setTextAlign(Paint.Align.CENTER);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(Util.inToPixel(APP.getAppContext(), (float)0.07));
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		Paint.FontMetricsInt fmi = strokePaint.getFontMetricsInt();
		textOffset = (fmi.bottom - fmi.top) / 2;
	}

	public void setRoundBorder(boolean box) {
		this.roundBorder = box;
	}
	
}
