/*
 * Draws a base bitmap, an optional cover bitmap stretched over it, and a progress overlay: a track
 * whose filled part grows with progress (0 to 100) plus a round icon chosen by mode. The
 * constructor stores the inputs, and initialize works out all the geometry once from the base
 * bitmap size. draw then paints base, cover and indicator in that order, so each later layer sits
 * on top. setColorFilter feeds both the base paint and the cover, while setProgressAndMode only
 * stores values, which show at the next draw.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class PageProgressDrawable extends BitmapDrawable {
	public Bitmap baseBitmap;
	public Rect bounds;
	public Paint bitmapPaint;
	public Paint strokePaint;

	public BitmapDrawable coverDrawable;

	public Context context;

	public float progress;
	public int mode;

	public int padding;
	public int trackWidth;
	public int strokeWidth;
	public int centerX;
	public int centerY;
	public Path arrowPath;
	public int radius;
	public int strokeInset;
	public int trackBottom;

	public GradientDrawable frontDrawable;
	public GradientDrawable backDrawable;
	public ColorFilter colorFilter;

	public int getMode() {
		return mode;
	}

	public void setProgressAndMode(float progress, int mode) {
		this.progress = progress;
		this.mode = mode;
	}
	
	/**
	 * baseBitmap must be non-null, because initialize reads its width and height; a null or
	 * recycled cover is skipped and leaves coverDrawable null.
	 */
	public PageProgressDrawable(Context context, Bitmap baseBitmap,
			Bitmap coverBitmap, float progress, int mode) {
		super();
		this.baseBitmap = baseBitmap;
		this.progress = progress;
		this.mode = mode;
		this.context = context;
		if (coverBitmap != null
				&& !coverBitmap.isRecycled()) {
			this.coverDrawable = new BitmapDrawable(
					coverBitmap);
		}
		initialize();
	}

	/**
	 * Geometry is not recomputed here; the new cover is stretched to the base bitmap bounds at the
	 * next draw.
	 */
	public void setCoverBitmap(Bitmap coverBitmap) {
		if(!BitmapUtils.isBitmapInvalid(coverBitmap)) {
			this.coverDrawable = new BitmapDrawable(coverBitmap);
		} else {
			this.coverDrawable = null;
		}
	}

	private void initialize() {
		this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		this.bounds = new Rect(0, 0, baseBitmap.getWidth(),
				baseBitmap.getHeight());

		this.frontDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_front_shape);
		this.backDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_back_shape);

		// Half the width and half the height give the icon center; for example, a 200x300 bitmap
		// centers at (100, 150).
		this.centerX = bounds.right>>1;
		this.centerY = bounds.bottom>>1;
		this.padding = Util.dipToPixel2(context, 6);
		this.trackWidth = bounds.right-(padding<<1);
		this.strokeWidth= Util.dipToPixel2(context, 10);

		this.arrowPath = new Path();
		this.radius = Util.dipToPixel2(context, 17);
		this.strokeInset = Util.dipToPixel2(context, 1);
		// Top of the track: the track sits one stroke width above the bottom edge and is one
		// stroke width tall.
		this.trackBottom = bounds.bottom-(strokeWidth<<1);

		this.strokePaint = new Paint();
		this.strokePaint.setAntiAlias(true);
	}

	/**
	 * 绘制封面
	 * 绘制指示器
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.drawBitmap(this.baseBitmap, 0, 0, this.bitmapPaint);
		if (this.coverDrawable != null) {
			this.coverDrawable.setColorFilter(colorFilter);
			// The cover is scaled to the full base bitmap rectangle whatever its own size.
			this.coverDrawable.setBounds(this.bounds);
			this.coverDrawable.draw(canvas);
		}
		drawIndicator(canvas);
	}

	/**
	 * Size reports follow the base bitmap so a view wraps to it, and give 0 when it is null.
	 */
	public int getIntrinsicHeight() {
		return this.baseBitmap == null ? 0 : this.baseBitmap.getHeight();
	}

	public int getIntrinsicWidth() {
		return this.baseBitmap == null ? 0 : this.baseBitmap.getWidth();
	}

	public int getMinimumHeight() {
		return this.baseBitmap == null ? 0 : this.baseBitmap.getHeight();
	}

	public int getMinimumWidth() {
		return this.baseBitmap == null ? 0 : this.baseBitmap.getWidth();
	}

	/**
	 * 绘制拖动指示器，根据不同的模式进行绘制
	 * 
	 * @param canvas
	 */
	private void drawIndicator(Canvas canvas) {
		// Modes 0 and 4 draw neither track nor icon; modes other than 1, 2, 3 and 5 draw the track
		// only.
		if(mode==4||mode==0)
			return;
		final Paint _paint = this.strokePaint;
		// 创建画笔来之绘制半透明内容
		_paint.reset();
		_paint.setAntiAlias(true);
		_paint.setStyle(Paint.Style.FILL_AND_STROKE);
		_paint.setStrokeJoin(Paint.Join.ROUND);
		_paint.setStrokeCap(Paint.Cap.ROUND);
		_paint.setStrokeWidth(strokeWidth);

		// Right edge of the filled part: width 200, padding 12 and inset 2 give trackWidth 176, so
		// progress 50 yields 12 + 88 - 2 = 98; negative results clamp to 0.
		int realProgress = (int) (padding + trackWidth*(progress/100.0F) - strokeInset);
		realProgress = realProgress <=0 ? 0:realProgress;
		backDrawable.setBounds(new Rect(padding, trackBottom,
				padding+trackWidth,
				trackBottom+strokeWidth));
		// The front bar is inset by strokeInset on the left, top and bottom so the back track
		// shows around it, and the back is drawn first so the front lies on top.
		frontDrawable.setBounds(new Rect(strokeInset+padding, trackBottom+strokeInset,
				realProgress,
				trackBottom+strokeWidth-strokeInset));
		backDrawable.draw(canvas);
		frontDrawable.draw(canvas);

		_paint.setShader(null);
		_paint.setMaskFilter(null);
		_paint.setColor(0x99009900);
		// Each icon is a semi-transparent black disc of the given radius with a semi-transparent
		// white mark: two lines of 5/6 radius for 3, two bars a quarter radius either side of
		// center for 1 and 5, and a triangle for 2.
		switch (mode) {
			case 3:
				// clock hands
				_paint.setColor(0x88000000);
				canvas.drawCircle(centerX, centerY, radius, _paint);

				_paint.setStrokeWidth(strokeWidth / 3);
				_paint.setColor(0x88FFFFFF);
				canvas.drawLine(centerX, centerY, centerX, centerY - radius
						* 5 / 6, _paint);
				canvas.drawLine(centerX, centerY, centerX + radius * 5 / 6,
						centerY, _paint);
				break;
			case 1:
			case 5:
				// pause bars
				_paint.setColor(0x88000000);
				canvas.drawCircle(centerX, centerY, radius, _paint);

				_paint.setStrokeWidth(strokeWidth / 2);
				_paint.setColor(0x88FFFFFF);
				canvas.drawLine(centerX-radius/4,centerY+radius/2,centerX-radius/4,centerY-radius/2,_paint);
				canvas.drawLine(centerX+radius/4,centerY+radius/2,centerX+radius/4,centerY-radius/2,_paint);
				break;
			case 2:
				// play triangle
				_paint.setColor(0x88000000);
				canvas.drawCircle(centerX, centerY, radius, _paint);

				_paint.setStrokeWidth(strokeWidth / 2);
				arrowPath.reset();
				arrowPath.moveTo(centerX - radius / 2, centerY - radius / 2);
				arrowPath.lineTo(centerX + radius / 2, centerY);
				arrowPath.lineTo(centerX - radius / 2, centerY + radius / 2);
				arrowPath.close();
				_paint.setColor(0x88FFFFFF);
				canvas.drawPath(arrowPath, _paint);
				break;
			default:
				break;
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// The filter is kept for the cover, which applies it in draw, and is also set on the paint
		// used for the base bitmap.
		colorFilter = cf;
		bitmapPaint.setColorFilter(cf);
	}

}
