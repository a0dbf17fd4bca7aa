/*
 * Draws a bookstore list item straight onto the canvas: an optional cover at the left, then a bold
 * title, an author line, a five-star rating clipped to the score, a description of up to
 * getLineCount lines, and a hot-count badge. bindEntity or setBookBeanAndDefaultCover stores the
 * text fields and sets or clears the cover. onMeasure fixes the height and records the width, and
 * onDraw then calls setViewDraw. getItemBean builds the shortened title, the shortened author and
 * the description layout once per book id and keeps them in a map. That map may be shared, so they
 * reflect the width and text at the time of the first draw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.ItemCache;
import app.bookstore.TagDrawableUtil;

import java.lang.reflect.Constructor;
import java.util.Map;

import app.util.BitmapUtils;
import app.util.StringUtils;

public class CommonItemView extends BaseStoreItemView {
    /**
     * Pixel sizes are worked out once, when the class loads, from the application context. The
     * public getters below return them and can be overridden to change sizes and positions.
     */
    public static final int bookNameTextSize = Util.dipToPixel(APP.getAppContext(), 16);
    public static final int authorTextSize = Util.dipToPixel(APP.getAppContext(), 12);
    public static final int descriptionTextSize = Util.dipToPixel(APP.getAppContext(), 12);

    public static final int imageTextDistance = Util.dipToPixel(APP.getAppContext(), 15);

    public static final int defaultTopMargin = Util.dipToPixel(APP.getAppContext(), 3f);
    public static final int defaultBottomMargin = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int defaultLeftMargin = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * 无图时封面的高度 130
     */
    public static final int noCoverHeight = Util.dipToPixel2(APP.getAppContext(), 130);

    /**
     * Top positions of the title and author text. initViews turns them into baselines by
     * subtracting each paint's ascent.
     */
    public static final int bookNameYOffset = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int authorYOffset = Util.dipToPixel(APP.getAppContext(), 33);

    /**
     * Both are subtracted from the view height to place the rating row and the badge, and
     * bottomOffset is also added into the measured height.
     */
    public static final int ratingBottomOffset = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int bottomOffset = Util.dipToPixel(APP.getAppContext(), 15);

    public TextPaint nameTextPaint;
    public TextPaint authorTextPaint;
    public TextPaint descriptionTextPaint;

    public int bookNameBaseline;
    public int authorBaseline;

    /**
     * Bounds are set to the intrinsic size in loadRatingDrawables. drawRating uses the default
     * star's width as the step for both rows.
     */
    public Drawable ratingSelectedDrawable, ratingDefaultDrawable;
    public BookItemBean bookItem;
    public String bookName;
    public String authorName;
    public String description;
    public String bookId;

    public boolean cartoon;
    public int cornerType;

    /**
     * A 35dp square set at the cover box's top-left corner and shifted 2dp up and to the left in
     * initViews.
     */
    public Rect ratingRect = new Rect();

    public int topMargin = defaultTopMargin;

    public int bottomMargin = defaultBottomMargin;

    public int leftMargin = defaultLeftMargin;

    /**
     * Filled-star count, which may be fractional; it is 2.5 until setRatingNum is called. The clip
     * in drawRating scales with it, so any value of 5 or more fills all five stars.
     */
    public float rating = 2.5F;

    public boolean showCover = true;
    /**
     * Read from getLineCount while the instance is being built, so a subclass override of
     * getLineCount sets the description line cap.
     */
    public final int maxLines = getLineCount();
    /**
     * Set in onMeasure. getItemBean sizes all text from it and caches the result, so the view
     * should be measured before its first draw for a given book id.
     */
    public int measuredWidth;
    /**
     * A 1dp strip kept free at the right edge of the text area and the badge.
     */
    public int gap;

    public static final int descriptionY = Util.dipToPixel(APP.getAppContext(), 57);
    /**
     * Used as the top edge of the description StaticLayout, which draws downward from its own top,
     * rather than as a text baseline.
     */
    public int descriptionBaselineY;

    public int imageTextDistanceValue;
    /**
     * Optional cache of text beans keyed by book id. When it is null, getItemBean uses
     * ItemCache.itemsById for items with a cover and ItemCache.itemsByKey for items without one.
     */
    public Map<String, CommonItemBean> beanCache;
    public int leftPadding;

    /**
     * showCover is set before initViews builds the paints and the cover box.
     */
    public CommonItemView(Context context, boolean showCover) {
        super(context);
        this.showCover = showCover;
        initViews();
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Bounds start at 0,0, so each draw() paints at the current canvas origin, and drawRating
     * moves that origin with translate.
     */
    private void loadRatingDrawables() {
        ratingSelectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.orange_ratingbar_seleted);
        if (ratingSelectedDrawable != null) {
            ratingSelectedDrawable.setBounds(0, 0, ratingSelectedDrawable.getIntrinsicWidth(), ratingSelectedDrawable.getIntrinsicHeight());
        }

        ratingDefaultDrawable = ContextCompat.getDrawable(getContext(), R.drawable.orange_ratingbar_def);
        if (ratingDefaultDrawable != null) {
            ratingDefaultDrawable.setBounds(0, 0, ratingDefaultDrawable.getIntrinsicWidth(), ratingDefaultDrawable.getIntrinsicHeight());
        }
    }

    /**
     * Lays out from the right edge. The count text starts at width - hotCountWidth - gap, with its
     * baseline 3*STROKE_WIDTH above the row line at height - bottomOffset - defaultBottomMargin.
     * The ICON_SIZE square icon ends 5*STROKE_WIDTH left of the text, and its bottom sits on that
     * row line.
     */
    private void drawBadge(Canvas canvas) {
        if (this.showHot) {
            int hotCountRight = (int) (getWidth() - hotCountWidth - gap);
            int top = getHeight() - bottomOffset - defaultBottomMargin;
            if (StringUtils.isNotNullLiteral(hotCount)) {
                canvas.drawText(hotCount, hotCountRight, top - STROKE_WIDTH * 3, textPaint);
            }

            if (this.hotIcon != null) {
                // draw hot iamge
                this.hotIcon.setBounds((hotCountRight - STROKE_WIDTH * 5) - ICON_SIZE, top - ICON_SIZE, hotCountRight - STROKE_WIDTH * 5, top);
                hotIcon.draw(canvas);
            }

        }
    }

    /**
     * Draws nothing when the title, author and description are all empty. Otherwise it moves to
     * the text column, at height - ratingBottomOffset - 1.5*defaultBottomMargin - bottomOffset,
     * and draws five empty stars at 90% scale, each a star width plus 3*STROKE_WIDTH apart.
     */
    private void drawRating(Canvas canvas) {
        if (!TextUtils.isEmpty(bookName) || !TextUtils.isEmpty(authorName) || !TextUtils.isEmpty(description)) {
            CommonItemBean cache = getItemBean(this.bookId);
            int textX = cache.getTextX();
            canvas.save();
            canvas.translate(textX, getHeight() - ratingBottomOffset - 1.5f * defaultBottomMargin - bottomOffset);
            canvas.save();
            canvas.scale(0.9F, 0.9F);
            for (int i = 0; i < 5; ++i) {
                ratingDefaultDrawable.draw(canvas);
                canvas.translate(ratingDefaultDrawable.getBounds().width() + 3 * STROKE_WIDTH, 0);
            }
            canvas.restore();


            // The filled row is drawn in the same scaled space, so the clip width below is in
            // unscaled star units.
            canvas.save();
            canvas.scale(0.9F, 0.9F);
            // 按评分比例裁剪选中的星星
            canvas.clipRect(0, 0, (ratingDefaultDrawable.getBounds().width() + 3 * STROKE_WIDTH) * (int) rating + ratingDefaultDrawable.getBounds().width() * (rating - (int) rating), getHeight());
            for (int i = 0; i < 5; ++i) {
                ratingSelectedDrawable.draw(canvas);
                canvas.translate(ratingSelectedDrawable.getBounds().width() + 3 * STROKE_WIDTH, 0);
            }
            canvas.restore();
            canvas.restore();


        }
    }

    /**
     * Order matters here. The paints must exist before their font metrics set the baselines, and
     * the cover box must exist before ratingRect and the position tags are taken from it.
     */
    private void initViews() {
        int defaultTextViewWidth = APP.getResources().getDimensionPixelOffset(R.dimen.store_item_cover_width);
        imageTextDistanceValue = getImageAndTextDistance();
        gap = Util.dipToPixel(getContext(), 1.0F);
        // 图书名称
        nameTextPaint = new TextPaint();
        nameTextPaint.setColor(APP.getColor(R.color.font_black));
        nameTextPaint.setStyle(Paint.Style.FILL);
        nameTextPaint.setAntiAlias(true);
        nameTextPaint.setTypeface(numberTypeface);
        nameTextPaint.setFakeBoldText(true);
        nameTextPaint.setTextSize(getBookNameTextSize());

        authorTextPaint = new TextPaint();
        authorTextPaint.setColor(getResources().getColor(R.color.font_gray_999));
        authorTextPaint.setStyle(Paint.Style.FILL);
        authorTextPaint.setAntiAlias(true);
        authorTextPaint.setTextSize(getAthorTextSize());

        descriptionTextPaint = new TextPaint();
        descriptionTextPaint.setColor(getResources().getColor(R.color.font_gray_666));
        descriptionTextPaint.setStyle(Paint.Style.FILL);
        descriptionTextPaint.setAntiAlias(true);
        descriptionTextPaint.setTextSize(getBookDescriptionTextSize());

        Paint.FontMetrics nameMetrics = nameTextPaint.getFontMetrics();
        Paint.FontMetrics authorMetrics = authorTextPaint.getFontMetrics();
        // The ascent is negative, so this moves the baseline down by the text height. With a top
        // of 30 and an ascent of -15, the baseline is 45.
        bookNameBaseline = getBookNameY() - (int) nameMetrics.ascent;
        authorBaseline = getAutherY() - (int) authorMetrics.ascent;
        descriptionBaselineY = getBookDescriptionY();


        textBounds = new Rect();
        textBounds.top = topMargin + getPaddingTop();
        textBounds.left = leftMargin + getPaddingLeft();
        textBounds.right = textBounds.left + defaultTextViewWidth;
        // The cover box keeps a 3:4 shape, so a width of 90 gives a height of 120.
        textBounds.bottom = textBounds.top + textBounds.width() * 4 / 3;

        onRecycle();

        ratingRect.top = textBounds.top;
        ratingRect.left = textBounds.left;
        ratingRect.right = ratingRect.left + Util.dipToPixel(getContext(), 35);
        ratingRect.bottom = ratingRect.top + Util.dipToPixel(getContext(), 35);
        ratingRect.offset(-Util.dipToPixel(getContext(), 2.0F), -Util.dipToPixel(getContext(), 2.0F));

        // Publishes the cover box's left, top and width as view tags under these ids.
        setTag(R.id.book_detail_tag_offset_left, Integer.valueOf(textBounds.left));
        setTag(R.id.book_detail_tag_offset_top, Integer.valueOf(textBounds.top));
        setTag(R.id.book_detail_tag_width, Integer.valueOf(textBounds.width()));
        loadRatingDrawables();
    }

    /**
     * Cross-fades from the default cover to the loaded cover. At mInterpolatedTime 0.4, the cover
     * is drawn at alpha 102 and the default at alpha 153. When a cover exists and no animation is
     * running, the time is forced to 1 so that only the cover is drawn.
     */
    public void drawCover(Canvas canvas) {
        if (!showCover) {
            return;
        }

        // 画封面
        textRectF.set(textBounds);

        // 画阴影
        canvas.drawRoundRect(textRectF, this.cornerRadius, this.cornerRadius, shadowPaint);

        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }

        if (cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            // 文字图像资源都准备就绪, 动画结束
            mInterpolatedTime = 1;
        }


        // Skips the cover when its bitmap is missing or recycled. In that case the default cover
        // still shows if the time is below 1.
        if (mInterpolatedTime > 0 && cover != null && (cover.getBitmap() != null && !cover.getBitmap().isRecycled())) {
            // 画结果
            cover.setAlpha((int) (mInterpolatedTime * 255));
            cover.setBounds(textBounds);
            cover.draw(canvas);
        }
        if (mInterpolatedTime < 1) {
            // 画默认封面
            defaultCover.setAlpha((int) ((1f - mInterpolatedTime) * 255));
            defaultCover.setBounds(textBounds);
            defaultCover.draw(canvas);
        }
    }


    public int getAthorTextSize() {
        return authorTextSize;
    }

    public int getAutherY() {
        return authorYOffset;
    }


    public int getBookDescriptionTextSize() {
        return descriptionTextSize;
    }


    public int getBookDescriptionY() {
        return descriptionY;
    }

    public int getBookNameTextSize() {
        return bookNameTextSize;
    }

    public int getBookNameY() {
        return bookNameYOffset;
    }


    public int getCornerType() {
        return cornerType;
    }

    /**
     * 封面与文字之间的距离
     */
    public int getImageAndTextDistance() {
        return imageTextDistance;
    }


    /**
     * 文字起始的 X 坐标
     */
    public int getTextX() {
        // With a cover whose right edge is 95 and a 15 distance, text starts at x 110. Without a
        // cover, it starts at the left padding plus the distance.
        int textX = showCover ? textBounds.right + imageTextDistanceValue : getPaddingLeft() + imageTextDistanceValue;
        return textX;
    }

    /**
     * Maximum number of description lines. It is read once into maxLines.
     */
    public int getLineCount() {
        return 3;
    }

    public void drawOverlay(Canvas canvas) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setViewDraw(canvas);
        TagDrawableUtil.drawTag(canvas, textBounds, cornerType);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the incoming height spec. Height is the cover height (or noCoverHeight) plus the
        // margins, bottomOffset and vertical padding. For example, 120 + 5 + 3 + 15 with no
        // padding gives 143.
        heightMeasureSpec =
                (showCover ? textBounds.height() : noCoverHeight) + bottomMargin + topMargin + bottomOffset + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.EXACTLY));

        measuredWidth = getMeasuredWidth();
        leftPadding = getPaddingLeft();
    }


    public void setAuthorNameText(String authourNameEndX) {
        this.authorName = authourNameEndX;
    }

    // 第一次设置bookItem时，使用默认封面
    public void setBookBeanAndDefaultCover(BookItemBean item) {
        // A null item clears bookItem but leaves the previous text fields as they were.
        bookItem = item;
        if (bookItem == null) {
            return;
        }
        cartoon = bookItem.isCartoon();
        if (defaultCover != null) {
            defaultCover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        }
        setBookID(bookItem.getBookId() + "");
        setAuthorNameText(bookItem.getAuthor());
        setBookNameText(bookItem.getBookName());
        setBookDescriptionText(bookItem.getDescription());
        // Clearing cover and resetting the animation makes drawCover show only the default cover
        // until setBookCoverImage runs.
        resetAnimation();
        cover = null;
        invalidate();
    }


    /**
     * Wraps the bitmap in a rounded drawable, using PADDING_SMALL corners for cartoons and square
     * corners otherwise, and restarts the fade-in.
     */
    public void setBookCoverImage(Bitmap cover) {
        resetAnimation();
        this.cover = RoundedBitmapDrawableFactory.create(APP.getResources(), cover);
        this.cover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        startAnimation();
        invalidate();
    }

    public void setBookDescriptionText(String bookDescripText) {
        this.description = bookDescripText;
    }

    public void setBookID(String bookId) {
        this.bookId = bookId;
    }

    public void setBookNameText(String bookNameTextStartX) {
        this.bookName = bookNameTextStartX;
    }


    public void setCartoon(boolean cartoon) {
        this.cartoon = cartoon;
        // Without a cover only the flag is kept, and neither drawable is touched.
        if (!showCover) {
            return;
        }

        if (defaultCover != null) {
            defaultCover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        }
        if (cover != null) {
            cover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        }
    }

    public void setCommonItemBeanMap(Map<String, CommonItemBean> beanCache) {
        this.beanCache = beanCache;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    /**
     * Takes effect on later measures and draws. It changes getTextX and which ItemCache map
     * getItemBean uses, but a bean already cached keeps its old textX.
     */
    public void setIsShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setRatingNum(float ratingNum) {
        rating = ratingNum;
    }

    /**
     * Draws the cover, then the title, author, rating and description from the cached bean, then
     * the badge. save/restore keeps the description's translate from moving the badge.
     */
    public void setViewDraw(Canvas canvas) {
        drawCover(canvas);
        if (!TextUtils.isEmpty(bookName) || !TextUtils.isEmpty(authorName) || !TextUtils.isEmpty(description)) {
            canvas.save();
            CommonItemBean item = getItemBean(this.bookId);
            if (!StringUtils.isNullString(item.getBookNameEllipsize())) {
                canvas.drawText(item.getBookNameEllipsize(), item.getTextX(), bookNameBaseline, nameTextPaint);
            }
            if (!StringUtils.isNullString(item.getAuthorEllipsize())) {
                canvas.drawText(item.getAuthorEllipsize(), item.getTextX(), authorBaseline, authorTextPaint);
            }

            drawRating(canvas);

            if (item.getLayout() != null) {
                canvas.translate(item.getTextX(), descriptionBaselineY);
                item.getLayout().draw(canvas);
            }
            canvas.restore();
        }
        drawBadge(canvas);
    }

    /**
     * Returns the cached bean for the id, or builds and stores one. For example, with
     * measuredWidth 720, textX 110 and gap 1, textViewWidth is 609. With a 48px title paint,
     * nameEndX is 561. With a 36px description paint, summaryEndX is 609 - 108 = 501.
     */
    public CommonItemBean getItemBean(String bookId2) {
        Map<String, CommonItemBean> itemMap = beanCache;
        if (itemMap == null) {
            itemMap = showCover ? ItemCache.itemsById : ItemCache.itemsByKey;
        }
        CommonItemBean bean = itemMap.get(bookId2);
        if (bean == null) {
            int textX = getTextX();
            int textViewWidth = measuredWidth - textX - gap;
            int nameEndX = textViewWidth - (int) nameTextPaint.getTextSize();
            int authorEndX = textViewWidth - (int) authorTextPaint.getTextSize();
            int summaryEndX = textViewWidth - (int) descriptionTextPaint.getTextSize() * 3;



            String bookNameEllipsize = TextUtils.ellipsize(bookName, nameTextPaint, nameEndX, TextUtils.TruncateAt.END).toString();
            String authorEllipsize = TextUtils.ellipsize(authorName, authorTextPaint, authorEndX, TextUtils.TruncateAt.END).toString();
            StaticLayout layout = null;
            try {
                // On API 23 and up, the builder wraps the description at textViewWidth with 1.2x
                // line spacing and cuts it to maxLines with an ellipsis.
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder sb = StaticLayout.Builder.obtain(description, 0, description.length(), descriptionTextPaint, textViewWidth);
                    sb.setAlignment(Layout.Alignment.ALIGN_NORMAL).setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(0.0f, 1.2f)
                            .setIncludePad(true).setEllipsize(TextUtils.TruncateAt.END).setMaxLines(maxLines);
                    layout = sb.build();
                } else {
                    // On API 18 to 22, the reflective constructor takes the same settings, with
                    // summaryEndX as the ellipsis width. Below API 18 the layout stays null, and
                    // the throw below sends it to the fallback.
                    if (Build.VERSION.SDK_INT >= 18) {
                        Constructor<StaticLayout> contructor = StaticLayout.class.getConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class,
                                Integer.TYPE, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, Float.TYPE, Float.TYPE,
                                Boolean.TYPE, Class.forName("android.text.TextUtils$TruncateAt"), Integer.TYPE, Integer.TYPE);
                        layout = contructor.newInstance(description, 0, description.length(), descriptionTextPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL,
                                TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.2f, 0.0f, true, TextUtils.TruncateAt.END, summaryEndX, maxLines);
                    }
                    // Also falls back when the layout came out longer than maxLines.
                    if (layout == null || layout.getLineCount() > maxLines) {
                        throw new Exception();
                    }
                }
            } catch (Exception e) {
                // The fallback strips newlines from the description field itself and shortens it
                // to summaryEndX*maxLines of text width (501*3 = 1503 in the example above) before
                // wrapping. A width below zero is replaced by 1 because StaticLayout rejects
                // negative widths. When the description fails isNotNullLiteral, the layout stays
                // null and setViewDraw skips it.
                if (StringUtils.isNotNullLiteral(description)) {
                    description = description.replaceAll("\n", "");
                    String ellipsizedDescription = TextUtils.ellipsize(description, descriptionTextPaint, summaryEndX * maxLines, TextUtils.TruncateAt.END).toString();
                    layout = new StaticLayout(ellipsizedDescription, descriptionTextPaint, textViewWidth >= 0 ? textViewWidth : 1, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                            0f, false);
                }
                e.printStackTrace();
            }


            // Stored under the id, so later draws for this id skip all measuring, even if the text
            // or width changes.
            bean = new CommonItemBean();
            bean.setAuthorEllipsize(authorEllipsize);
            bean.setBookNameEllipsize(bookNameEllipsize);
            bean.setLayout(layout);
            bean.setTextX(textX);
            itemMap.put(bookId2, bean);
        }
        return bean;

    }

    /**
     * Strips newlines from the description field. The text budget is (textViewWidth - one text
     * size) * maxLines, and the result is wrapped at 1.4x line spacing.
     */
    private StaticLayout buildDescriptionLayout(int textViewWidth) {
        description = description.replaceAll("\n", "");
        int aveWidth = (int) descriptionTextPaint.getTextSize();
        String ellipsizedDescription = TextUtils.ellipsize(description, descriptionTextPaint, (textViewWidth - aveWidth) * maxLines, TextUtils.TruncateAt.END).toString();
        StaticLayout layout = new StaticLayout(ellipsizedDescription, descriptionTextPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.4F, 0.0F, false);

        return layout;
    }


    /**
     * With no ext, the author and description are null and cornerType is 0. A non-empty cartoon
     * URL replaces the entity image.
     */
    public void bindEntity(SingleBookEntity entity) {
        final String bookId = entity.getValue();
        BookExt bookExt = entity.getExt();
        String authorName = bookExt != null ? bookExt.getAuthor() : null;
        String bookName = entity.getText();
        String bookDescripText = bookExt != null ? bookExt.getDescription() : null;
        final int cornerType = bookExt != null ? bookExt.getCornerType() : 0;
        String imageURL = entity.getImage();
        if (bookExt != null && !TextUtils.isEmpty(bookExt.getCartoonUrl())) {
            imageURL = bookExt.getCartoonUrl();
        }

        setBookID(bookId);
        setAuthorNameText(authorName);
        setBookNameText(bookName);
        setBookDescriptionText(bookDescripText);
        setCornerType(cornerType);
        setIsShowCover(true);

        // The cache lookup uses a file name derived from the URL. A hit is shown at once without
        // the fade. A miss shows the default cover while the load runs.
        String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(imageURL);
        final Bitmap imageCache = VolleyLoader.getInstance().getCachedBitmap(fileName);
        // Records which URL this view now wants, so a late response for an earlier binding of a
        // reused view can be told apart.
        setTag(R.id.store_volley_image_tag, imageURL);
        if (imageCache != null && !imageCache.isRecycled()) {
            setCoverNoAnimation(imageCache);
        } else {
            clearCover();
            VolleyLoader.getInstance().get(imageURL, fileName, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    String imageURLCache = (String) getTag(R.id.store_volley_image_tag);
                    // Sets the cover only if the bitmap is valid and the response URL still
                    // matches the tag.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && imageURLCache != null && imageURLCache.equals(response.getRequestUrl())) {
                        setCover(response.getBitmap());
                    }
                }
            });
        }
    }



}
