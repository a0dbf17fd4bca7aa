/*
 * Draws one book cover in layers: the cover image, a page-count label, a wrapped title, a progress
 * ring with a status glyph, and a tag. A usable bitmap passed to setCoverBitmap becomes a rounded
 * cover; without one, the raw coverBitmap is stretched to the bounds and the title is drawn on
 * top. draw and renderToBitmap call the same layer methods in the same order. Paints and sizes are
 * built lazily on the first draw from the bounds and isCompact at that moment, and later changes
 * to either do not resize them. Call setBoundsAndCenter before drawing so that centerX and centerY
 * are set.
 */
package app.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookPosition;
import app.bookstore.TagDrawableUtil;
import app.util.BitmapUtils;

public class BookCoverDrawable extends BitmapDrawable {
	public static final int BADGE_MARGIN_SMALL = Util.dipToPixel(IreaderApplication.getInstance(), 3);
	public static final int BADGE_MARGIN_TINY = Util.dipToPixel(IreaderApplication.getInstance(), 3);
	public static final int BADGE_MARGIN_MEDIUM = Util.dipToPixel(IreaderApplication.getInstance(), 5);


	/** 书籍封面显示资源 **/
	public RoundedBitmapDrawable coverDrawable;
	public GradientDrawable shadowDrawable;
	public GradientDrawable frameDrawable;
	/** 书籍标题 **/
	public String title;
	/** 书籍封面 **/
	public Bitmap coverBitmap;

	public int maxCount = 90;
	public int maxHeight = 120;
	public int badgeCount = 0;
	public int badgeState = 0;

	/** 页数 **/
	public int pageCount;
	/** 书籍进度状态 **/
	public BookPosition bookState;
	/** 是否显示角标 **/
	public boolean showIcon = false;
	/** 封面文字 **/
	public String pageCountText;
	/** 封面风格 **/
	public int coverStyle;

	// /////////////////////////////////////////////////////////////////////////
	// DRAW
	// /////////////////////////////////////////////////////////////////////////

	public static final int TEXT_COLOR = 0xFFFFFFFF;
	public static final int ICON_COLOR = 0xFFFFFFFF;

	/**
	 * Converted from dp once, when the class is initialised; compact mode derives smaller values
	 * from these by halving or scaling in initTextPaint and initPaints.
	 */
	public static final int COVER_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
	public static final int COVER_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 85);
	public static final int COVER_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
	public static final int ICON_SIZE_LARGE = Util.dipToPixel2(IreaderApplication.getInstance(), 24);

	public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 13.0f);
	public static final int PAGE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11.0f);

	public static final int ICON_SIZE_SMALL = Util.dipToPixel2(IreaderApplication.getInstance(), 7);
	public static final int ICON_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 10);

	public static final int ARROW_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 13);
	public static final int BORDER_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
	public static final int TEXT_GAP = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
	public static final int ICON_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 12);
	public static final int ICON_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
	public static final int RING_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
	public static final int RING_STROKE = Util.dipToPixel2(IreaderApplication.getInstance(), 4);

	/**
	 * The dp value is cut to an int, and compact mode halves it again with integer division. For
	 * example, if 1.5dp is 4.5 px, the stroke is 4 px, or 2 px in compact mode.
	 */
	public static final int HALF_STROKE = (int) Util.dipToPixel3(IreaderApplication.getInstance(), 1.5f);
	public static final int RING_RADIUS_DP = Util.dipToPixel2(IreaderApplication.getInstance(), 15);


	public Rect clipRect;
	public Rect innerRect;
	public Rect boundsRect;
	public Context context;
	/** 书籍封面绘制画笔 **/
	public Paint coverPaint;
	public TextPaint textPaint;
	public TextPaint labelPaint;
	public Paint iconPaint;
	public Paint progressPaint;
	public Paint ringPaint;
	public Paint ringFillPaint;
	public TextPaint subPaint;
	public int contentTop;
	public float arrowBaseX;
	public boolean isCompact = false;
	/** Where a folder's child cover sits in the folder, and the cover's label kind (set by the shelf). */
	public int offsetX;
	public int offsetY;
	public int labelType;
	public int textSize;
	public int textPadding;
	public int textTopOffset;
	public int maxTextWidth;
	public int iconSize;
	public int ringRadius;
	public float arrowTipX;
	public int ringRadiusDummy;
	/**
	 * Below 1, drawCover also paints the raw bitmap and page label under the rounded cover. Above
	 * 1, it is clamped back to 1 when drawn.
	 */
	public float coverAlpha = 1.0f;
	public int centerX;
	public float arrowHalfHeight;
	public int iconStrokeWidth;
	public int horizontalPadding;
	public int coverType;
	public int rightEdge;
	public int ringStrokeWidth;
	public int borderWidth;
	public int centerY;
	public Rect tmpRect;
	public String pageLabel;
	public Path arrowPath;
	/** 封面状态 **/
	public int status;
	/** 书籍类型 **/
	public int bookType;
	/** 作者 **/
	public String author;
	public ColorFilter colorFilter;


	/**
	 * The title argument is stored in pageCountText, which is what drawTitle wraps. Compact mode
	 * is taken only from setCompact, and it must be set before the first draw because text and
	 * ring sizes are fixed then.
	 */
	public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, BookPosition bookState, boolean isCompact, boolean showIcon, byte coverStyle, int pageCount, int bookStatus, int bookType, String author) {
		this.context = context;
		this.bookState = bookState;
		this.pageCount = pageCount;
		this.showIcon = showIcon;
		this.pageCountText = title;
		this.coverStyle = coverStyle;
		this.coverBitmap = coverBitmap;
		this.status = bookStatus;
		this.bookType = bookType;
		this.author = author;

		initCoverPaint(context);
	}

	public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, BookPosition bookState, boolean isCompact, boolean showIcon, byte coverStyle, int pageCount) {
		// Defaults to status 0, book type 0 and an empty author.
		this(context, title, coverBitmap, bookState, isCompact, showIcon, coverStyle, pageCount, 0, 0, "");
	}

	/**
	 * bookState stays null here, and draw reads bookState.status, so it must be assigned before
	 * drawing.
	 */
	public BookCoverDrawable(Context context) {
		this.context = context;
		initCoverPaint(context);
	}

	/**
	 * drawTitle and drawProgressIcon read the centre cached here. A copy of the rect is passed to
	 * the onRectLayout hook.
	 */
	public void setBoundsAndCenter(int left, int top, int right, int bottom) {
		setBounds(left, top, right, bottom);
		centerX = getBounds().centerX();
		centerY = getBounds().centerY();
		boundsRect = new Rect(left, top, right, bottom);
		onRectLayout(boundsRect);
	}

	/**
	 * Empty hook, called after every bounds change made through setBoundsAndCenter.
	 */
	public void onRectLayout(Rect boundsRect) {
	}

	public int getCoverType() {
		return coverType;
	}

	public boolean isCompact() {
		return isCompact;
	}

	public void setLabelType(int labelType) {
		this.labelType = labelType;
	}

	public void setCompact(boolean isCompact) {
		this.isCompact = isCompact;
	}


	/**
	 * 设置封面标题
	 *
	 * @param title 封面标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置封面图片
	 *
	 * @param coverBitmap 封面图片Bitmap
	 */
	public void setCoverBitmap(Bitmap coverBitmap) {
		// Cleared first so that an invalid bitmap leaves no rounded cover. drawCover then falls
		// back to coverBitmap and drawTitle draws the title. The coverBitmap field itself is not
		// changed here.
		this.coverDrawable = null;
		if (!BitmapUtils.isBitmapInvalid(coverBitmap)) {
			coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), coverBitmap);
			coverDrawable.setCornerRadius(Util.dipToPixel(APP.getAppContext(), 6));
		}
	}

	/**
	 * 设置封面类型
	 *
	 * @param coverType 封面类型
	 */
	public void setCoverType(int coverType) {
		this.coverType = coverType;
	}

	/**
	 * 设置封面风格
	 *
	 * @param coverStyle 封面风格
	 */
	public void setCoverStyle(byte coverStyle) {
		this.coverStyle = coverStyle;
	}

	public void setBadgeVisible(boolean showIcon) {
		this.showIcon = showIcon;
	}

	public boolean isBadgeVisible() {
		return this.showIcon;
	}

	/**
	 * 初始化Paint
	 *
	 * @param context
	 */
	private void initCoverPaint(Context context) {
		// The filter flag smooths the raw bitmap when it is scaled to the bounds.
		coverPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	/** 绘制书籍封面 **/
	@Override
	public void draw(Canvas canvas) {
		// Later layers paint over earlier ones, so the progress ring dims the title and the tag
		// sits on top of everything.
		drawCover(canvas);
		drawOverlay(canvas);
		drawTitle(canvas);
		drawProgressIcon(canvas);
		drawStatusOverlay(canvas);
	}

	private void drawOverlay(Canvas canvas) {

	}

	/**
	 * 绘制书籍封面
	 */
	private void drawCover(Canvas canvas) {
		Bitmap bitmap = coverDrawable == null ? null : coverDrawable.getBitmap();

		// 没有可用封面或半透明时，先绘制底图和页数标签
		if (BitmapUtils.isBitmapInvalid(bitmap) || coverAlpha < 1.0f) {
			if (coverBitmap != null && coverPaint != null) {
				// A null source rect scales the whole bitmap into the bounds.
				canvas.drawBitmap(coverBitmap, null, getBounds(), coverPaint);
			}
			// The page label is drawn only in the fallback or translucent case, so an opaque
			// rounded cover hides it.
			drawPageCount(canvas);
		}

		if (!BitmapUtils.isBitmapInvalid(bitmap)) {
			if (coverDrawable != null) {
				// The filter is reapplied on every draw because setColorFilter only stores it for
				// the rounded cover.
				coverDrawable.setColorFilter(colorFilter);
				coverDrawable.setBounds(getBounds());
				if (coverAlpha > 1.0f) {
					coverAlpha = 1.0f;
				}
				// For example, coverAlpha 0.5 gives alpha 127.
				coverDrawable.setAlpha((int) (coverAlpha * 255));
				coverDrawable.draw(canvas);
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		this.colorFilter = colorFilter;

		// coverPaint draws the raw bitmap; the rounded cover picks up the stored filter in
		// drawCover.
		coverPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getIntrinsicHeight() {
		// The size comes from the raw coverBitmap, and is 0 without one; the rounded cover is not
		// counted.
		return coverBitmap == null ? 0 : coverBitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return coverBitmap == null ? 0 : coverBitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return coverBitmap == null ? 0 : coverBitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return coverBitmap == null ? 0 : coverBitmap.getWidth();
	}


	private void initTextPaint() {
		// Runs once. isCompact and the bounds width at the first title draw decide the sizes for
		// good.
		if (textPaint != null) {
			return;
		}

		if (isCompact) {
			// Compact mode halves with a shift, so an odd size rounds down, for example 39 px
			// becomes 19.
			textSize = TITLE_TEXT_SIZE >> 1;
			textPadding = COVER_PADDING >> 1;
			textTopOffset = ICON_SIZE_LARGE >> 1;
		} else {
			textSize = TITLE_TEXT_SIZE;
			textPadding = COVER_PADDING;
			textTopOffset = ICON_SIZE_LARGE;
		}

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Example: width 255 and padding 30 give 195.
		maxTextWidth = getBounds().width() - (textPadding << 1);
	}

	/**
	 * 绘制标题
	 *
	 * @param canvas
	 */
	private void drawTitle(Canvas canvas) {
		// The title is drawn only when there is no rounded cover, so a real cover image is never
		// overlaid with text.
		if (coverDrawable != null) {
			return;
		}
		if (TextUtils.isEmpty(pageCountText)) {
			return;
		}

		initTextPaint();
		StringBuilder fullText = new StringBuilder(pageCountText);
		int length = fullText.length();
		// Per-character advance widths let the loop wrap greedily without measuring substrings
		// again.
		float[] widths = new float[length];

		textPaint.getTextWidths(pageCountText, widths);
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		int lineHeight = fmi.bottom - fmi.top;
		int x = centerX;
		// y is the text baseline; it starts one large-icon offset below the top.
		int y = getBounds().top + textTopOffset;
		// Keeps a bottom margin equal to the top offset, plus one line of room.
		int maxY = getBounds().bottom - textTopOffset - lineHeight;
		int i = 0;
		int newLineStart = 0;
		float charWidth = 0;
		int resumePos = -1;

		for (; i < length && y < maxY; i++) {
			char ch = fullText.charAt(i);
			charWidth += widths[i];

			// The accumulated width of the current line has passed the limit at character i, so
			// the line must end here.
			if (charWidth > maxTextWidth) {
				int nextY = y + lineHeight;
				if (nextY > maxY) {
					// 最后一行放不下，末尾改为省略号
					if (i < 1) {
						fullText.append("..");
					} else {
						// The last two visible characters are overwritten with dots, and i is
						// advanced so that both are drawn. y then passes maxY, which stops the
						// loop and skips the final draw.
						fullText.setCharAt(i, '.');
						fullText.setCharAt(i - 1, '.');
						i++;
					}
					canvas.drawText(fullText, newLineStart, i, x, y, textPaint);
					newLineStart = i;
				} else if (ch != ' ' && resumePos >= 0) {
					// 优先在最近的空格后换行
					if (resumePos > newLineStart) {
						canvas.drawText(fullText, newLineStart, resumePos, x, y, textPaint);
						newLineStart = resumePos;
					} else {
						ch = fullText.charAt(newLineStart);
					}
				} else {
					// No usable space: a hard break before character i, which starts the next
					// line.
					canvas.drawText(fullText, newLineStart, i, x, y, textPaint);
					newLineStart = i;
				}
				i = newLineStart;
				y = nextY;
				// Width and break point are reset for the new line.
				charWidth = 0;
				resumePos = -1;
			}

			// A space records a break point just after it.
			if (ch == ' ') {
				resumePos = i + 1;
			} else if (ch > 255) {
				resumePos = -1;
			}
		}

		// Draws the remaining tail if it still fits above maxY.
		if (newLineStart < i && y < maxY) {
			canvas.drawText(fullText, newLineStart, i, x, y, textPaint);
		}
	}

	private void initLabelPaint() {
		if (labelPaint != null) {
			return;
		}

		labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(TEXT_COLOR);
		// Compact mode halves the label text size, as initTextPaint does for the title.
		if (isCompact) {
			labelPaint.setTextSize(PAGE_TEXT_SIZE >> 1);
		} else {
			labelPaint.setTextSize(PAGE_TEXT_SIZE);
		}

		labelPaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * 绘制封面圈圈，表示下载状态等
	 *
	 * @param canvas
	 */
	private void drawProgressIcon(Canvas canvas) {
		int offset = Util.dipToPixel2(IreaderApplication.getInstance(),1);
		// Status 0 draws no ring, dimming or glyph at all.
		if (bookState.status == 0) {
			return;
		}

		initPaints();
		iconPaint.reset();
		iconPaint.setColor(0x33000000);
		// A translucent black wash over the whole cover sits under the ring.
		canvas.drawRect(getBounds(), iconPaint);

		iconPaint.reset();
		iconPaint.setAntiAlias(true);
		iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		iconPaint.setStrokeJoin(Paint.Join.ROUND);
		iconPaint.setStrokeCap(Paint.Cap.ROUND);
		iconPaint.setStrokeWidth(iconStrokeWidth);
		iconPaint.setShader(null);
		iconPaint.setMaskFilter(null);
		iconPaint.setColor(0x33000000);

		ringPaint.reset();
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringStrokeWidth);
		ringPaint.setColor(ICON_COLOR);

		progressPaint.reset();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeJoin(Paint.Join.ROUND);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStrokeWidth(ringStrokeWidth);
		progressPaint.setColor(context.getResources().getColor(R.color.md_text_color));

		// The clamp writes back into the shared bookState, not only into a local copy.
		if (bookState.progress > 1.0f) {
			bookState.progress = 1.0f;
		}
		// With integer division, for example, radius 45 and stroke 4 give 45 + 2 - 1 = 46.
		float baseRadius = ringRadius + ringStrokeWidth / 2 - 1;
		canvas.drawCircle(centerX, centerY, baseRadius, ringPaint);

		ringFillPaint.reset();
		ringFillPaint.setColor(0x33000000);
		ringFillPaint.setAntiAlias(true);
		ringFillPaint.setStyle(Paint.Style.FILL);
		// The filled disc ends at the inner edge of the ring stroke.
		canvas.drawCircle(centerX, centerY, baseRadius - (ringStrokeWidth / 2), ringFillPaint);

		RectF arcRect = new RectF(centerX - baseRadius, centerY - baseRadius, centerX + baseRadius, centerY + baseRadius);

		// The arc starts at the top (-90 degrees) and sweeps clockwise; progress 0.25 gives a
		// 90-degree arc.
		canvas.drawArc(arcRect, -90, 360 * bookState.progress, false, progressPaint);

		switch (bookState.status) {
			case 3:
				// 时钟指针
				iconPaint.setStrokeWidth(ringStrokeWidth);
				iconPaint.setColor(0xFFFFFFFF);
				// Clock hands: a vertical hand three quarters of iconSize long and a horizontal
				// one half as long. For example, iconSize 39 gives 39/4*3 = 27 with integer
				// division.
				canvas.drawLine(centerX, centerY - (iconSize / 4 * 3), centerX, centerY, iconPaint);
				canvas.drawLine(centerX, centerY, centerX + iconSize / 2, centerY, iconPaint);
				break;
			case 1:
				// 暂停竖线
				iconPaint.setStrokeWidth(ringStrokeWidth * 2);
				iconPaint.setColor(0xFFFFFFFF);
				iconPaint.setStrokeCap(Paint.Cap.SQUARE);
				// Two bars, 0.8 × iconSize tall, at ±iconSize/4 from the centre; the right bar is
				// shifted 1dp further.
				canvas.drawLine(centerX - iconSize / 4, centerY + iconSize * 0.4f, centerX - iconSize / 4, centerY - iconSize * 0.4f, iconPaint);
				canvas.drawLine(centerX + iconSize / 4 + offset, centerY + iconSize * 0.4f, centerX + iconSize / 4 + offset, centerY - iconSize * 0.4f, iconPaint);
				break;

			case 2:
				// 播放三角
				iconPaint.setStrokeWidth(iconStrokeWidth / 6);
				iconPaint.setColor(0xFFFFFFFF);

				// The right-pointing triangle is centred on its centroid using the offsets
				// precomputed in initPaints.
				arrowPath.reset();
				arrowPath.moveTo(centerX - arrowBaseX, centerY - arrowHalfHeight);
				arrowPath.lineTo(centerX + arrowTipX, centerY);
				arrowPath.lineTo(centerX - arrowBaseX, centerY + arrowHalfHeight);
				arrowPath.close();
				canvas.drawPath(arrowPath, iconPaint);
				break;
			default:
				break;
		}
	}

	private void initPaints() {
		// Runs once, on the first draw with a non-zero status, from the bounds and isCompact at
		// that time.
		if (iconPaint != null) {
			return;
		}

		progressPaint = new Paint();
		ringPaint = new Paint();
		ringFillPaint = new Paint();
		iconPaint = new Paint();
		arrowPath = new Path();

		progressPaint.setAntiAlias(true);
		ringPaint.setAntiAlias(true);
		iconPaint.setAntiAlias(true);

		// 计算各种尺寸参数
		if (isCompact) {
			horizontalPadding = COVER_RADIUS / 2;
			iconStrokeWidth = ICON_SIZE_SMALL;
			ringStrokeWidth = HALF_STROKE / 2;
		} else {
			horizontalPadding = COVER_RADIUS;
			iconStrokeWidth = ICON_MARGIN;
			ringStrokeWidth = HALF_STROKE;
		}

		rightEdge = getBounds().right - (horizontalPadding << 1);

		int spareSpacing = TEXT_GAP;
		if (isCompact) {
			iconSize = ARROW_SIZE * 2 / 5;
			ringRadius = RING_RADIUS_DP * 2 / 5;
		} else {
			iconSize = ARROW_SIZE;
			ringRadius = RING_RADIUS_DP;
			spareSpacing = spareSpacing * 2;
		}

		// An equilateral triangle with side iconSize, scaled by 0.8: the tip sits at the
		// circumradius (side/√3) and the base at the inradius (side/(2√3)). For iconSize 39 this
		// gives a tip at about 18.0, a base at about 9.0 and a half height of 15.6.
		arrowTipX = (float) (iconSize / Math.sqrt(3) * 0.8f);
		arrowBaseX = (float) (iconSize * (Math.sqrt(3) / 2 - 1 / Math.sqrt(3)) * 0.8f);
		arrowHalfHeight = iconSize / 2.0f * 0.8f;
		contentTop = centerY + iconSize + spareSpacing;

		borderWidth = BORDER_WIDTH;
	}

	/**
	 * 绘制页数标签
	 *
	 * @param canvas
	 */
	private void drawPageCount(Canvas canvas) {
		if (pageLabel == null) {
			// Formatted once. Later changes to pageCount are not shown unless pageLabel is
			// cleared.
			pageLabel = BitmapUtils.getFormatName(pageCount);
		}
		if (TextUtils.isEmpty(pageLabel)) {
			return;
		}

		initLabelPaint();
		Rect rect = new Rect();
		labelPaint.getTextBounds(pageLabel, 0, pageLabel.length(), rect);
		// Right-aligned: x = right - (text width + 5dp), for example 255-(40+15)=200. The baseline
		// is raised by the descent plus a margin so descenders stay inside.
		int deltaYStart = rect.width() + Util.dipToPixel(context, 5);
		int deltaY = getBounds().right - deltaYStart;
		// Compact covers use the smaller bottom margin.
		int p = isCompact ? BADGE_MARGIN_TINY : BADGE_MARGIN_MEDIUM;
		int startX = deltaY;
		int startY = getBounds().bottom - (int) labelPaint.descent() - p;

		canvas.drawText(pageLabel, startX, startY, labelPaint);
	}

	private void drawStatusOverlay(Canvas canvas) {
		// Status 1 draws no tag at all.
		if(status == 1) {
			return;
		}

		if (showIcon) {
			// A visible badge wins over the cover-type tag. Compact covers scale the tag to 0.3,
			// others to 0.8.
			TagDrawableUtil.drawTagScaled(canvas, getBounds(), 15, isCompact ? 0.3f : 0.8f);
		} else {
			if (coverType == 5) {
				TagDrawableUtil.drawTagScaled(canvas, getBounds(), 101, isCompact ? 0.3f : 0.8f);
			}
		}
	}

	/**
	 * 获取高
	 *
	 * @return Height
	 */
	public int getDrawHeight() {
		return getBounds().height();
	}

	/**
	 * 获取宽
	 *
	 * @return Width
	 */
	public int getDrawWidth() {
		return getBounds().width();
	}

	public Bitmap renderToBitmap() {
		// 移除滤镜并恢复不透明
		setColorFilter(null);
		coverAlpha = 1.0f;
		int width = BookImageView.coverWidth;
		int height = BookImageView.coverHeight;
		// Bitmap.createBitmap throws if the shelf cover width or height is not positive.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(result);
		// 设置bounds到实际像素
		setBoundsAndCenter(0, 0, width, height);
		// 绘制封面、标题、图标、角标
		drawCover(drawCanvas);
		drawTitle(drawCanvas);
		drawProgressIcon(drawCanvas);
		drawStatusOverlay(drawCanvas);
		return result;
	}

	public Bitmap getCoverBitmap() {
		// Returns the raw bitmap, not the rounded one built by setCoverBitmap.
		return coverBitmap;
	}
}
