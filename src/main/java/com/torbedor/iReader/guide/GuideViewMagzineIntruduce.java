/*
 * Draws a guide overlay: a dark rounded box holding three lines of fixed text, with one part of
 * the text in a red highlight, and a right-pointing arrow on the box's right edge, centered
 * vertically on the screen. initPaints measures font metrics and converts the fixed dp sizes once,
 * at construction. setDrawText then sets textWidth, which is both the box width and the arrow's x
 * base, so it must run before the first draw or the box has zero width. onDraw places the box to
 * the left of a cover-width column at the right of the display, and it restores the canvas so its
 * clip does not carry over.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewMagzineIntruduce extends View {
	public Paint textPaint;
	public Paint shadowPaint;
	public Paint strokePaint;
	public Path arrowPath;
	public RectF boxRect;

	/**
	 * Box width in pixels; it stays 0 until setDrawText is called.
	 */
	public float textWidth;

	public int textHeight;
	public int textAscent;
	public int boxHeight;
	public int contentHeight;
	public int strokeWidth;
	public int arrowSize;
	public int largeSize;
	public int cornerGap;
	public int arrowOffset;

	public int padding;
	public int lineSpacing;
	public int textInset;
	public Context context;

	public float firstLineWidth;
	public float secondLineWidth;

	public Paint fillPaint;

	public float spareFloat;

	public String text;

	public GuideViewMagzineIntruduce(Context context) {
		super(context);

		initPaints(context);
	}

	private void initPaints(Context context) {
		// Sizes are converted from dp once here; padding below reuses arrowSize, so changing the
		// arrow size also changes the box's vertical padding.
		arrowSize = Util.dipToPixel2(context, 10);
		strokeWidth = Util.dipToPixel2(context, 1);
		textInset = Util.dipToPixel2(context, 15);
		lineSpacing = Util.dipToPixel2(context, 5);
		largeSize = Util.dipToPixel2(context, 50);
		cornerGap = Util.dipToPixel2(context, 20);
		arrowOffset = Util.dipToPixel2(context, 45);

		this.context = context;
		fillPaint = new Paint();
		arrowPath = new Path();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);

		shadowPaint = new Paint();
		shadowPaint.setARGB(200, 0, 0, 0);

		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		// Full line height from the font's top to its bottom; together with lineSpacing it is the
		// step between lines.
		textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		textAscent = fontMetricsInt.ascent;
		padding = arrowSize;

		boxRect = new RectF();
		boxHeight = textHeight + padding * 2;
		// Room for three lines, padding above and below, and two gaps; e.g. textHeight 40, padding
		// 20 and lineSpacing 10 give 120 + 40 + 20 = 180 px.
		contentHeight = textHeight * 3 + padding * 2 + lineSpacing * 2;

		// Widths of the first two line prefixes, so the segments that follow them can start right
		// after them on the same baseline.
		firstLineWidth = textPaint.measureText("本杂志所有期刊，");
		secondLineWidth = textPaint.measureText("在此列表展示");
	}

	public GuideViewMagzineIntruduce(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();

		fillPaint.setAntiAlias(true);
		fillPaint.setARGB(200, 0, 0, 0);

		// Box left edge: starting from the display's right edge, step back by the arrow offset,
		// the cover width, the box width and the corner gap, so the arrow tip lands to the left of
		// the cover column.
		int x = (int) (DeviceInfor.DisplayWidth() - arrowOffset
				- BookImageView.coverWidth - textWidth - cornerGap);
		// Centers the box vertically on the display.
		int y = (DeviceInfor.DisplayHeight() / 2) - (contentHeight / 2);

		// draw arrow
		arrowPath.reset();
		// Triangle whose base lies on the box's right edge and whose tip sits arrowSize to the
		// right, at the box's mid-height.
		arrowPath.moveTo(x + textWidth, y + contentHeight / 2 - arrowSize);
		arrowPath.lineTo(x + textWidth + arrowSize, y + contentHeight / 2);
		arrowPath.lineTo(x + textWidth, y + contentHeight / 2 + arrowSize);
		canvas.drawPath(arrowPath, fillPaint);
		arrowPath.close();

		// Only the two slanted sides are stroked, which leaves the base open so the arrow merges
		// with the box.
		canvas.drawLine(x + textWidth, y + contentHeight / 2 - arrowSize, x
				+ textWidth + arrowSize, y + contentHeight / 2, strokePaint);
		canvas.drawLine(x + textWidth, y + contentHeight / 2 + arrowSize, x
				+ textWidth + arrowSize, y + contentHeight / 2, strokePaint);

		// draw box
		canvas.drawRoundRect(new RectF(x, y, x + textWidth, y + contentHeight),
				20, 20, fillPaint);
		RectF rect = new RectF(x, y, x + textWidth, y + contentHeight);
		// clip region
		canvas.clipRect(x + textWidth - strokeWidth,
				y + contentHeight / 2 - arrowSize, x + textWidth + strokeWidth,
				y + contentHeight / 2 + arrowSize, Region.Op.DIFFERENCE);
		canvas.drawRoundRect(rect, 20, 20, strokePaint);

		// draw text
		int startX = x + textInset;
		// Baseline of the first line: subtracting the negative ascent moves down from the top, and
		// arrowSize adds the top padding.
		int startY = y - textAscent + arrowSize;
		canvas.drawText("本杂志所有期刊，", startX, startY, textPaint);
		// The paint color is switched for each segment and set back to white before the last two
		// segments, so the next onDraw starts the first line in white again.
		textPaint.setColor(Color.rgb(0xe8, 0x55, 0x4d));
		canvas.drawText("仅", startX + firstLineWidth, startY, textPaint);
		canvas.drawText("在此列表展示", startX, startY + lineSpacing + textHeight,
				textPaint);
		textPaint.setColor(Color.WHITE);
		canvas.drawText("，不在", startX + secondLineWidth, startY + lineSpacing
				+ textHeight, textPaint);
		canvas.drawText("书架单独显示", x + textInset, startY + lineSpacing * 2
				+ textHeight * 2, textPaint);

		canvas.restore();
	}

	/**
	 * Converts dp to pixels and adds 1 before truncating, so the result is at most one pixel
	 * larger than the exact value; e.g. 10 dp at density 1.5 gives 15 + 1 = 16.
	 */
	public final int dipToPixel(Context context, int dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, metrics) + 1);
	}

	public void setDrawText(String text) {
		// The width is the measured first line, including its highlighted character, plus 30 dp;
		// this leaves textInset on the left and extra room on the right.
		textWidth = textPaint.measureText("本杂志所有期刊，仅")
				+ Util.dipToPixel2(APP.getAppContext(), 30);
	}

}
