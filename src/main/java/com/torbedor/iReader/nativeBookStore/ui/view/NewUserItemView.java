/*
 * Draws one bookstore list item: a cover with a shadow that fades in over a default image, and
 * beside it a bold title, an author line, a multi-line description and a five-star rating, plus a
 * corner tag and an optional hot count. Book data arrives through setBookBeanAndDefaultCover or
 * bindEntity, and bindEntity also fetches the cover through VolleyLoader. onDraw renders
 * everything through setViewDraw. Truncated strings, the description layout and the text x are
 * built once per book id by getCommonItemBean and kept in a shared map. initPaints runs in every
 * constructor and sets the cover rectangle textBounds, which onMeasure, getTextX and drawing all
 * read.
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

public class NewUserItemView extends BaseStoreItemView {

    /**
     * Pixel sizes are converted from dp once, when the class loads, using the application context.
     */
    public static final int BOOK_NAME_TEXT_SIZE = Util.dipToPixel(APP.getAppContext(), 16);
    public static final int AUTHOR_TEXT_SIZE = Util.dipToPixel(APP.getAppContext(), 12);
    public static final int DESCRIPTION_TEXT_SIZE = Util.dipToPixel(APP.getAppContext(), 12);
    public static final int IMAGE_TEXT_DISTANCE = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int BOOK_NAME_Y = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int AUTHOR_Y = Util.dipToPixel(APP.getAppContext(), 33);

    public static final int RATING_Y_OFFSET = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int BOTTOM_PADDING = Util.dipToPixel(APP.getAppContext(), 15);

    public static final int DESCRIPTION_Y = Util.dipToPixel(APP.getAppContext(), 57);

    public static final int STAR_SPACING = Util.dipToPixel(APP.getAppContext(), 3f);
    public static final int VERTICAL_SPACING = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int COVER_PADDING = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int DEFAULT_COVER_HEIGHT = Util.dipToPixel2(APP.getAppContext(), 130);

    /**
     * Set once in the constructor from getLineCount(); it caps the number of description lines in
     * getCommonItemBean.
     */
    public final int lineCount;//显示行数
    /**
     * Gap above the cover; it is part of both textBounds.top and the measured height.
     */
    public int topSpacing = STAR_SPACING;
    public int spacing = VERTICAL_SPACING;


    public TextPaint bookNamePaint;//书名画笔
    public TextPaint authorPaint;//作者画笔
    /**
     * Baseline rather than top: initPaints sets it to the top offset minus the font ascent.
     */
    public int bookNameY;// 书名Y
    public int authorY;// 作者Y
    public TextPaint descriptionPaint;//描述画笔
    public int descriptionY;// 描述Y
    public Drawable ratingFullDrawable;
    public Drawable ratingEmptyDrawable;

    public int imageTextDistance;
    /**
     * One dp in pixels, subtracted from the free text width and from the hot-count x.
     */
    public int onePixelDip;   //1个dp   ，绘制间距或者其他，都用到
    public int horizontalPadding = COVER_PADDING;
    public int paddingLeft;
    public Rect ratingRect = new Rect();
    public boolean cartoon;
    public int cornerType;
    public String bookName, authorName, description;
    public String bookId;
    /**
     * Captured in onMeasure and read by getCommonItemBean, so a cache entry built before the first
     * measure is sized against 0.
     */
    public int measuredWidth;
    /**
     * Star count, drawn as a clip width over the full stars; the default 2.5 shows two and a half
     * filled stars.
     */
    public float rating = 2.5f;
    public BookItemBean bookItem;
    /**
     * When set, this map replaces the ItemCache maps as the store for per-book layout entries.
     */
    public Map<String, CommonItemBean> commonItemBeanMap;
    public boolean showCover = true;


    public NewUserItemView(Context context) {
        super(context);
        lineCount = getLineCount();
        initPaints();
    }

    public NewUserItemView(Context context, boolean autoRecycle) {
        super(context);
        lineCount = getLineCount();
        initPaints();
    }

    public NewUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineCount = getLineCount();
        initPaints();
    }

    /**
     * Bounds are set to the intrinsic size so each star draws at the canvas origin, and drawRating
     * steps between stars by that width.
     */
    private void loadRatingDrawables() {
        ratingFullDrawable = ContextCompat.getDrawable(getContext(), R.drawable.orange_ratingbar_seleted);
        if (ratingFullDrawable != null) {
            ratingFullDrawable.setBounds(0, 0, ratingFullDrawable.getIntrinsicWidth(), ratingFullDrawable.getIntrinsicHeight());
        }
        ratingEmptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.orange_ratingbar_def);
        if (ratingEmptyDrawable != null) {
            ratingEmptyDrawable.setBounds(0, 0, ratingEmptyDrawable.getIntrinsicWidth(), ratingEmptyDrawable.getIntrinsicHeight());
        }
    }


    /**
     * 书籍书名字号
     */
    public int getBookNameTextSize() {
        return BOOK_NAME_TEXT_SIZE;
    }

    /**
     * 作者字号
     */
    public int getAthorTextSize() {
        return AUTHOR_TEXT_SIZE;
    }


    /**
     * 获取描述字号
     */
    public int getBookDescriptionTextSize() {
        return DESCRIPTION_TEXT_SIZE;
    }


    public int getBookDescriptionY() {
        return DESCRIPTION_Y;
    }

    public int getBookNameY() {
        return BOOK_NAME_Y;
    }

    public int getAutherY() {
        return AUTHOR_Y;
    }

    public int getImageAndTextDistance() {
        return IMAGE_TEXT_DISTANCE;
    }

    /**
     * 获取文字x的坐标
     */
    public int getTextX() {
        // With a cover, text starts imageTextDistance to the right of the cover's right edge; for
        // example, a right edge of 200 and a distance of 45 give x = 245. Without a cover, it
        // starts from the left padding.
        int x;
        if (showCover) {
            x = textBounds.right + imageTextDistance;
        } else {
            x = getPaddingLeft() + imageTextDistance;
        }
        return x;
    }


    /**
     * 获取行数，默认为3行
     */
    public int getLineCount() {
        // Called from the constructors, so an override must not depend on subclass fields that are
        // not yet initialised.
        return 3;
    }

    /**
     * 角标类型
     */
    public int getCornerType() {
        return cornerType;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The tag is drawn last so that it sits on top of the cover rectangle.
        super.onDraw(canvas);
        setViewDraw(canvas);
        TagDrawableUtil.drawTag(canvas, textBounds, cornerType);
    }


    /**
     * 自定义绘制
     *
     * @param canvas 画布
     */
    public void drawPlaceholder(Canvas canvas) {
    }

    /**
     * 单独绘制封面
     *
     * @param canvas 画布
     */
    public void drawCover(Canvas canvas) {
        // A hidden cover also hides the default cover and the shadow.
        if (!showCover) {
            return;
        }

        // A rounded shadow rectangle goes under the cover, using the same rectangle and corner
        // radius.
        textRectF.set(textBounds);
        canvas.drawRoundRect(textRectF, cornerRadius, cornerRadius, shadowPaint);


        // The animation advances mInterpolatedTime on each draw.
        if (mCoverAnimation != null) {//1.有动画

            mCoverAnimation.onCallDraw(this);

        }

        if (cover != null) {//2.有图片
            // With no animation, or one that has finished, a loaded cover is shown at full opacity
            // immediately.
            if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
                mInterpolatedTime = 1.0f;
            }
        }

        // Cross-fade: the cover gets alpha 255·t and the default gets 255·(1−t); at t = 0.4 that
        // is 102 and 153. The default is skipped once t reaches 1.
        if (mInterpolatedTime > 0f && cover != null && null != cover.getBitmap() && !cover.getBitmap().isRecycled()) {
            cover.setAlpha((int) (255 * mInterpolatedTime));
            cover.setBounds(textBounds);
            cover.draw(canvas);
        }
        // draw default
        if (mInterpolatedTime < 1f) {
            defaultCover.setAlpha((int) (255.0f * (1.0f - mInterpolatedTime)));
            defaultCover.setBounds(textBounds);
            defaultCover.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the spacing, the paddings and the cover height, or from
        // DEFAULT_COVER_HEIGHT without a cover; the incoming height spec does not affect it.
        int measureHeight = topSpacing + spacing + BOTTOM_PADDING + getPaddingTop() + getPaddingBottom();
        measureHeight += showCover ? textBounds.height() : DEFAULT_COVER_HEIGHT;
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
        // Cached here for getCommonItemBean, which derives the text widths from it.
        measuredWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
    }


    public void setAuthorNameText(String author) {
        authorName = author;
    }


    /**
     * 设置书籍属性和默认封面
     *
     * @param bookItemBean 书籍对象
     */
    public void setBookBeanAndDefaultCover(BookItemBean bookItemBean) {
        // A null bean clears bookItem but leaves the previous text fields as they were.
        bookItem = bookItemBean;
        if (bookItem == null) {
            return;
        }

        cartoon = bookItemBean.isCartoon();
        if (defaultCover != null) {
            defaultCover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        }
        // The id becomes the string key for the layout cache.
        setBookID("" + bookItem.getBookId());
        setAuthorNameText(bookItem.getAuthor());
        setBookNameText(bookItem.getBookName());
        setBookDescriptionText(bookItem.getDescription());
        // The animation is reset and the cover dropped, so the default cover shows until
        // setBookCoverImage supplies a bitmap.
        resetAnimation();
        cover = null;
        invalidate();
    }

    /**
     * 设置封面
     *
     * @param bitmap
     */
    public void setBookCoverImage(Bitmap bitmap) {
        // The corner radius follows the current cartoon flag, so set the book first; the new cover
        // then fades in through the animation.
        resetAnimation();
        cover = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        cover.setCornerRadius(cartoon ? PADDING_SMALL : 0);
        startAnimation();
        invalidate();
    }

    public void setBookDescriptionText(String desc) {
        description = desc;
    }

    public void setBookID(String bookID) {
        bookId = bookID;
    }

    public void setBookNameText(String bookname) {
        bookName = bookname;
    }

    public void setCartoon(boolean cartoon) {
        this.cartoon = cartoon;

        // With the cover hidden, only the flag is stored; the drawable radii keep their old
        // values.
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

    /**
     * @param commonItemBeanMap
     */
    public void setCommonItemBeanMap(Map<String, CommonItemBean> commonItemBeanMap) {
        this.commonItemBeanMap = commonItemBeanMap;
    }


    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public void setIsShowCover(boolean show) {
        showCover = show;
    }

    public void setRatingNum(float rating) {
        this.rating = rating;
    }

    /**
     * Draws the cover, then the text from the cached entry if any text is set, then the hot mark,
     * which is drawn even when there is no text.
     */
    public void setViewDraw(Canvas canvas) {

        drawCover(canvas);


        if (!TextUtils.isEmpty(bookName) || !TextUtils.isEmpty(authorName) || !TextUtils.isEmpty(description)) {
            canvas.save();

            // The entry is looked up by id, so text changed later for the same id keeps its old
            // truncation until the entry leaves the map.
            CommonItemBean commonItemBean = getCommonItemBean(bookId);


            if (!StringUtils.isNullString(commonItemBean.getBookNameEllipsize())) {
                canvas.drawText(commonItemBean.getBookNameEllipsize(), commonItemBean.getTextX(), bookNameY, bookNamePaint);
            }

            if (!StringUtils.isNullString(commonItemBean.getAuthorEllipsize())) {
                canvas.drawText(commonItemBean.getAuthorEllipsize(), commonItemBean.getTextX(), authorY, authorPaint);
            }
            drawRating(canvas);

            // The translation lets the layout draw from its own origin at (textX, descriptionY);
            // restore() undoes it.
            canvas.translate(commonItemBean.getTextX(), descriptionY);
            if (commonItemBean.getLayout() != null) {
                commonItemBean.getLayout().draw(canvas);
            }

            canvas.restore();
        }

        this.drawCornerMark(canvas);
    }


    public CommonItemBean getCommonItemBean(String bookId) {
        Map<String, CommonItemBean> map = commonItemBeanMap;
        // Without an injected map, cover and no-cover items use separate ItemCache maps, because
        // their text x differs.
        if (map == null) {
            if (!showCover) {
                map = ItemCache.itemsByKey;
            } else {
                map = ItemCache.itemsById;
            }
        }

        CommonItemBean commonItemBean = map.get(bookId);
        if (null == commonItemBean) {
            StaticLayout staticLayout = null;
            int textX = getTextX();
            // Free width is measuredWidth − textX − 1dp. The title and author each give up one
            // text size, and the fallback description width gives up three. For example, 1080 −
            // 300 − 3 = 777, and a 36 px description leaves 669.
            int descMaxWidth = measuredWidth - textX - onePixelDip;
            int bookNameTextSize = (int) bookNamePaint.getTextSize();
            int authorTextSize = (int) authorPaint.getTextSize();
            int descTextSize = (int) descriptionPaint.getTextSize();
            int bookNameMaxWidth = descMaxWidth - bookNameTextSize;
            int authorMaxWidth = descMaxWidth - authorTextSize;
            int descMaxWidth2 = descMaxWidth - descTextSize * 3;
            // A null title or author is treated as empty and truncated with an ellipsis at the
            // end.
            String bookNameEllipsize = TextUtils.ellipsize(bookName == null ? "" : bookName, bookNamePaint, bookNameMaxWidth, TextUtils.TruncateAt.END).toString();
            String authorEllipsize = TextUtils.ellipsize(authorName == null ? "" : authorName, authorPaint, authorMaxWidth, TextUtils.TruncateAt.END).toString();

            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and above, the builder sets 1.2× line spacing, end ellipsis and
                    // lineCount max lines. A null description throws here and goes to the catch
                    // block.
                    final StaticLayout.Builder builder = StaticLayout.Builder.obtain(description, 0, description.length(), descriptionPaint,
                            descMaxWidth);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                            .setLineSpacing(0f, 1.2f)
                            .setIncludePad(true)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setMaxLines(lineCount);

                    staticLayout = builder.build();
                } else {
                    if (Build.VERSION.SDK_INT >= 18) {
                        // On API 18–22, a 13-argument StaticLayout constructor is reached by
                        // reflection and given descMaxWidth2 as the ellipsize width and lineCount
                        // as max lines.
                        Constructor constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, float.class, float.class, boolean.class, Class.forName("android.text.TextUtils$TruncateAt"), int.class, int.class);
                        Object o = constructor.newInstance(description, 0, description.length(), descriptionPaint, descMaxWidth, Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.2F, 0F, true, TextUtils.TruncateAt.END, descMaxWidth2, lineCount);
                        staticLayout = (StaticLayout) o;

                    }
                    // Below API 18 no layout is built, and a layout with too many lines is also
                    // rejected; both throw into the fallback.
                    if (staticLayout == null || staticLayout.getLineCount() > lineCount) {
                        throw new Exception();
                    }
                }
            } catch (Exception e) {
                // The fallback removes newlines from the description field itself and truncates
                // the text to descMaxWidth2 × lineCount of single-line width, for example 669 × 3
                // = 2007 px. It then wraps at descMaxWidth, or at 1 if that width is negative. If
                // isNotNullLiteral rejects the description, the layout stays null and no
                // description is drawn.
                if (StringUtils.isNotNullLiteral(description)) {
                    description = description.replaceAll("\n", "");
                    String descriptionEllipsize = TextUtils.ellipsize(description, descriptionPaint, descMaxWidth2 * lineCount, TextUtils.TruncateAt.END).toString();
                    staticLayout = new StaticLayout(descriptionEllipsize, descriptionPaint, descMaxWidth < 0 ? 1 : descMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                e.printStackTrace();
            }
            commonItemBean = new CommonItemBean();

            commonItemBean.setAuthorEllipsize(authorEllipsize);
            commonItemBean.setBookNameEllipsize(bookNameEllipsize);
            commonItemBean.setLayout(staticLayout);
            commonItemBean.setTextX(textX);

            // The entry stays in the map after the view is rebound, so other views showing the
            // same id reuse it.
            map.put(bookId, commonItemBean);
        }
        return commonItemBean;
    }

    private void initPaints() {
        // Padding is read here during construction, so padding set later does not move the cover
        // rectangle.
        int coverWidth = APP.getResources().getDimensionPixelOffset(R.dimen.store_item_cover_width);
        imageTextDistance = getImageAndTextDistance();
        onePixelDip = Util.dipToPixel(getContext(), 1f);

        bookNamePaint = new TextPaint();
        bookNamePaint.setColor(APP.getResColor(R.color.font_black));
        bookNamePaint.setStyle(Paint.Style.FILL);
        bookNamePaint.setAntiAlias(true);
        bookNamePaint.setTypeface(numberTypeface);
        bookNamePaint.setFakeBoldText(true);
        bookNamePaint.setTextSize(getBookNameTextSize());
        authorPaint = new TextPaint();
        authorPaint.setColor(getResources().getColor(R.color.font_gray_999));
        authorPaint.setStyle(Paint.Style.FILL);
        authorPaint.setAntiAlias(true);
        authorPaint.setTextSize(getAthorTextSize());
        descriptionPaint = new TextPaint();
        descriptionPaint.setColor(getResources().getColor(R.color.font_gray_666));
        descriptionPaint.setStyle(Paint.Style.FILL);
        descriptionPaint.setAntiAlias(true);
        descriptionPaint.setTextSize(getBookDescriptionTextSize());


        Paint.FontMetrics bookNameFm = bookNamePaint.getFontMetrics();
        Paint.FontMetrics authorFm = authorPaint.getFontMetrics();
        // The ascent is negative, so subtracting it drops the baseline below the top offset; for
        // example, top 30 and ascent −45 give 75.
        bookNameY = getBookNameY() - (int) bookNameFm.ascent;
        authorY = getAutherY() - (int) authorFm.ascent;
        descriptionY = getBookDescriptionY();
        textBounds = new Rect();
        // The cover is coverWidth wide and 4:3 tall, offset by the padding and spacing; a width of
        // 180 gives a height of 240.
        textBounds.top = topSpacing + getPaddingTop();
        textBounds.left = horizontalPadding + getPaddingLeft();
        textBounds.right = coverWidth + getPaddingLeft() + horizontalPadding;
        textBounds.bottom = textBounds.width() * 4 / 3 + getPaddingTop() + topSpacing;

        onRecycle();

        // A 35dp square at the cover's top-left corner, shifted 2dp up and 2dp left.
        ratingRect.top = textBounds.top;
        ratingRect.left = textBounds.left;
        ratingRect.right = ratingRect.left + Util.dipToPixel(getContext(), 35);
        ratingRect.bottom = ratingRect.top + Util.dipToPixel(getContext(), 35);
        ratingRect.offset(-Util.dipToPixel(getContext(), 2f), -Util.dipToPixel(getContext(), 2f));

        // The cover position and width are published as view tags for code that locates the cover
        // from outside.
        setTag(R.id.book_detail_tag_offset_left, textBounds.left);
        setTag(R.id.book_detail_tag_offset_top, textBounds.top);
        setTag(R.id.book_detail_tag_width, textBounds.width());

        loadRatingDrawables();
    }


    /**
     * The hot count is right-aligned 1dp from the right edge, with its baseline 3 strokes above a
     * point near the bottom. The icon, an ICON_SIZE square, sits 5 strokes to the left of the
     * text.
     */
    private void drawCornerMark(Canvas canvas) {
        if (showHot) {

            int hotCountX = (int) (getWidth() - this.hotCountWidth - onePixelDip);

            int hotCountY = getHeight() - BOTTOM_PADDING - VERTICAL_SPACING;
            if (StringUtils.isNotNullLiteral(this.hotCount)) {
                canvas.drawText(this.hotCount, hotCountX, hotCountY - STROKE_WIDTH * 3, textPaint);
            }
            if (null != hotIcon) {
                hotIcon.setBounds(hotCountX - (ICON_SIZE + STROKE_WIDTH * 5), hotCountY - ICON_SIZE,
                        hotCountX - STROKE_WIDTH * 5, hotCountY);
                hotIcon.draw(canvas);
            }


        }
    }


    /**
     * Draws five empty stars, then the same row of full stars clipped to the rating, both scaled
     * to 0.9 from the row's start.
     */
    private void drawRating(Canvas canvas) {
        if (TextUtils.isEmpty(bookName) && TextUtils.isEmpty(authorName) && TextUtils.isEmpty(description)) {
            return;
        }
        // Uses the same cached entry as the text, so the stars line up with the title.
        int ratingX = getCommonItemBean(bookId).getTextX();
        canvas.save();
        // The row's top is placed above the bottom padding: height − RATING_Y_OFFSET − 1.5 ×
        // VERTICAL_SPACING − BOTTOM_PADDING.
        canvas.translate(ratingX, getHeight() - RATING_Y_OFFSET - VERTICAL_SPACING * 1.5f - BOTTOM_PADDING);
        int num = 5;
        canvas.save();
        canvas.scale(0.9f, 0.9f);
        for (int i = 0; i < num; i++) {
            ratingEmptyDrawable.draw(canvas);

            canvas.translate(ratingEmptyDrawable.getBounds().width() + STROKE_WIDTH * 3, 0);
        }
        canvas.restore();
        canvas.save();
        canvas.scale(0.9f, 0.9f);
        // Full stars are clipped to the whole stars with their gaps plus the fraction of the next
        // star width, so partial ratings show a partly filled star.
        float starStep = ratingEmptyDrawable.getBounds().width() + STROKE_WIDTH * 3;
        // For example, a rating of 2.5, a star width of 40 and a stroke of 2 give a step of 46 and
        // a clip of 2·46 + 0.5·40 = 112, measured in the scaled space.
        canvas.clipRect(0, 0, (int) rating * starStep + (rating - (int) rating) * ratingEmptyDrawable.getBounds().width(), getHeight());
        for (int i = 0; i < num; i++) {
            ratingFullDrawable.draw(canvas);

            canvas.translate(ratingFullDrawable.getBounds().width() + STROKE_WIDTH * 3, 0);
        }
        canvas.restore();
        canvas.restore();
    }

    /**
     * 去掉描述中的换行后按行数省略，生成描述布局
     */
    private StaticLayout createDescriptionLayout(int width) {
        // Removes newlines from the field, then truncates to lines × (width − textSize); for
        // example, 3 × (600 − 36) = 1692. The layout wraps at width with 1.4× spacing.
        description = description.replaceAll("\n", "");
        int descTextSize = (int) descriptionPaint.getTextSize();
        int lines = lineCount;
        String descriptionEllipsize = TextUtils.ellipsize(description, descriptionPaint, lines * width - descTextSize * lines, TextUtils.TruncateAt.END).toString();
        return new StaticLayout(descriptionEllipsize, descriptionPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.4f, 0.0f, false);
    }

    /**
     * Missing ext data gives null author and description and corner type 0, and a non-empty
     * cartoon URL replaces the cover image.
     */
    public void bindEntity(SingleBookEntity data) {
        String bid = data.getValue();
        BookExt bookExt = data.getExt();
        String bookAuthor = bookExt != null ? bookExt.getAuthor() : null;
        String bookName = data.getText();
        String description = bookExt != null ? bookExt.getDescription() : null;
        int cornerType = bookExt != null ? bookExt.getCornerType() : 0;
        String coverUrl = data.getImage();
        if (bookExt != null && !TextUtils.isEmpty(bookExt.getCartoonUrl())) {
            coverUrl = bookExt.getCartoonUrl();//漫画头图
        }
        this.setBookID(bid);
        this.setAuthorNameText(bookAuthor);
        this.setBookNameText(bookName);
        this.setBookDescriptionText(description);
        this.setCornerType(cornerType);
        this.setIsShowCover(true);

        // A cached bitmap under the URL's hash key is shown without animation; otherwise the cover
        // is cleared and a request is made.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // The URL is stored before the request so that the response can be checked against
        // whatever the view is bound to when it arrives.
        this.setTag(R.id.store_volley_image_tag, coverUrl);
        if (null != bitmap && !bitmap.isRecycled()) {
            this.setCoverNoAnimation(bitmap);
        } else {
            this.clearCover();
            VolleyLoader.getInstance().get(coverUrl, key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    String bookCoverUrl = (String) NewUserItemView.this.getTag(R.id.store_volley_image_tag);
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                        return;
                    }
                    // A response for a URL other than the one currently in the tag is dropped, as
                    // happens when the view is rebound before loading finishes.
                    if (bookCoverUrl == null || !bookCoverUrl.equals(response.getRequestUrl())) {
                        return;
                    }
                    NewUserItemView.this.setCover(response.getBitmap());
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }
}
