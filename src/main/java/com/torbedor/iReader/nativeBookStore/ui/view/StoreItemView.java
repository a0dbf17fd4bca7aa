/*
 * Draws one bookstore grid cell straight onto a Canvas. It draws a rounded shadow card, then a
 * cover bitmap that fades in over a default placeholder, then a corner tag and a book name of up
 * to two lines. After that comes either a chapter-count line or a hot icon with its count, and
 * last a forbidden badge. initSizes fixes the card and cover rectangle from dimension resources,
 * onSizeChanged derives contentRect from the final size, and onDraw moves a running baseline,
 * drawY, downward so each text step starts where the previous one ended. Paints and the layout and
 * ellipsis caches are static, so all instances share them.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.ItemCache;
import app.bookstore.TagDrawableUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import app.util.StringUtils;

/**
 * 书城 item视图
 */
public class StoreItemView extends BaseStoreItemView {

	public static final int COVER_PADDING_TOP = Util.dipToPixel(APP.getAppContext(), 1.5F);
	public static final int COVER_PADDING_BOTTOM = Util.dipToPixel2(APP.getAppContext(), 6);
	public static final int COVER_PADDING_HORIZONTAL = Util.dipToPixel2(APP.getAppContext(), 5);
	/**
	 * Reuses the horizontal cover padding as the gap between cover and book name.
	 */
	public static final int BOOK_NAME_MARGIN_TOP = COVER_PADDING_HORIZONTAL;
	public static final int BOTTOM_ICON_OFFSET = Util.dipToPixel2(APP.getAppContext(), 22);

	/**
	 * Applied to bookNamePaint only in the static block, so reassigning it later has no effect
	 * unless the paint's typeface is set again.
	 */
	public static Typeface bookNameTypeface = Typeface.DEFAULT;
	/**
	 * Shared by every instance, so changing its size or color changes all items and makes cached
	 * layouts built with the old settings stale.
	 */
	public static TextPaint bookNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public static TextPaint chapterCountPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Filled in onSizeChanged, spanning from the cover's bottom edge to the bottom of the view.
	 */
	public RectF belowCoverRect = new RectF(); // 封面下方区域
	/**
	 * Text area: its left edge is the x origin for the book name and chapter line, and its width
	 * bounds every ellipsis width.
	 */
	public RectF contentRect = new RectF(); // 内容区域

	public boolean showCover = true;
	/**
	 * 章数标志专用
	 */
	public boolean showChapterCount;
	/**
	 * 控制书名左右padding
	 */
	public int textPaddingHorizontal = 0;
	/**
	 * icon顶部padding
	 */
	public int coverPaddingTop = COVER_PADDING_TOP;
	/**
	 * icon底部padding
	 */
	public int coverPaddingBottom = COVER_PADDING_BOTTOM;
	/**
	 * icon左右padding
	 */
	public int coverPaddingHorizontal = COVER_PADDING_HORIZONTAL;
	/**
	 * Passed to TagDrawableUtil.drawTag on each draw.
	 */
	public int cornerType;
	/**
	 * 视图总宽
	 */
	public float itemWidth = 0;
	/**
	 * 视图总高
	 */
	public float itemHeight = 0;
	/**
	 * 文字之间的间距
	 */
	public float textSpacing = 0;
	/**
	 * 当前绘制基准线距顶部距离
	 */
	public float drawY = 0;
	/**
	 * 书名
	 */
	public String bookName;
	/**
	 * 章数描述
	 */
	public String chapterCountText;
	/**
	 * 热度数字与图标的间距
	 */
	public int hotTextPadding = Util.dipToPixel2(APP.getAppContext(), 1);

	static {
		// Runs once at class load, so APP.getAppContext() must already return a context before
		// this class is first referenced.
		bookNamePaint.setAntiAlias(true);
		bookNamePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
		bookNamePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
		bookNamePaint.setFakeBoldText(true);
		bookNamePaint.setTypeface(bookNameTypeface);

		chapterCountPaint.setAntiAlias(true);
		chapterCountPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
		chapterCountPaint.setColor(APP.getResources().getColor(R.color.font_gray));
	}

	public StoreItemView(Context context) {
		super(context);

		initSizes();
	}

	public StoreItemView(Context context, int width, boolean isShowCover) {
		this(context, width, isShowCover, false);
	}

	/**
	 * isText turns on the chapter-count line, which replaces the bottom hot icon in onDraw.
	 */
	public StoreItemView(Context context, int width, boolean isShowCover, boolean isText) {
		super(context);
		itemWidth = width;
		showCover = isShowCover;
		showChapterCount = isText;

		initSizes();
	}

	public StoreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initSizes();
	}

	/**
	 * The cover rect (textBounds) keeps a 3:4 shape: the bottom is top + 4 * width / 3 in integer
	 * math, so a cover 90 px wide ends 120 px below its top.
	 */
	private void initSizes() {
		defaultCover.setCornerRadius(cornerRadius);

		// Runs for every constructor, after any field assignments the constructor made before
		// calling it.
		itemWidth = getResources().getDimension(R.dimen.width_store_item) + coverPaddingHorizontal * 2;
		itemHeight = getResources().getDimension(R.dimen.height_store_mul_item) + coverPaddingTop * 2;
		textPaddingHorizontal = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);
		textBounds.left = coverPaddingHorizontal;
		// Right mirrors left, so the cover has equal padding on both sides.
		textBounds.right = (int) (itemWidth - textBounds.left);
		textBounds.top = coverPaddingTop;
		textBounds.bottom = coverPaddingTop + 4 * textBounds.width() / 3;
		onRecycle();

		// Publishes the cover's offset and width as view tags so other code can read the cover
		// position from the view.
		setTag(R.id.book_detail_tag_offset_left, coverPaddingHorizontal);
		setTag(R.id.book_detail_tag_offset_top, coverPaddingTop);
		setTag(R.id.book_detail_tag_width, textBounds.width());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Reset on every frame because drawBackground, drawBookName and drawChapterCount each
		// advance it, so the call order below is required.
		drawY = 0;
		drawBackground(canvas);
		TagDrawableUtil.drawTag(canvas, textBounds, cornerType);
		drawBookName(canvas);
		// The chapter line and the bottom hot icon are never drawn together.
		if (showChapterCount) {
			drawChapterCount(canvas);
		} else {
			drawChapterCountBottom(canvas);
		}

		// Drawn last so the badge sits above the cover and text.
		drawIcon(canvas);
	}

	/**
	 * 绘制主体内容背景,封面和占位符
	 */
	public void drawBackground(Canvas canvas) {
		textRectF.set(textBounds);
		canvas.drawRoundRect(textRectF, cornerRadius, cornerRadius, shadowPaint);

		// Called before the checks below, which read mInterpolatedTime.
		if (mCoverAnimation != null) {
			mCoverAnimation.onCallDraw(this);
		}

		// A cover with no running animation is shown fully opaque at once.
		if (cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
			mInterpolatedTime = 1;
		}

		// Crossfade: the cover gets alpha 255*t and the placeholder 255*(1-t), so at t = 0.25 they
		// get 63 and 191, and both are drawn while 0 < t < 1. A recycled bitmap is skipped.
		if (mInterpolatedTime > 0 && cover != null && cover.getBitmap() != null
			&& !cover.getBitmap().isRecycled()) {
			cover.setAlpha((int) (255 * mInterpolatedTime));
			cover.setBounds(textBounds);
			cover.draw(canvas);
		}

		if (mInterpolatedTime < 1) {
			defaultCover.setAlpha((int) (255 * (1 - mInterpolatedTime)));
			defaultCover.setBounds(textBounds);
			defaultCover.draw(canvas);
		}

		// The first text line starts below the cover plus spacing, margin and the static
		// COVER_PADDING_BOTTOM, not the per-instance coverPaddingBottom.
		drawY = (textBounds.bottom + textSpacing + BOOK_NAME_MARGIN_TOP + COVER_PADDING_BOTTOM);
	}

	public int getCornerType() {
		return cornerType;
	}

	public int getItemHeight() {
		return (int) itemHeight;
	}

	public int getItemWidth() {
		return (int) itemWidth;
	}

	/**
	 * 在封面上绘制标识
	 */
	public void drawIcon(Canvas canvas) {
		if (forbidden) {
			// Computed only on the first forbidden draw and reused after that. Centering uses >> 1
			// as a halving, so a 30 px badge on a 90 px cover gets left = cover left + 30.
			if (clipRect == null) {
				clipRect = new Rect();
				clipRect.left = textBounds.left + ((textBounds.width() - forbidTag.getIntrinsicWidth()) >> 1);
				clipRect.right = clipRect.left + forbidTag.getIntrinsicWidth();
				clipRect.top = textBounds.top + ((textBounds.height() - forbidTag.getIntrinsicHeight()) >> 1);
				clipRect.bottom = clipRect.top + forbidTag.getIntrinsicHeight();
				forbidTag.setBounds(clipRect);
			}

			forbidTag.draw(canvas);
		}
	}

	public void drawBookName(Canvas canvas) {

		// An empty name leaves drawY unchanged, so the next line moves up into its space.
		if (StringUtils.isNullString(bookName)) {
			return;
		}

		int height = 0;
		StaticLayout sl = buildLayout(bookName, bookNamePaint);
		if (sl != null) {
			canvas.save();
			// StaticLayout draws from the origin, so the canvas is moved to the text start and
			// restored afterward.
			canvas.translate(contentRect.left, drawY);
			sl.draw(canvas);
			canvas.restore();
			height = sl.getHeight();
			// A one-line name still reserves about two lines: height becomes 2.2 times the line
			// height, so a 20 px line takes 44 px.
			if (sl.getLineCount() < 2) {
				height = (int) (height + height * 1.2);
			}
			drawY += height + textSpacing;
		}
	}

	public StaticLayout buildLayout(@NonNull String text, TextPaint tp) {
		// The cache is keyed only by text and shared across instances, so a cached layout keeps
		// the width it was first built with.
		StaticLayout sl = ItemCache.layoutsByText.get(text);

		if (sl != null) {
			return sl;
		}

		// The wrap width is the content width minus both text paddings and the spacing, floored at
		// 1. A 100 px area with 6 px padding and no spacing gives 88.
		int w = (int) Math.max(contentRect.width() - textPaddingHorizontal * 2 - textSpacing, 1);
		// Reserves one text-size of room on the pre-M path; 88 px with a 36 px text size leaves
		// 52.
		int outEllipsizedWidth = (int) (w - tp.getTextSize());
		String cacheKey = text;
		try {
			// API 23 and up: at most two lines, 1.4 line multiplier, padding included, ellipsis at
			// the end.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), tp, w);
				builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
				builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
				builder.setLineSpacing(0.0f, 1.4f);
				builder.setIncludePad(true);
				builder.setEllipsize(TextUtils.TruncateAt.END);
				builder.setMaxLines(2);
				sl = builder.build();
			}
			else {
				// Before API 23 the max-lines constructor is reached through reflection, and more
				// than two lines throws into the fallback below.
				Constructor<StaticLayout> constructor = StaticLayout.class.getConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE,
						TextPaint.class, Integer.TYPE, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, Float.TYPE,
						Float.TYPE, Boolean.TYPE, Class.forName("android.text.TextUtils$TruncateAt"), Integer.TYPE, Integer.TYPE);
				sl = constructor.newInstance(text, 0, text.length(), tp, w, Layout.Alignment.ALIGN_NORMAL,
						TextDirectionHeuristics.FIRSTSTRONG_LTR,
						1.4f,
						0.0F, true, TextUtils.TruncateAt.END, outEllipsizedWidth, 2);
				if (sl.getLineCount() > 2)
					throw new Exception();
			}
		} catch (Exception e) {
			// The fallback strips newlines, ellipsizes the text to twice the reduced width (about
			// two lines' worth), and lays it out with 1.2 spacing and no line cap. It is cached
			// under the stripped text.
			cacheKey = text.replaceAll("\n", "");
			String ellipseString = TextUtils.ellipsize(cacheKey, tp, outEllipsizedWidth * 2, TextUtils.TruncateAt.END).toString();
			int layoutWidth = w;
			layoutWidth = Math.max(layoutWidth, 1);
			sl = new StaticLayout(ellipseString, tp, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
			e.printStackTrace();
		}
		ItemCache.layoutsByText.put(cacheKey, sl);
		return sl;
	}

	private void drawChapterCountBottom(Canvas canvas) {
		if (showHot && hotIcon != null) {
			canvas.save();
			// Placed at a fixed offset from the item's bottom, not at drawY. The count is drawn to
			// the right of the icon, at x = ICON_SIZE.
			canvas.translate(contentRect.left, itemHeight - BOTTOM_ICON_OFFSET);
			hotIcon.draw(canvas);
			if (hotCount != null) {
				canvas.drawText(hotCount, ICON_SIZE, ICON_SIZE - hotTextPadding * 3, textPaint);
			}
			canvas.restore();
		}
	}

	private void drawChapterCount(Canvas canvas) {
		ItemCache.TextStyle texted = getEllipsizedInfo(chapterCountText, chapterCountPaint,
				ItemCache.secondaryStyles);
		if (texted != null) {
			// The baseline sits three spacings below drawY, and drawY then advances by the font
			// height plus one spacing.
			canvas.drawText(texted.text, contentRect.left, drawY + textSpacing * 3, chapterCountPaint);
			drawY = drawY + texted.textSize + textSpacing;
		}
	}

	/**
	 * 清空绑定的数据
	 */
	public void resetData() {
		// Does not invalidate, so the caller must request a redraw.
		cover = null;
		bookName = null;
		hotCount = null;
		chapterCountText = null;
	}

	public ItemCache.TextStyle getEllipsizedInfo(String text, TextPaint paint,
													 HashMap<String, ItemCache.TextStyle> map) {
		// Empty text returns null, and the caller skips drawing. Results are cached per text in
		// the given map, so later width changes do not refresh them.
		if (TextUtils.isEmpty(text))
			return null;

		ItemCache.TextStyle texted = map.get(text);
		// 是否为空
		if (texted == null) {
			texted = new ItemCache.TextStyle();
			texted.text = TextUtils.ellipsize(text, paint, contentRect.width() - textPaddingHorizontal * 2 - textSpacing, TextUtils.TruncateAt.END)
					.toString();
			texted.textSize = getTextHeight(paint);
			map.put(text, texted);
		}

		return texted;
	}

	public float getTextHeight(TextPaint tp) {
		// Ascent is negative, so the difference is the full line height from ascent to descent.
		return tp.getFontMetrics().descent - tp.getFontMetrics().ascent;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the incoming specs. The height drops ICON_SIZE unless the hot icon or chapter
		// line is shown: itemHeight 300 with ICON_SIZE 40 gives 260.
		float h = itemHeight - ICON_SIZE;
		float h2 = (showHot || showChapterCount) ? itemHeight : h;
		widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) h2, MeasureSpec.EXACTLY);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		belowCoverRect.left = textBounds.left;
		belowCoverRect.top = textBounds.bottom;
		belowCoverRect.right = textBounds.right;
		belowCoverRect.bottom = h;
		// contentRect is inset from the final size by the per-instance paddings.
		contentRect.top = coverPaddingTop;
		contentRect.left = coverPaddingHorizontal;
		contentRect.right = w - coverPaddingHorizontal;
		contentRect.bottom = h - coverPaddingBottom;
	}

	public boolean isShowCover() {
		return showCover;
	}

	public void setBookName(String name) {
		bookName = name;
		// Only the name setter redraws. setChapterCountText and setCornerType need an explicit
		// invalidate.
		invalidate();
	}

	public void setChapterCountText(String text) {
		chapterCountText = text;
	}

	public void setCornerType(int type) {
		cornerType = type;
	}
}
