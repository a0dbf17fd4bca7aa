/*
 * Draws a one-line guide tip: a dark rounded box with a stroked border, an upward-pointing arrow
 * on its top edge, and four text segments alternating between white and a red highlight.
 * layoutForText must be called first, because it measures the text and sets the box width and
 * horizontal offset that onDraw reads; offsetY is fixed at construction from the menu head height
 * plus 70 dp. onDraw uses two save/restore blocks, one translated to the box origin for the frame
 * and one to the text baseline for the text, so the frame's clip does not affect the text.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewPreMagzine extends AppCompatTextView {
	public Path arrowPath;
	public float measuredWidth;
	public float contentWidth;
	public Paint textPaint;
	public int textHeight;
	public int textAscent;
	public int arrowSize;
	public int padding;
	public int offsetX;
	public int strokeWidth;
	public Paint strokePaint;
	public Paint shadowPaint;
	public int offsetY;
	public int boxHeight;

	public float clickWidth;
	public float clickTextWidth;
	public float fullTextWidth;

	public GuideViewPreMagzine(Context context) {
		super(context);

		initPaints(context);
	}

	private void initPaints(Context context) {
		arrowSize = Util.dipToPixel2(context, 10);
		strokeWidth = Util.dipToPixel2(context, 1);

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

		// The fill paint is the text view's own paint, so the semi-transparent black set here is
		// also what the view's paint carries.
		shadowPaint = getPaint();
		shadowPaint.setARGB(200, 0, 0, 0);

		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		textAscent = fontMetricsInt.ascent;
		padding = arrowSize;

		offsetY = +IMenu.MENU_HEAD_HEI
				+ Util.dipToPixel2(getContext(), 70);
		// Single-line box: one line height plus padding above and below.
		boxHeight = textHeight + padding * 2;

		// Cumulative prefix widths, used as x offsets so that each colored segment starts where
		// the previous one ended.
		clickWidth = textPaint.measureText("点击");
		clickTextWidth= textPaint.measureText("点击往期");
		fullTextWidth = textPaint.measureText("点击往期，可以");
	}

	public GuideViewPreMagzine(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(offsetX, offsetY);
		// Draw arrow
		arrowPath.reset();
		// The arrow is drawn in box coordinates, with its base on the top edge at the box's
		// horizontal center and its tip arrowSize above it.
		arrowPath.moveTo(contentWidth / 2 - arrowSize, 0);
		arrowPath.lineTo(contentWidth / 2, -arrowSize);
		arrowPath.lineTo(contentWidth / 2 + arrowSize, 0);
		canvas.drawPath(arrowPath, shadowPaint);
		arrowPath.close();

		// Each stroke starts strokeWidth further out than the fill base, so the slanted sides meet
		// the ends of the clipped border.
		canvas.drawLine(contentWidth / 2 - arrowSize - strokeWidth, 0, contentWidth / 2, -arrowSize, strokePaint);
		canvas.drawLine(contentWidth / 2 + arrowSize + strokeWidth, 0, contentWidth / 2,
				-arrowSize, strokePaint);

		// Create content box
		canvas.drawRoundRect(new RectF(0, 0, contentWidth, boxHeight), 20, 20,
				shadowPaint);
		RectF rect = new RectF(0, 0, contentWidth, boxHeight);
		// Clip region
		canvas.clipRect(contentWidth / 2 - arrowSize - strokeWidth, -strokeWidth,
				contentWidth / 2 + arrowSize + strokeWidth, strokeWidth,
				Region.Op.DIFFERENCE);
		canvas.drawRoundRect(rect, 20, 20, strokePaint);

		canvas.restore();

		canvas.save();
		// Text starts two paddings in from the box's left edge; padding minus the negative ascent
		// puts the top of the text one padding below the box's top.
		canvas.translate(offsetX + padding * 2, offsetY + padding - textAscent);
		// Draw text
		textPaint.setColor(Color.WHITE);
		canvas.drawText("点击", 0, 0, textPaint);
		textPaint.setColor(Color.rgb(0xe8, 0x55, 0x4d));
		canvas.drawText("往期", clickWidth, 0, textPaint);
		textPaint.setColor(Color.WHITE);
		canvas.drawText("，可以", clickTextWidth, 0, textPaint);
		textPaint.setColor(Color.rgb(0xe8, 0x55, 0x4d));
		canvas.drawText("查看所有期刊", fullTextWidth, 0, textPaint);
		canvas.restore();
	}

	public void layoutForText(String text) {
		measuredWidth = textPaint.measureText(text);
		// Two paddings on each side of the text, matching the padding * 2 text inset used in
		// onDraw.
		contentWidth = measuredWidth + padding * 4;
		// Centers the box on a point 175 dp from the display's right edge; e.g. a 1080 px display,
		// 175 dp = 350 px and contentWidth 400 give 1080 - 350 - 200 = 530.
		int offsetX = (int) ((DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 175) - contentWidth / 2));
		this.offsetX = offsetX;
	}
}
