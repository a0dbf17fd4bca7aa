/*
 * Draws one subject row entirely on its own canvas, with no child views and a fixed height of
 * 130dp. A right-aligned image is vertically centred, a bold title of up to two lines sits at the
 * left, a grey summary follows, and a divider runs along the bottom. The paints are static and
 * shared by every instance. Their sizes come from the application context when the class loads.
 * onDraw rebuilds both text layouts on each pass, using the running currentY to stack the summary
 * under the title.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import app.text.TextLayoutUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SubjectItemView extends View {
	public static TextPaint titlePaint = new TextPaint();
	public static TextPaint contentPaint = new TextPaint();
	public static Paint dividerPaint = new Paint();

	public int paddingTop = 0;
	public int textWidth;
	public int currentY = 0;
	public BitmapDrawable image = null;
	public Rect imageBounds = new Rect();
	public String name;
	public String content;
	public StaticLayout nameLayout;
	public StaticLayout contentLayout;

	static {
		titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 17));
		titlePaint.setAntiAlias(true);
		titlePaint.setFakeBoldText(true);
		titlePaint.setColor(Color.parseColor("#222222"));
		
		contentPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 14));
		contentPaint.setAntiAlias(true);
		contentPaint.setColor(Color.parseColor("#999999"));
		

		dividerPaint.setColor(Color.parseColor("#eeeeee"));
		dividerPaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 0.5f));
	}

	public SubjectItemView(Context context) {
		super(context);
		initView();
	}

	public SubjectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void drawImage(Canvas canvas) {
		if (image != null) {
			// Moves the fixed-size bounds so the image's right edge sits at the right padding and
			// it is vertically centred. Only the position changes, not the size set in initView.
			imageBounds.offsetTo(getWidth() - imageBounds.width() - getPaddingRight(), (getHeight() - imageBounds.height()) / 2);
			image.setBounds(imageBounds);
			image.draw(canvas);
		}
	}

	private void drawName(Canvas canvas) {
		if (!TextUtils.isEmpty(name)) {
			nameLayout = TextLayoutUtil.createLayout(name, textWidth, 2, titlePaint);
			canvas.save();
			canvas.translate(getPaddingLeft(), currentY);
			nameLayout.draw(canvas);
			// Advances currentY past the title plus a 12dp gap, so that drawContent, which runs
			// next, starts below it.
			currentY += nameLayout.getHeight();
			currentY += Util.dipToPixel(getContext(), 12);
			canvas.restore();
		}
	}

	private void initView() {
		setPadding(Util.dipToPixel(getContext(), 16), Util.dipToPixel(getContext(), 20), Util.dipToPixel(getContext(), 10), Util.dipToPixel(getContext(), 20));
		// Cached here because onDraw resets currentY to this value at the start of every pass.
		paddingTop = this.getPaddingTop();

		imageBounds = new Rect(0, 0, (int) getContext().getResources().getDimension(R.dimen.store_subject_image_width), (int) getContext().getResources().getDimension(R.dimen.store_subject_list_image_height));

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Text area width: for a width of 1080, an image of 300, left padding 48 and 40dp equal to
		// 120, the text gets 612px.
		textWidth = this.getWidth() - imageBounds.width() - getPaddingLeft() - Util.dipToPixel(getContext(), 40);
		
		// Must be reset on every pass, because drawName adds to it and it would otherwise keep
		// growing across redraws.
		currentY = paddingTop;

		drawImage(canvas);
		// Order matters: drawName sets nameLayout and advances currentY, and drawContent reads
		// both.
		drawName(canvas);
		drawContent(canvas);
		// Offsetting by half the stroke keeps the whole divider line inside the view's bottom
		// edge.
		float y = getHeight() - dividerPaint.getStrokeWidth() / 2f;
		canvas.drawLine(0, y, getWidth(), y, dividerPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Util.dipToPixel(getContext(), 130), View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setBitmap(Bitmap bitmap) {
		// Only this setter invalidates. setName and setContent just store the value, so the new
		// text shows at the next redraw.
		this.image = new BitmapDrawable(bitmap);
		this.invalidate();
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setName(String name) {
		this.name = name;
		
	}

	private void drawContent(Canvas canvas) {
		if (!TextUtils.isEmpty(content)) {
			int maxLine;
			// A title that fills two lines leaves room for only one summary line, so the total
			// stays within three lines.
			if (nameLayout != null && nameLayout.getLineCount() >= 2) {
				maxLine = 1;
			} else
				maxLine = 2;

			contentLayout = TextLayoutUtil.createLayout(content, textWidth, maxLine, contentPaint);
			canvas.save();
			
			canvas.translate(getPaddingLeft(), currentY);
			contentLayout.draw(canvas);
			canvas.restore();
		}
	}
}
