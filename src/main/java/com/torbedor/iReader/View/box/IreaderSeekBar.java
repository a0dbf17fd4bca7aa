/*
 * Draws a seek bar whose background drawable is stretched over the padded content area before the
 * standard bar and thumb are painted. It can also require touches to start on the thumb. setThumb
 * keeps a copy of the thumb so onTouchEvent can read its bounds, and touchSlop from
 * ViewConfiguration widens that hit area.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class IreaderSeekBar extends AppCompatSeekBar
{
	public Drawable backgroundDrawable;
	public Drawable thumbDrawable;
	public int touchSlop;
	/**
	 * Off by default, so the bar behaves like a normal SeekBar until setIsJustDownThumb(true).
	 */
	public boolean justDownThumb = false;//是否需要仅允许点击滑块进行设置

	public IreaderSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		backgroundDrawable = APP.getResources().getDrawable(R.drawable.seek_bar_background);
		initTouchSlop(context);
	}

	public IreaderSeekBar(Context context)
	{
		super(context);
		backgroundDrawable = APP.getResources().getDrawable(R.drawable.seek_bar_background);
		initTouchSlop(context);
	}


	public IreaderSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		backgroundDrawable = APP.getResources().getDrawable(R.drawable.seek_bar_background);
		initTouchSlop(context);
	}

	private void initTouchSlop(Context context)
	{
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public synchronized void onDraw(Canvas c)
	{
		c.save();
		c.translate(getPaddingLeft(), getPaddingTop());// 将位置移动画笔的坐标
		// Moves the origin to the centre of the padded area. With width 200 and padding 10 on each
		// side, the content is 180 and the centre is 100.
		c.translate((getWidth() - getPaddingLeft() - getPaddingRight()) >> 1, (getHeight() - getPaddingTop() - getPaddingBottom()) >> 1);
		// Bounds run from minus half to plus half of the content size, for example -90..90, so the
		// background fills the padded area exactly.
		backgroundDrawable.setBounds(-(getWidth() - getPaddingLeft() - getPaddingRight()) >> 1, -(getHeight() - getPaddingTop() - getPaddingBottom()) >> 1, (getWidth() - getPaddingLeft() - getPaddingRight()) >> 1, (getHeight() - getPaddingTop() - getPaddingBottom()) >> 1);
		backgroundDrawable.draw(c);
		// Restored before super.onDraw so the bar and thumb draw in normal coordinates.
		c.restore();
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean result = true;
		float x = event.getX();
		if (justDownThumb)
		{
			// Only the down event is filtered. If it is rejected, returning false makes the bar
			// ignore the rest of the gesture.
			if (event.getAction() == MotionEvent.ACTION_DOWN && thumbDrawable != null)
			{
				// The accepted band is the thumb bounds shifted by the thumb offset, widened by
				// touchSlop on each side. Bounds 50..80 with offset 10 and slop 8 accept x from 52
				// to 98.
				if ((x > thumbDrawable.getBounds().right + getThumbOffset() + touchSlop)
						|| (x < thumbDrawable.getBounds().left + getThumbOffset() - touchSlop))
					result = false;
			}
		}
		if (result) result = super.onTouchEvent(event);
		return result;
	}

	public void setIsJustDownThumb(boolean justDownThumb)
	{
		this.justDownThumb = justDownThumb;
	}

	@Override
	public void setThumb(Drawable thumb)
	{
		// thumbDrawable is only set through this override. While it is null, the thumb check is
		// skipped.
		thumbDrawable = thumb;
		super.setThumb(thumb);
	}

	public void setmBackgroundDrawable(Drawable mBackgroundDrawable)
	{
		this.backgroundDrawable = mBackgroundDrawable;
	}

}
