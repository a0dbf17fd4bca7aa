/*
 * Draws a book cover bitmap with an optional wrapped caption and a genre title in the bottom-right
 * corner, and cross-fades to a second cover. The fade state lives in alpha: FadeAnimation, started
 * on a host View by animateCoverChange, moves it from 0 to 1 over 500 ms and invalidates each
 * frame, while draw paints the base cover beneath and the next cover on top at that opacity.
 * updateCover swaps covers without a fade, and clearCover returns to the base cover. Every
 * constructor ends in initLayout, which builds the paints and text geometry that draw relies on.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.util.BitmapUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;

public class BookCoverDrawable extends BitmapDrawable {
	/**
	 * Computed once at class load from the application instance, so the application must exist
	 * before this class is first used.
	 */
	public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication
			.getInstance(), 11.0F);
	public static final int TEXT_PADDING = Util.dipToPixel(IreaderApplication
			.getInstance(), 5);

	/**
	 * Passed as the text color by the first two constructors; as an ARGB int, -1 is opaque white.
	 */
	public final static int NO_COLOR = -1;

	// 图片之间切换动画
	public class FadeAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation t) {
			// interpolatedTime runs from 0 to 1, so the next cover's opacity rises with the
			// animation, and invalidating redraws each frame.
			setFadeAlpha(BookCoverDrawable.this, interpolatedTime);
			invalidateSelf();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(500L);
			// Holding the last frame leaves alpha at 1 after the fade, so only the next cover
			// stays visible.
			setFillAfter(true);
			setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing the flag lets a later updateCover set alpha directly.
					setAnimating(BookCoverDrawable.this, false);
				}
			});
		}
	}

	/**
	 * 0 shows only the base cover and its text, 1 shows only nextCover, and values in between
	 * blend them.
	 */
	public float alpha; // 动画step
	public Bitmap cover;
	public Context context;
	public Paint paint;
	public String text;
	public boolean showText;
	public FadeAnimation fadeAnimation;
	public BitmapDrawable nextCover;
	/**
	 * Sized from requestedWidth and requestedHeight, or from the cover's own size when those are
	 * 0; the caption is laid out inside it.
	 */
	public Rect coverRect; // 绘制封面的范围
	public int centerX;
	public int bodyTextSize;
	public int horizontalPadding;
	public int textTop;
	public int maxTextWidth;
	public TextPaint textPaint, titlePaint;
	public ColorFilter colorFilter;
	public int requestedWidth, requestedHeight;
	public int titleResId;
	public String caption;
	public boolean animating = false;
	public String title;

	public BookCoverDrawable(Context context, String caption, Bitmap cover,
			Bitmap nextCover, int genreResId) {
		this.cover = cover;
		this.context = context;
		titleResId = genreResId;
		this.caption = caption;
		// A null or recycled bitmap is ignored, which leaves nextCover null so that only the base
		// cover is drawn.
		if (nextCover != null && !nextCover.isRecycled()) {
			this.nextCover = new BitmapDrawable(nextCover);
		}
		// requestedWidth and requestedHeight stay 0 here, so the cover's own size is used.
		initLayout(NO_COLOR);
	}

	public BookCoverDrawable(Context context, String caption, Bitmap cover,
			Bitmap nextCover, int titleResId, int requestedWidth,
			int requestedHeight) {
		this.cover = cover;
		this.context = context;
		this.titleResId = titleResId;
		this.requestedWidth = requestedWidth;
		this.requestedHeight = requestedHeight;
		this.caption = caption;
		if (nextCover != null && !nextCover.isRecycled()) {
			this.nextCover = new BitmapDrawable(nextCover);
		}
		initLayout(NO_COLOR);
	}

	public BookCoverDrawable(Context context, String text, Bitmap cover,
			Bitmap nextCover, int titleResId, int textColor) {
		this.cover = cover;
		this.context = context;
		this.titleResId = titleResId;
		this.caption = text;
		if (nextCover != null && !nextCover.isRecycled()) {
			this.nextCover = new BitmapDrawable(nextCover);
		}
		// With showText set, the caption is drawn over both covers at every fade step, and the
		// genre title is never drawn.
		showText = true;
		initLayout(textColor);
	}

	public static boolean setAnimating(BookCoverDrawable drawable, boolean animating) {
		drawable.animating = animating;
		return animating;
	}

	public void animateCoverChange(Bitmap newCover, View view) {
		// Skips the fade when this bitmap is already the next cover.
		if (nextCover != null && nextCover.getBitmap() == newCover) {
			return;
		}
		// alpha is not reset here; the animation's first frame sets it from interpolatedTime.
		if (!BitmapUtils.isBitmapInvalid(newCover)) {
			// 动画开始
			setAnimating(this, true);
			nextCover = new BitmapDrawable(newCover);
			view.startAnimation(fadeAnimation);
			invalidateSelf();
		} else {
			// An invalid bitmap drops any pending next cover, so draw falls back to the base
			// cover.
			nextCover = null;
		}
	}

	/**
	 * 清除动画
	 */
	public void clearCover(View view) {
		// 动画强制停止
		setAnimating(this, false);
		view.clearAnimation();
		// With alpha at 0 and no next cover, draw shows the base cover and its text again.
		alpha = 0;
		nextCover = null;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Drawing errors, including running out of memory, are swallowed, so the frame may be left
		// partly drawn.
		try {
            // The base cover is skipped only once a valid next cover is fully opaque, because it
            // would be hidden anyway.
            if (nextCover == null
                    || BitmapUtils.isBitmapInvalid(nextCover.getBitmap())
                    || alpha < 1.0F) {
                canvas.drawBitmap(cover, null, getBounds(), paint);
            }
            // The caption and title belong to the base cover and disappear when the fade
            // completes; with showText the caption is drawn later, on top.
            if (!showText && alpha < 1.0F) {
                // 文字
                drawWrappedText(canvas);
                drawTitle(canvas);
            }
            if (nextCover != null && !BitmapUtils.isBitmapInvalid(nextCover.getBitmap())) {
                nextCover.setColorFilter(colorFilter);
                nextCover.setBounds(getBounds());
                // For example, alpha 0.5 gives (int) 127.5 = 127 out of 255.
                nextCover.setAlpha((int) (alpha * 255.0F));
                nextCover.draw(canvas);
            }
            if (showText) {
                // 文字
                drawWrappedText(canvas);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
        }
	}

	/**
	 * 绘制文字
	 * 
	 * @param canvas
	 */
	private void drawWrappedText(Canvas canvas) {

		// Matches the draw condition: a finished fade hides the base cover's caption.
		if (nextCover != null
				&& alpha == 1.0F
				&& !showText)
			return;

		if (TextUtils.isEmpty(caption))
			return;

		// Uses a mutable copy because the last visible line is truncated by overwriting characters
		// with dots.
		StringBuilder builder = new StringBuilder(caption);
		final int count = builder.length();
		float measuredWidth = 0;
		final float[] widths = new float[count];
		textPaint.getTextWidths(caption, widths);
		int width = maxTextWidth;
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
		int height = metrics.bottom - metrics.top;
		int textX = centerX;
		int textY = textTop;
		// Lines sit height pixels apart, starting at textTop; maxY keeps the same textTop margin
		// at the bottom plus one line height.
		int maxY = coverRect.bottom - textTop - height;
		char currentChar;
		int lineStart = 0;
		// Holds the index just after the last space on the line, where a word wrap can break; -1
		// means the line breaks at the overflowing character.
		int widwsPos = -1;
		int i = 0;
		while (i < count && textY < maxY) {

			currentChar = builder.charAt(i);

			measuredWidth += widths[i];

			if (measuredWidth > width) {

				// If another line would not fit, this is the last line: characters i and i+1
				// become dots, with one dot appended when i is the final index, and the line is
				// drawn through them. For a 10-character caption that overflows at i = 9, widwsPos
				// is 10, a dot is appended and indices 0 to 10 are drawn. textY then passes maxY,
				// which ends the loop.
				if (textY + height > maxY) {
					// 最后一行，用省略号截断
					widwsPos = i + 1;
					builder.setCharAt(i, '.');
					if (count < widwsPos + 1) {
						builder.append('.');
					} else {
						builder.setCharAt(widwsPos, '.');
					}
					canvas.drawText(builder, lineStart, widwsPos + 1, textX,
							textY, textPaint);
					lineStart = widwsPos;
				} else {
					// Breaks at the overflowing character when it is a space or when no wrap point
					// is known, so the next line starts there.
					if (currentChar == ' ' || widwsPos < 0) {
						canvas.drawText(builder, lineStart, i, textX, textY,
								textPaint);
						lineStart = i;
					} else {
						if (widwsPos <= lineStart) {
							currentChar = builder.charAt(lineStart);
						} else {
							// Otherwise wraps after the last space and carries the partial word to
							// the next line.
							canvas.drawText(builder, lineStart, widwsPos,
									centerX, textY, textPaint);
							lineStart = widwsPos;
						}
					}
				}
				// Scanning restarts at the new line start with a fresh width and no wrap point.
				i = lineStart;
				measuredWidth = 0;
				widwsPos = -1;
				textY += height;
			}

			// A space marks a wrap point. A character above 255, such as CJK text, clears it, so
			// that text breaks at any character.
			if (currentChar == ' ') {
				widwsPos = i + 1;
			} else if (currentChar > 255) {
				widwsPos = -1;
			}
			++i;

		}

		// Draws whatever remains of the caption when the loop ends with room left.
		if (lineStart < i && textY < maxY) {
			canvas.drawText(builder, lineStart, i, textX, textY, textPaint);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return cover == null ? 0 : cover.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return cover == null ? 0 : cover.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return cover == null ? 0 : cover.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return cover == null ? 0 : cover.getWidth();
	}

	/**
	 * Ignored, because opacity comes from the fade step and not from callers.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// Kept for nextCover, which gets the filter again on every draw, and set on the paint used
		// for the base cover.
		this.colorFilter = colorFilter;
		paint.setColorFilter(colorFilter);
	}

	public static float setFadeAlpha(BookCoverDrawable drawable, float alpha) {
		drawable.alpha = alpha;
		return alpha;
	}

	public void setCover(Bitmap mCover) {
		cover = mCover;
	}

	private void initLayout(int textColor) {
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		int width = requestedWidth;
		int height = requestedHeight;
		// A zero requested size falls back to the cover bitmap, which must then be non-null.
		if (width == 0) {
			width = cover.getWidth();
		}
		if (height == 0) {
			height = cover.getHeight();
		}
		coverRect = new Rect(0, 0, width, height);
		// Half the width; with centered alignment, each caption line is centered on this x.
		centerX = coverRect.right >> 1;
		initTextPaint(textColor);
		fadeAnimation = new FadeAnimation();
		// A next cover supplied at construction is shown in full with no fade.
		if (nextCover != null) {
			alpha = 1.0F;
		}

		initTitlePaint();
	}

	private void initTextPaint(int color) {
		bodyTextSize = Util.dipToPixel2(IreaderApplication.getInstance(), 18);
		horizontalPadding = Util.dipToPixel2(context, 10);
		textTop = Util.dipToPixel2(context, 35);
		// Caption lines get the cover width minus 10 dp on each side.
		maxTextWidth = coverRect.right - (horizontalPadding << 1);
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		// A color of 0 selects the default brown; any other value, NO_COLOR included, is used as
		// given.
		textPaint.setColor(color == 0 ? 0xff743e23 : color);
		textPaint.setTextSize(bodyTextSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

	}

	private void initTitlePaint() {
		if (titlePaint == null) {
			titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
			titlePaint.setColor(Color.WHITE);
			titlePaint.setTextSize(TITLE_TEXT_SIZE);
			titlePaint.setTextAlign(Paint.Align.LEFT);
		}
	}

	public void updateCover(Bitmap newcover) {
		if (!BitmapUtils.isBitmapInvalid(newcover)) {
			// During a fade, the running animation keeps driving alpha; otherwise the new cover is
			// shown at once.
			if (!animating) {
				animating = false;
				alpha = 1.0F;
			}
			nextCover = new BitmapDrawable(newcover);
			invalidateSelf();
		} else {
			nextCover = null;
		}
	}

	/**
	 * 绘制标题
	 * 
	 * @param canvas
	 */
	private void drawTitle(Canvas canvas) {
		// Resolved from titleResId on the first draw and cached; a null result is looked up again
		// on the next draw.
		if (title == null) {
			this.title = BitmapUtils.getFormatName(titleResId);
		}
		if (!TextUtils.isEmpty(title)) {
			Rect textBound = new Rect();
			titlePaint.getTextBounds(title, 0, title.length(), textBound);
			int txtWidth = textBound.width();
			// Right-aligned 5 dp from the right edge, with the baseline raised above the bottom by
			// the descent plus TEXT_PADDING.
			int titleLeft = getBounds().width() - txtWidth
					- Util.dipToPixel(context, 5);
			int titleBottom = getBounds().bottom
					- (int) titlePaint.descent() - TEXT_PADDING;
			canvas.drawText(title, titleLeft, titleBottom, titlePaint);
		}
	}

}
