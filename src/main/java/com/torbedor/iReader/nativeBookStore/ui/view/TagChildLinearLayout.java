/*
 * A LinearLayout that paints a small text badge straddling the top edge of its last child.
 * setTagText measures the badge width, and layoutTag, run again after every layout, computes its
 * position and baseline from that child's current bounds. dispatchDraw paints the badge after the
 * children, so it appears on top of them.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TagChildLinearLayout extends LinearLayout {
	public TextPaint textPaint;
	public Drawable background;
	public int horizontalPadding;
	public String tagText;
	public int spacing;
	public int tagWidth;
	public int tagHeight;
	public int textX;
	public int textY;
	public int textAscent;

	public TagChildLinearLayout(Context context) {
		super(context);

		initPaint(context);

	}

	private void initPaint(Context context) {
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(Util.sp2px(context,10));
		textPaint.setColor(Color.WHITE);
		Resources resources = context.getResources();
		background = resources.getDrawable(R.drawable.book_detail_tag_btn_bg);
		spacing = Util.dipToPixel(context, 2);
		horizontalPadding = Util.dipToPixel(context, 5);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float bottom = fontMetrics.descent;
		float top = fontMetrics.ascent;
		textAscent = (int) Math.abs(top);
		int height = (int) (bottom - top);
		// Badge height is the font's ascent-to-descent span plus 2dp above and below.
		tagHeight = spacing * 2 + height;
	}
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A textX of 0 or less means layoutTag has not yet placed the badge, for example when
		// there were no children, so nothing is drawn.
		if(!TextUtils.isEmpty(tagText)&&textX>0){
			background.draw(canvas);
			canvas.drawText(tagText, textX, textY, textPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutTag();
	}

	public void setTagText(String tag) {
		// An empty or null tag is ignored, and any earlier tag stays shown.
		if (TextUtils.isEmpty(tag))
			return;
		tagText = tag;

		// Example: if the text measures 40px and horizontalPadding is 15px, the badge is 70px
		// wide.
		tagWidth = (int) textPaint.measureText(tagText) + horizontalPadding * 2;

		layoutTag();

	}

	private void layoutTag() {
		if (getChildCount() < 1)
			return;
		View childAt = getChildAt(getChildCount() - 1);
		// Half of the badge sits above the child's top edge.
		int top = childAt.getTop()-tagHeight/2;
		// Baseline is the badge top, plus the inner spacing, plus the ascent, so the glyph tops
		// start just inside the padding.
		textY = top + spacing + textAscent;
		// The badge's right edge extends 3dp past the child's right edge.
		int left = childAt.getRight()-tagWidth+Util.dipToPixel(getContext(), 3);
		textX = left + horizontalPadding;
		background.setBounds(left, top, left + tagWidth, top + tagHeight);
	}

	public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initPaint(context);

	}

	public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initPaint(context);

	}
}
