/*
 * Paints a book cover tile in fixed layers: the cover image or a fallback with wrapped text and a
 * caption, a dimming mask, a progress bar with a status glyph, a corner badge and a bottom bar
 * with a label. Callers set the cover, flags and progress fields, then call layoutBounds so
 * centerX and centerY exist before draw runs. Paints and resource drawables are built lazily on
 * first use and kept in fields. Layout values worked out from getBounds at that moment
 * (maxTextWidth, barWidth, barTop) stay fixed for later draws, even if the bounds change.
 */
package app.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookPosition;

import app.util.BitmapUtils;

public class CoverDrawable extends BitmapDrawable {

	/**
	 * Leaves mCoverBitmap and mTxtPageTxt null, so every size getter reports 0 and no wrapped text
	 * is drawn until they are assigned.
	 */
	public CoverDrawable(Context context) {
		mContext = context;
		initDrawables(context);
	}

	/**
	 * The bitmap is the fallback that drawCover stretches when no cover was set through
	 * setCoverBitmap; pageText is wrapped onto the tile only while coverDrawable is null.
	 */
	public CoverDrawable(Context context, String pageText, Bitmap bitmap) {
		mContext = context;
		mTxtPageTxt = pageText;
		mCoverBitmap = bitmap;
		initDrawables(context);
	}

	private void initDrawables(Context context) {
		mMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		// Both gradients fade from fully transparent to a partly opaque grey; drawLoading places
		// them just above and just below the bottom bar.
		mShadeTopDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0x00000000, 0x88333333 });
		mShadeBottomDrawable = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] { 0x00000000, 0x88333333 });
		mPaint = new Paint();
	}

	/**
	 * The centre comes from the bitmap size through getMinimumWidth and getMinimumHeight, not from
	 * the rectangle passed in: a 200x300 bitmap gives centerX 100 and centerY 150 whatever bounds
	 * are set, and with no bitmap both are 0.
	 */
	public void layoutBounds(int left, int top, int right, int bottom) {
		setBounds(left, top, right, bottom);
		centerX = getMinimumWidth() / 2;
		centerY = getMinimumHeight() / 2;
	}

	/**
	 * All four size getters report the fallback bitmap's size, or 0 without one; coverDrawable has
	 * no effect on them.
	 */
	@Override
	public int getIntrinsicWidth() {
		if (mCoverBitmap == null)
			return 0;
		return mCoverBitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		if (mCoverBitmap == null)
			return 0;
		return mCoverBitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		if (mCoverBitmap == null)
			return 0;
		return mCoverBitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		if (mCoverBitmap == null)
			return 0;
		return mCoverBitmap.getHeight();
	}

	/**
	 * Later layers paint over earlier ones, so the mask darkens the cover and its text but not the
	 * progress bar, badge or bottom bar.
	 */
	@Override
	public void draw(Canvas canvas) {
		drawCover(canvas);
		drawWrappedText(canvas);
		drawMask(canvas);
		drawProgress(canvas);
		drawBadge(canvas);
		drawLoading(canvas);
	}

	private void drawCover(Canvas canvas) {
		// A usable cover needs coverDrawable set and a bitmap that passes
		// BitmapUtils.isBitmapInvalid; the ternary keeps getBitmap from being called on a null
		// drawable.
		boolean coverOk = !BitmapUtils.isBitmapInvalid(coverDrawable == null ? null : coverDrawable.getBitmap())
				&& coverDrawable != null;
		if (!coverOk) {
			// Fallback path: stretch mCoverBitmap over the bounds when present, then always try
			// the bottom caption.
			if (mCoverBitmap != null && mMaskPaint != null) {
				canvas.drawBitmap(mCoverBitmap, null, getBounds(), mMaskPaint);
			}
			drawTitle(canvas);
			return;
		}
		// coverFilter is the same filter set on mMaskPaint, so the cover and the overlay drawn
		// next are tinted alike.
		coverDrawable.setColorFilter(coverFilter);
		coverDrawable.setBounds(getBounds());
		coverDrawable.draw(canvas);

		// The R.drawable.cover bitmap is stretched over the whole cover as an overlay and is
		// skipped if it is null or already recycled.
		Bitmap maskBitmap = VolleyLoader.getInstance().get(mContext, R.drawable.cover);
		if (maskBitmap != null && !maskBitmap.isRecycled()) {
			canvas.drawBitmap(maskBitmap, null, getBounds(), mMaskPaint);
		}
	}

	/**
	 * Greedy line breaker that runs only without a real cover. It adds per-character widths, and
	 * when a line passes maxTextWidth it breaks after the last space seen (e) or at the
	 * overflowing character, then moves the baseline down one text height. Lines are centred on
	 * centerX because mTitlePaint aligns to centre.
	 */
	private void drawWrappedText(Canvas canvas) {
		if (coverDrawable != null)
			return;
		if (TextUtils.isEmpty(mTxtPageTxt))
			return;

		// Must run before the width and top reads below: on first call it sets maxTextWidth and
		// mTitleTopSpace.
		initTitlePaint();

		final StringBuilder txtPage = new StringBuilder(mTxtPageTxt);
		final int count = txtPage.length();
		float[] widths = new float[count];
		mTitlePaint.getTextWidths(mTxtPageTxt, widths);
		Paint.FontMetricsInt fm = mTitlePaint.getFontMetricsInt();
		// Full line height from the font's top to bottom, e.g. top -12 and bottom 3 give 15.
		int textHeight = fm.bottom - fm.top;

		int x = centerX, y = mTitleTopSpace;
		// 去除文字越距不显示半行内容
		int mRemovedHeight = getBounds().bottom - mTitleTopSpace - textHeight;

		// s is the start of the current line, i the scan position and textWidth the summed width
		// of characters s through i.
		int s = 0;
		int i = 0;
		float textWidth = 0;
		// 下一行的起始位置，-1 表示当前行没有可断开的空格
		int e = -1;
		// The loop stops when the baseline reaches the cutoff as well as at the end of the text.
		for (; i < count && y < mRemovedHeight; i++) {
			char c = txtPage.charAt(i);
			textWidth += widths[i];
			if (textWidth > maxTextWidth) {
				int nextY = y + textHeight;
				// The following line would pass the cutoff, so this is the last line drawn and its
				// end is marked with dots.
				if (nextY > mRemovedHeight) {
					// 最后一行，末尾替换为省略号
					if (count < i - 2)
						txtPage.append("..");
					else {
						int prev = i - 1;
						txtPage.setCharAt(i, '.');
						txtPage.setCharAt(prev, '.');
						i = prev - 1 + 3;
					}
					canvas.drawText(txtPage, s, i, x, y, mTitlePaint);
					s = i;
				} else if (c != ' ' && e >= 0) {
					if (e > s) {
						canvas.drawText(txtPage, s, e, x, y, mTitlePaint);
						s = e;
					} else {
						c = txtPage.charAt(s);
					}
				} else { // 当前行找不到空格，直接截断
					canvas.drawText(txtPage, s, i, x, y, mTitlePaint);
					s = i;
				}
				// Restarting from s works because the loop's i++ moves on to s+1 while textWidth
				// already holds the width of character s, so nothing is counted twice; a break at
				// e = 5 continues with textWidth = widths[5] and i = 6.
				i = s;

				// 默认下一行
				y = nextY;
				// After the dots branch s can equal count, so the guard keeps widths from being
				// read past its end.
				textWidth = s < count ? widths[s] : 0;
				e = -1;
			}
			if (c == ' ') {
				e = i + 1; // 空格后为一下行起始
			} else if (c > '\u00ff') { // 非拉丁字符可在任意位置换行
				e = -1;
			}
		}

		// Flushes the text left pending when the loop ended, if there is still room above the
		// cutoff.
		if (s < i && y < mRemovedHeight)
			canvas.drawText(txtPage, s, i, x, y, mTitlePaint);

	}

	/**
	 * Draws the caption centred near the bottom edge with a short horizontal tick on each side.
	 * mTitle is resolved once from textResId and then kept, so a later change to textResId has no
	 * effect while mTitle is non-null; an empty result draws nothing.
	 */
	private void drawTitle(Canvas canvas) {
		if (mTitle == null) {
			mTitle = BitmapUtils.getFormatName(textResId);
		}
		if (TextUtils.isEmpty(mTitle)) {
			return;
		}
		initTextPaint();
		int x = getBounds().width() / 2;
		// The baseline is set so that descenders end TITLE_BOTTOM_MARGIN above the bottom edge.
		int y = getBounds().bottom - (int) titlePaint.descent() - TITLE_BOTTOM_MARGIN;
		canvas.drawText(mTitle, x, y, titlePaint);

		Rect rect = new Rect();
		titlePaint.getTextBounds(mTitle, 0, mTitle.length(), rect);
		int nameWidth = rect.width();
		// h is the text height, so y + ascent + h / 2 is the text's vertical middle: ascent -12
		// and descent 3 give h 15 and a middle at y - 5.
		int h = (int) (Math.abs(titlePaint.ascent()) + titlePaint.descent());
		int width = TICK_LENGTH;
		// Left edge of the centred text; for a width of 300 and a name 100 wide, left is 100, so
		// one tick ends LINE_GAP before 100 and the other starts LINE_GAP after 200.
		int left = (getBounds().width() - nameWidth) / 2;
		int space = LINE_GAP;
		canvas.drawLine(left - space - width, (int) (y + titlePaint.ascent() + h / 2), left - space,
				(int) (y + titlePaint.ascent() + h / 2), titlePaint);
		left += nameWidth + space;
		canvas.drawLine(left, (int) (y + titlePaint.ascent() + h / 2), left + width,
				(int) (y + titlePaint.ascent() + h / 2), titlePaint);

	}

	/**
	 * Unless setHideMask(true) was called, lays roughly half-opaque black over a rectangle from
	 * the canvas origin with the bitmap's size.
	 */
	private void drawMask(Canvas canvas) {
		if (!mHideMask) {
			Paint paint = new Paint();
			paint.setARGB(0x7f, 0, 0, 0);
			canvas.drawRect(0, 0, getMinimumWidth(), getMinimumHeight(), paint);
		}
	}

	/**
	 * Runs only while showLoading is set. The R.drawable.cover_news bitmap is fetched once and
	 * cached in mBadgeBitmap, then drawn at its natural size against the top-right corner.
	 */
	private void drawBadge(Canvas canvas) {
		if (!showLoading) {
			return;
		}
		if (mBadgeBitmap == null) {
			mBadgeBitmap = VolleyLoader.getInstance().get(mContext, R.drawable.cover_news);
		}
		if (mBadgeBitmap == null) {
			return;
		}
		Rect rectDest = new Rect(getBounds().right - mBadgeBitmap.getWidth(), getBounds().top, getBounds().right,
				mBadgeBitmap.getHeight());
		canvas.drawBitmap(mBadgeBitmap, null, rectDest, null);
	}

	/**
	 * 初始化进度paint
	 */
	private void initPaints() {
		if (mProgressPaint != null)
			return;

		mProgressPaint = new Paint();
		mProgressPaint.setAntiAlias(true);

		mPaddingLeft = PROGRESS_PADDING_LEFT;
		mPaintWidth = PROGRESS_RING_PADDING;
		// The bar spans the right edge minus the left padding on both sides: right 300 and padding
		// 12 give 276.
		barWidth = getBounds().right - (mPaddingLeft << 1);

		mRingRadius = RING_RADIUS;
		// The bar sits below the centre ring, two PROGRESS_PADDING steps under its lower edge.
		barTop = centerY + mRingRadius + PROGRESS_PADDING * 2;

		progressInset = RING_INSET;
	}

	/**
	 * 绘制进度条
	 * 
	 * @param canvas
	 */
	private void drawProgress(Canvas canvas) {
		// Nothing is drawn when there is no progress object or its status is 0.
		if (progress == null) {
			return;
		}
		if (progress.status == 0) {
			return;
		}

		initPaints();
		// Each glyph below narrows the stroke and changes the colour, so the reset and these
		// settings restore a known state on every draw.
		mProgressPaint.reset();

		mProgressPaint.setAntiAlias(true);
		mProgressPaint.setStyle(Style.FILL_AND_STROKE);
		mProgressPaint.setStrokeJoin(Join.ROUND);
		mProgressPaint.setStrokeCap(Cap.ROUND);
		mProgressPaint.setStrokeWidth(mPaintWidth);

		// Clamps the fraction so the fill cannot run past the track; the clamp is written back
		// into the shared BookPosition, while values below 0 are handled by the progressEnd floor.
		if (progress.percent > 1.0f) {
			progress.percent = 1.0f;
		}
		// Right edge of the fill: padding 12, barWidth 276, percent 0.5 and inset 2 give 12 + 138
		// - 2 = 148.
		int progressEnd = (int) (mPaddingLeft + barWidth * progress.percent - progressInset);
		if (progressEnd <= 0) {
			progressEnd = 0;
		}

		// Both shapes are loaded together the first time, so checking progressFront alone is
		// enough.
		if (progressFront == null) {
			progressFront = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_front_shape);
			progressBack = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_back_shape);
		}
		progressBack.setBounds(new Rect(mPaddingLeft, barTop, mPaddingLeft + barWidth, barTop + mPaintWidth));
		// The fill sits inside the track, inset by progressInset on the top, left and bottom, and
		// its right edge follows progressEnd.
		progressFront.setBounds(new Rect(mPaddingLeft + progressInset, barTop + progressInset, progressEnd, barTop
				+ mPaintWidth - progressInset));
		progressBack.draw(canvas);
		progressFront.draw(canvas);
		mProgressPaint.setShader(null);
		mProgressPaint.setMaskFilter(null);
		mProgressPaint.setColor(0x99000000);

		tickPath = new Path();

		// Status picks the glyph drawn over a translucent dark circle at the centre: 2 is a closed
		// triangle pointing right, 1 is two vertical bars and 3 is two hands pointing up and
		// right; any other status draws only the bar.
		switch (progress.status) {
		case 2:
			mProgressPaint.setColor(0x88000000);
			canvas.drawCircle(centerX, centerY, mRingRadius, mProgressPaint);
			mProgressPaint.setStrokeWidth(mPaintWidth / 2);
			tickPath.reset();
			tickPath.moveTo(centerX - mRingRadius / 2, centerY - mRingRadius / 2);
			tickPath.lineTo(centerX + mRingRadius / 2, centerY);
			tickPath.lineTo(centerX - mRingRadius / 2, centerY + mRingRadius / 2);
			tickPath.close();
			mProgressPaint.setColor(0x88FFFFFF);
			canvas.drawPath(tickPath, mProgressPaint);
			break;
		case 1:
			mProgressPaint.setColor(0x88000000);
			canvas.drawCircle(centerX, centerY, mRingRadius, mProgressPaint);
			mProgressPaint.setStrokeWidth(mPaintWidth / 2);
			mProgressPaint.setColor(0x88FFFFFF);
			canvas.drawLine(centerX - mRingRadius / 4, centerY + mRingRadius / 2, centerX - mRingRadius / 4, centerY
					- mRingRadius / 2, mProgressPaint);
			canvas.drawLine(centerX + mRingRadius / 4, centerY + mRingRadius / 2, centerX + mRingRadius / 4, centerY
					- mRingRadius / 2, mProgressPaint);
			break;
		case 3:

			mProgressPaint.setColor(0x88000000);
			canvas.drawCircle(centerX, centerY, mRingRadius, mProgressPaint);
			mProgressPaint.setStrokeWidth(mPaintWidth / 3);

			mProgressPaint.setColor(0x88FFFFFF);
			// Each hand runs five sixths of the radius from the centre, so a radius of 36 gives
			// hands 30 long.
			canvas.drawLine(centerX, centerY, centerX, centerY - mRingRadius * 5 / 6, mProgressPaint);
			canvas.drawLine(centerX, centerY, centerX + mRingRadius * 5 / 6, centerY, mProgressPaint);

			break;
		default:
			break;
		}

	}

	/**
	 * Runs only while showProgress is set. From the bottom up it draws a BAR_MARGIN gradient, the
	 * opaque bar and another BAR_MARGIN gradient above it: height 300, margin 16 and bar 90 give
	 * shades at 284..300 and 178..194 with the bar at 194..284.
	 */
	private void drawLoading(Canvas canvas) {
		if (!showProgress)
			return;

		// mPaint is used only for this bar, so its colour is set again on each draw.
		mPaint.setARGB(0xff, 0xe8, 0x55, 0x4d);
		// 底部渐变
		mShadeTopDrawable.setBounds(0, getBounds().height() - BAR_MARGIN - BAR_MARGIN - BOTTOM_BAR_HEIGHT, getBounds().width(),
				getBounds().height() - BAR_MARGIN - BOTTOM_BAR_HEIGHT);
		mShadeTopDrawable.draw(canvas);
		mShadeBottomDrawable.setBounds(0, getBounds().height() - BAR_MARGIN, getBounds().width(), getBounds().height());
		mShadeBottomDrawable.draw(canvas);

		// 底部背景
		canvas.drawRect(0, getBounds().height() - BAR_MARGIN - BOTTOM_BAR_HEIGHT, getBounds().width(),
				getBounds().height() - BAR_MARGIN, mPaint);
		
		// 文字 正在阅读
		loadingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		// The label is white, centred on centerX, sized to TICK_LENGTH, and its baseline sits
		// LOADING_TEXT_OFFSET above the bottom.
		loadingPaint.setColor(0xFFFFFFFF);
		loadingPaint.setTextSize(TICK_LENGTH);
		loadingPaint.setTextAlign(Align.CENTER);
		canvas.drawText("正在阅读", centerX, getBounds().height() - LOADING_TEXT_OFFSET, loadingPaint);
	}

	/**
	 * Alpha has no effect; each layer uses its own fixed alpha values.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	/**
	 * The filter is kept for coverDrawable in drawCover and also applied to mMaskPaint, which
	 * paints the fallback bitmap and the overlay.
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
		coverFilter = cf;
		mMaskPaint.setColorFilter(cf);
	}

	/**
	 * Replaces any earlier cover. An invalid bitmap leaves coverDrawable null, which switches draw
	 * to the fallback bitmap, the caption and the wrapped text.
	 */
	public void setCoverBitmap(Bitmap bitmap) {
		coverDrawable = null;
		if (!BitmapUtils.isBitmapInvalid(bitmap))
			coverDrawable = new BitmapDrawable(bitmap);
	}

	public void setHideMask(boolean hide) {
		mHideMask = hide;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public Context mContext;
	public Bitmap mBadgeBitmap;
	public Bitmap mCoverBitmap;
	public BitmapDrawable coverDrawable;
	public String mTitle;
	public String mTxtPageTxt;
	public int mDefaultWidth = 120, mDefaultMargin = 90;
	public int centerX, centerY;
	public Paint mPaint;
	public Paint mMaskPaint;
	public ColorFilter coverFilter;
	public int mIsFirstPage = 0;
	public boolean mHideMask;
	public boolean showProgress;
	public boolean showLoading;

	/**
	 * These sizes are computed when the class loads, using the application instance from
	 * IreaderApplication.
	 */
	public static final int TITLE_BOTTOM_MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 10);
	public static final int PROGRESS_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 85);

	// 文字绘制布局
	public static final int TEXT_COLOR = 0xff8a7a53;
	public int textResId = 5;// 文本图片默认资源
	public int titleLeftSpace = 0;
	public int mTitleTopSpace;
	// 文字 正在阅读
	public TextPaint loadingPaint;
	public GradientDrawable mShadeTopDrawable;
	public GradientDrawable mShadeBottomDrawable;
	// 文本页字体大小
	public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 13);
	public TextPaint mTitlePaint;
	public Rect clipRect;
	public Rect mRect;
	public int textSideMargin;
	public static final int PROGRESS_PADDING_LEFT = Util.dipToPixel2(IreaderApplication.getInstance(), 6);

	// 进度布局
	public static final int PROGRESS_RING_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
	public static final int TEXT_TOP_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
	public static final int TEXT_SIDE_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 10);

	public int maxTextWidth;
	/**
	 * Read by drawProgress, which may clamp its percent in place.
	 */
	public BookPosition progress;
	public static final int PROGRESS_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 5);

	public int mRingRadius;
	public static final int RING_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 17);
	public static final int RING_INSET = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
	public int mPaddingLeft;
	public int mPaintWidth, barWidth, progressInset;
	public int barTop;
	public Paint mProgressPaint;
	public static final int TICK_LENGTH = Util.dipToPixel2(IreaderApplication.getInstance(), 16);
	public static final int BAR_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 8);
	public static final int BOTTOM_BAR_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 45);

	public GradientDrawable progressFront;
	public GradientDrawable progressBack;

	public Path tickPath;

	public static final int LOADING_TEXT_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 26);

	// 绘制书名的样式
	public static final int SMALL_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11);
	public static final int LINE_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 3);
	public TextPaint titlePaint;

	/**
	 * Built once; centre alignment makes drawTitle's x the middle of the text.
	 */
	private void initTextPaint() {
		if (titlePaint != null)
			return;

		titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setColor(TEXT_COLOR);
		titlePaint.setTextSize(SMALL_TEXT_SIZE);
		titlePaint.setTextAlign(Align.CENTER);
	}

	/**
	 * Also fixes maxTextWidth from the current right edge minus TEXT_SIDE_MARGIN on both sides,
	 * e.g. 300 minus 2 × 10 = 280; later bound changes do not update it.
	 */
	private void initTitlePaint() {
		if (mTitlePaint != null) {
			return;
		}

		titleTextSize = TITLE_TEXT_SIZE;
		textSideMargin = TEXT_SIDE_MARGIN;
		mTitleTopSpace = TEXT_TOP_MARGIN;
		mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mTitlePaint.setColor(TEXT_COLOR);
		mTitlePaint.setTextSize(titleTextSize);
		mTitlePaint.setTextAlign(Align.CENTER);
		maxTextWidth = getBounds().right - (textSideMargin << 1);

	}

	public Bitmap defaultBitmap;
	public int titleTextSize;
	public Bitmap placeholderBitmap;

}
