/*
 * Draws one bookstore list item straight onto the Canvas. On the left is a cover that fades in
 * over a default cover. To its right are the title, a second row of update count, score and
 * category, an optional update plan line, and a grey panel holding the avatar, user name, a
 * five-star rating and a wrapped comment. Setters and bindBookEntity only store values; drawing
 * reads them through buildItemBean, which builds the ellipsized strings and the comment layout
 * once per book id and caches them in ItemCache.itemsById. Fixed geometry comes from padding and
 * dp constants in initViews, while widths and line counts depend on viewWidth and viewHeight from
 * onMeasure.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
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

import app.util3.LanguageManager;

public class SingleCommentItemView extends BaseStoreItemView {
    /**
     * Converted from dp once at class load with the application context, so every instance shares
     * the same pixel sizes.
     */
    public static final int textGap = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int titleTopMargin = Util.dipToPixel(APP.getAppContext(), 6);
    public static final int secondRowOffset = Util.dipToPixel(APP.getAppContext(), 32);
    public static final int rowTopOffset = Util.dipToPixel(APP.getAppContext(), 55);
    public static final int textMargin = Util.dipToPixel(APP.getAppContext(), 6);
    public static final int updateBottomGap = Util.dipToPixel(APP.getAppContext(), 17);
    public static final int lineSpacing = Util.dipToPixel(APP.getAppContext(), 18);
    public static final int ellipsizeMargin = Util.dipToPixel(APP.getAppContext(), 9);
    public static final int avatarSize = Util.dipToPixel(APP.getAppContext(), 18);
    public static final int ratingWidth = Util.dipToPixel(APP.getAppContext(), 80);
    public static final int starSize = Util.dipToPixel(APP.getAppContext(), 12);
    public static final int starSpacing = Util.dipToPixel(APP.getAppContext(), 3);
    
    /**
     * Loaded from assets once at class load; createPaint applies it to every paint in this view.
     */
    public static final Typeface cherryTypeface = Typeface.createFromAsset(IreaderApplication.getInstance().getAssets(),
            "CherryDin.OTF");

    /**
     * Copied from the measured size in onMeasure; drawing and buildItemBean use these rather than
     * getWidth().
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Kept at one decimal by setScore and drawn as plain text by drawScore.
     */
    public float score;
    /**
     * Top edge of the grey panel painted by drawBackground.
     */
    public int clipTop;
    public int cornerType;
    public Rect clipRect2;
    /**
     * Reassigned on every drawItem from the per-id cache; the draw helpers read the ellipsized
     * text and comment layout from it.
     */
    public CommonItemBean itemBean;
    public TextPaint bookNamePaint;
    public TextPaint updatePlanPaint;
    public TextPaint scorePaint;

    public TextPaint categoryPaint;
    /**
     * Left x of the score text. drawScore writes it and drawCategory right-aligns the category
     * against it, so it is only valid after drawScore in the same pass.
     */
    public float categoryEndX;

    public Rect coverRect;
    public Rect pressRect = new Rect();

    public float bookNameBaseline;
    public float secondRowBaseline;

    public float userNameBaseline;

    public RoundedBitmapDrawable defaultCoverDrawable;
    public RoundedBitmapDrawable coverDrawable;

    public String bookId;
    public String bookName;
    public String userName;
    public String categoryName;
    public String updateCountText;
    public String updatePlanText;
    public RoundedBitmapDrawable avatarDrawable;
    public TextPaint commentPaint;
    public String commentText;
    public TextPaint userNamePaint;
    /**
     * Fraction of the five stars filled by drawRating; the default fills two and a half until
     * setRatingNum is called.
     */
    public float ratingNum = 2.5f;
    public Drawable fullStarDrawable;
    public Drawable emptyStarDrawable;
    /**
     * Picks the cover corner radius: PADDING_SMALL when true, square corners when false.
     */
    public boolean cartoon;
    /**
     * Top of the star row, chosen so a starSize-tall star is centred on the avatar row.
     */
    public float ratingTop;

    public SingleCommentItemView(Context context) {
        super(context);
        // Every constructor must run this, because all cached geometry, paints and the avatar
        // bounds are set up here.
        initViews();
    }

    public SingleCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void drawUpdatePlan(Canvas canvas) {
        if (!StringUtils.isNullString(updatePlanText)) {
            // Baseline sits one descent above the measured height, so the lowest glyph parts touch
            // the bottom edge.
            canvas.drawText(updatePlanText, getTextX(), viewHeight - Math.abs(updatePlanPaint.descent()),
                    updatePlanPaint);
        }
    }

    /**
     * Order matters here. Paints must exist before the baselines use their ascent.
     * loadDefaultAvatar must run before userNameBaseline and ratingTop read the avatar bounds.
     * coverRect must exist before initPressRect and the tags read it.
     */
    private void initViews() {
        clipTop = rowTopOffset;
        clipRect2 = new Rect();
        initPaints();
        initCoverRect();
        loadDefaultAvatar();
        bookNameBaseline = titleTopMargin + Math.abs(bookNamePaint.ascent());
        secondRowBaseline = secondRowOffset + Math.abs(categoryPaint.ascent());
        float ascent = Math.abs(userNamePaint.ascent());
        userNamePaint.getFontMetrics();
        // Centres the text's ascent within the avatar height. With a 54px avatar and a 30px
        // ascent, offset is 12 and the baseline lands 42px below the avatar top.
        float offset = (avatarSize - ascent) / 2;
        userNameBaseline = ascent + avatarDrawable.getBounds().top + offset;
        ratingTop = avatarDrawable.getBounds().top + (avatarSize - starSize) / 2f;
        initPressRect();
        loadRatingIcons();
        // Exposes the cover's left, top and width as view tags under these ids.
        setTag(R.id.book_detail_tag_offset_left, coverRect.left);
        setTag(R.id.book_detail_tag_offset_top, coverRect.top);
        setTag(R.id.book_detail_tag_width, coverRect.width());
    }

    private void drawItemDetails(Canvas canvas) {
        // While pressed, the grey panel is not painted.
        if (!isPressed()) {
            drawBackground(canvas);
        }
        drawAvatar(canvas);
        drawUserName(canvas);
        drawRating(canvas);
        drawComment(canvas);
    }

    private void initPressRect() {
        // Starts as a 35dp square at the cover's top-left corner, then is shifted 2dp up and 2dp
        // left.
        pressRect.top = coverRect.top;
        pressRect.left = coverRect.left;
        pressRect.right = pressRect.left + Util.dipToPixel(getContext(), 35);
        pressRect.bottom = pressRect.top + Util.dipToPixel(getContext(), 35);
        pressRect.offset(-Util.dipToPixel(getContext(), 2f), -Util.dipToPixel(getContext(), 2f));
    }

    private void initCoverRect() {
        // The default cover bitmap comes from VolleyLoader by resource id and is wrapped so its
        // corner radius can follow the cartoon flag.
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);
        defaultCoverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverRect = new Rect();
        coverRect.top = getPaddingTop();
        coverRect.left = getPaddingLeft();
        // One grid column wide, with height four thirds of the width; a 300px-wide cover is 400px
        // tall. Padding is read at construction, so later padding changes do not move it.
        coverRect.right = StoreFlexGridView.COLUMN_WIDTH + getPaddingLeft();
        coverRect.bottom = coverRect.width() * 4 / 3 + getPaddingTop();
    }

    private void drawBookName(Canvas canvas) {
        // Draws the cached ellipsized title, not the raw bookName.
        String bookNameEllipsize = itemBean.getBookNameEllipsize();
        if (!StringUtils.isNullString(bookNameEllipsize)) {
            canvas.drawText(bookNameEllipsize, getTextX(), bookNameBaseline, bookNamePaint);
        }
    }

    private void initPaints() {
        bookNamePaint = createPaint("#FF222222", 18);
        // Category and update plan text use 14sp, or 11sp when the detected app language starts
        // with "en-".
        int textSize = 14;
        String language = LanguageManager.detectAppLanguage();
        if(language!=null && language.startsWith("en-")){
            textSize = 11;
        }
        categoryPaint = createPaint("#FFBBBBBB", textSize);
        // The score colour carries a partial alpha of 0x59.
        scorePaint = createPaint("#59FF6856", 14);
        userNamePaint = createPaint("#FF222222", 12);
        commentPaint = createPaint("#FF999999", 12);
        updatePlanPaint = createPaint("#FFBBBBBB", textSize);
    }

    private void drawCategory(Canvas canvas) {
        if (!StringUtils.isNullString(categoryName)) {
            float width = categoryPaint.measureText(categoryName);
            // Right-aligns the category so it ends exactly where the score begins.
            float x = categoryEndX - width;
            canvas.drawText(categoryName, x, secondRowBaseline, categoryPaint);
        }
    }

    private void drawAvatar(Canvas canvas) {
        avatarDrawable.draw(canvas);
    }

    private void drawUserName(Canvas canvas) {
        // Uses the cached ellipsized name, drawn textMargin to the right of the avatar's right
        // edge.
        String userName = itemBean.getUserNameEllipsize();
        if (!StringUtils.isNullString(userName)) {
            canvas.drawText(userName, avatarDrawable.getBounds().right + textMargin, userNameBaseline, userNamePaint);
        }
    }

    private void loadRatingIcons() {
        fullStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_rating_yellow);
        int size = starSize;
        // Star bounds are at least 24px square. drawRating still steps by starSize plus
        // starSpacing, so the icon size and the step can differ.
        if (size < 24) {
            size = 24;
        }
        if (fullStarDrawable != null) {
            fullStarDrawable.setBounds(0, 0, size, size);
        }
        emptyStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_rating_gray);
        if (emptyStarDrawable != null) {
            emptyStarDrawable.setBounds(0, 0, size, size);
        }
    }

    private void layoutAvatar() {
        // Made circular and placed below rowTopOffset, inset by textMargin from both the text
        // column and that offset.
        avatarDrawable.setCircular(true);
        int left = getTextX() + textMargin;
        int top = rowTopOffset + textMargin;
        avatarDrawable.setBounds(left, top, left + avatarSize, top + avatarSize);
    }

    private TextPaint createPaint(String color, int textSize) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.parseColor(color));
        // The size argument is in sp and converted to pixels, so text follows the user's font
        // scale.
        paint.setTextSize(Util.sp2px(APP.getAppContext(), textSize));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(cherryTypeface);
        return paint;
    }

    public void drawItem(Canvas canvas) {
        // Fetches the cached layout for the current bookId, or builds and caches it on the first
        // draw.
        itemBean = buildItemBean(bookId);
        if (itemBean == null) {
            return;
        }
        drawBookName(canvas);
        drawSecondRow(canvas);
        drawUpdatePlan(canvas);
        drawItemDetails(canvas);
    }

    /**
     * Left edge of every text element: textGap to the right of the cover.
     */
    public int getTextX() {
        return coverRect.right + textGap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cover is drawn first, then the text and panel, and the corner tag last so it sits on
        // top of the cover.
        drawCover(canvas);
        drawItem(canvas);
        TagDrawableUtil.drawTag(canvas, coverRect, cornerType);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at cover height plus top and bottom padding, whatever the parent asks
        // for.
        int unSpecifiedHeight = View.MeasureSpec.makeMeasureSpec(coverRect.height() + getPaddingTop() + getPaddingBottom(),
                View.MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, unSpecifiedHeight);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void loadDefaultAvatar() {
        // Also sets the avatar bounds through layoutAvatar, which initViews needs before computing
        // the name baseline.
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_profile_default_avatar);
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        layoutAvatar();
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        // A new drawable has no bounds, so it must be laid out again before drawing. The cached
        // ellipsized user name is not rebuilt.
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        layoutAvatar();
        invalidate();
    }

    /**
     * Binds a BookItemBean: the author becomes the user name and the description becomes the
     * comment. The cover is cleared so only the default cover shows until setCover arrives.
     */
    public void setBookBeanAndDefaultCover(BookItemBean bookItemBean) {
        if (bookItemBean == null) {
            return;
        }
        cartoon = bookItemBean.isCartoon();
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        }
        // The id is turned into a string because the item cache is keyed by string id.
        setBookID(bookItemBean.getBookId() + "");
        setUserNameText(bookItemBean.getAuthor());
        setBookNameText(bookItemBean.getBookName());
        setCommentText(bookItemBean.getDescription());
        resetAnimation();
        coverDrawable = null;
        invalidate();
    }

    public void setBookCoverImage(Bitmap bitmap) {
        // Same fade-in path as setCover.
        resetAnimation();
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        startAnimation();
        invalidate();
    }

    public void setBookID(String bookId) {
        this.bookId = bookId;
    }

    public void setBookNameText(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Updates the corner radius of both cover drawables but does not invalidate, so the change
     * shows on the next redraw.
     */
    public void setCartoon(boolean cartoon) {
        this.cartoon = cartoon;
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        }
        if (coverDrawable != null) {
            coverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        }
    }

    public void setCategoryName(String tagName) {
        this.categoryName = tagName;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public void setCover(Bitmap bitmap) {
        // Restarts the fade: drawCover blends this cover over the default cover by
        // mInterpolatedTime as the animation runs.
        resetAnimation();
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        startAnimation();
        invalidate();
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Forcing the time to 1 makes drawCover show the cover fully opaque and skip the default
        // cover.
        mInterpolatedTime = 1;
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(cartoon ? BaseStoreItemView.PADDING_SMALL : 0);
        invalidate();
    }

    public void setRatingNum(float ratingNum) {
        this.ratingNum = ratingNum;
    }

    public void setScore(float score) {
        // Rounds to one decimal: 8.66 becomes 86.6, rounds to 87, and is stored as 8.7.
        this.score = Math.round(score * 10f) / 10f;
    }

    public void setUpdateCountText(String updateText) {
        this.updateCountText = updateText;
    }

    public void setUpdatePlanText(String planText) {
        this.updatePlanText = planText;
    }

    public void setUserNameText(String userName) {
        this.userName = userName;
    }

    private void drawBackground(Canvas canvas) {
        canvas.save();
        // With an update plan, the panel stops updateBottomGap plus starSpacing short of the
        // bottom to leave room for that line.
        int bottom = StringUtils.isNullString(updatePlanText) ? viewHeight : viewHeight - updateBottomGap
                - starSpacing;
        clipRect2.set(getTextX(), clipTop, viewWidth, bottom);
        canvas.clipRect(clipRect2);
        // drawColor fills only the clipped panel; save and restore keep the clip from affecting
        // later drawing.
        canvas.drawColor(Color.parseColor("#FFF5F5F5"));
        canvas.restore();
    }

    private void drawComment(Canvas canvas) {
        StaticLayout layout = itemBean.getLayout();
        if (layout != null) {
            canvas.save();
            // The comment layout starts textMargin below the avatar and is indented textMargin
            // from the text column.
            float y = avatarDrawable.getBounds().bottom + textMargin;
            canvas.translate(getTextX() + textMargin, y);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawSecondRow(Canvas canvas) {
        // drawScore must run before drawCategory because it computes categoryEndX.
        drawUpdateCount(canvas);
        drawScore(canvas);
        drawCategory(canvas);
    }

    private void drawRating(Canvas canvas) {
        canvas.save();
        // The star row begins ratingWidth from the right edge of the view.
        canvas.translate(viewWidth - ratingWidth, ratingTop);

        canvas.save();
        // Five grey stars form the background. Each one is drawn at the origin after the canvas
        // has been shifted by one step.
        for (int i = 0; i < 5; i++) {
            emptyStarDrawable.draw(canvas);
            canvas.translate(starSize + starSpacing, 0);
        }
        canvas.restore();

        // Clip the full stars to the rating fraction
        canvas.save();
        // Clip width is ratingNum/5 of five steps. With a 45px step, a rating of 2.5 clips at
        // 112.5px: two full stars plus half of the third, which starts at 90px.
        canvas.clipRect(0, 0, (starSize + starSpacing) * 5 * (ratingNum / 5), getHeight());
        for (int i = 0; i < 5; i++) {
            fullStarDrawable.draw(canvas);
            canvas.translate(starSize + starSpacing, 0);
        }
        canvas.restore();

        canvas.restore();
    }

    private void drawUpdateCount(Canvas canvas) {
        if (!StringUtils.isNullString(updateCountText)) {
            // Left part of the second row, drawn with the category paint at the text column.
            canvas.drawText(updateCountText, getTextX(), secondRowBaseline, categoryPaint);
        }
    }

    public void drawCover(Canvas canvas) {
        // The cover animation is notified on every draw; the fade below reads mInterpolatedTime.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        // Once a cover exists and no animation is running or it has ended, the cover is shown
        // fully opaque.
        if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        // Cross-fade: the cover gets alpha 255*t and the default cover 255*(1-t), drawn on top. At
        // t=0.4 these are 102 and 153.
        if (mInterpolatedTime > 0) {
            // Null or recycled bitmaps are skipped so drawing never touches a freed bitmap.
            if (coverDrawable != null && coverDrawable.getBitmap() != null && !coverDrawable.getBitmap().isRecycled()) {
                coverDrawable.setAlpha((int) (255 * mInterpolatedTime));
                coverDrawable.setBounds(coverRect);
                coverDrawable.draw(canvas);
            }
        }
        if (mInterpolatedTime < 1) {
            defaultCoverDrawable.setAlpha((int) (255 * (1 - mInterpolatedTime)));
            defaultCoverDrawable.setBounds(coverRect);
            defaultCoverDrawable.draw(canvas);
        }
    }

    private void drawScore(Canvas canvas) {
        // The float is printed as it stands, so 8.7 shows as "8.7". It is right-aligned to the
        // view's right edge.
        String showScore = score + "";
        categoryEndX = viewWidth - scorePaint.measureText(showScore);
        canvas.drawText(showScore, categoryEndX, secondRowBaseline, scorePaint);
    }

    /**
     * Built only when the id is missing from the cache. A cached entry is returned unchanged, so
     * later text or size changes for that id are not reflected.
     */
    public CommonItemBean buildItemBean(String bookId) {
        Map cache = ItemCache.itemsById;
        CommonItemBean item = (CommonItemBean) cache.get(bookId);
        if (item == null) {
            item = new CommonItemBean();
            int textX = getTextX();
            item.setTextX(textX);
            // Clamping to 1 keeps ellipsize and layout widths positive before measurement or on
            // very narrow views.
            int maxWidth = Math.max(viewWidth - textX, 1);
            if (!StringUtils.isNullString(bookName)) {
                float ellipsizeWidth = maxWidth - ellipsizeMargin / 3f;
                CharSequence ellipsize = TextUtils.ellipsize(bookName, bookNamePaint, ellipsizeWidth,
                        TextUtils.TruncateAt.END);
                item.setBookNameEllipsize(ellipsize.toString());
            }
            if (!StringUtils.isNullString(userName)) {
                // The user name must fit between the avatar and the star area, after the margins
                // and the rating width are taken off.
                float ellipsizeWidth = viewWidth - getTextX() - avatarSize - ellipsizeMargin - starSpacing
                        - ratingWidth;
                CharSequence userNameEllipsize = TextUtils.ellipsize(userName, userNamePaint, ellipsizeWidth,
                        TextUtils.TruncateAt.END);
                item.setUserNameEllipsize(userNameEllipsize.toString());
            }
            int textSize = (int) commentPaint.getTextSize();
            // The comment wraps at maxWidth minus textMargin on each side. lineWidth removes one
            // more text size, in pixels, from that width.
            int width = Math.max(maxWidth - (textMargin << 1), 1);
            int lineWidth = Math.max(width - textSize, 1);
            StaticLayout staticLayout = null;
            int lines = 0;
            // Lines are whatever fits below the avatar at lineSpacing per line. Example:
            // viewHeight 400, avatar bottom 250, lineSpacing 54 gives 150/54 = 2 lines; the update
            // plan gap of 51 leaves 99/54 = 1 line. The count is never below 1.
            if (StringUtils.isNullString(updatePlanText)) {
                lines = (viewHeight - avatarDrawable.getBounds().bottom) / lineSpacing;
            } else {
                lines = (viewHeight - avatarDrawable.getBounds().bottom - updateBottomGap) / lineSpacing;
            }
            if (lines < 1) {
                lines = 1;
            }
            try {
                // From API 23 the public builder gives 1.5x line spacing, end ellipsis and the
                // max-line limit directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(commentText, 0, commentText.length(),
                            commentPaint, width);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                    builder.setLineSpacing(0, 1.5f);
                    builder.setIncludePad(true);
                    builder.setEllipsize(TextUtils.TruncateAt.END);
                    builder.setMaxLines(lines);
                    staticLayout = builder.build();
                } else if (Build.VERSION.SDK_INT >= 18) {
                    // The constructor with max lines is hidden before API 23
                    Constructor constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class,
                            int.class, TextPaint.class, int.class,
                            Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, float.class,
                            float.class,
                            boolean.class,
                            Class.forName("android.text.TextUtils$TruncateAt"), int.class, int.class);
                    // The arguments follow the constructor signature looked up above; lineWidth is
                    // passed as the ellipsize width.
                    staticLayout = (StaticLayout) constructor.newInstance(commentText, 0, commentText.length(),
                            commentPaint, width,
                            Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.5f, 0f, true,
                            TextUtils.TruncateAt.END, lineWidth, lines);
                    // If the layout still has more lines than allowed, the manual fallback below
                    // is used instead.
                    if (staticLayout.getLineCount() > lines) {
                        throw new Exception();
                    }
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                // Fallback: newlines are stripped and the text is ellipsized to lineWidth*lines of
                // total width, then wrapped without a line limit. A null commentText makes the
                // branches above throw, so it also ends up here as an empty string.
                commentText = commentText == null ? "" : commentText.replaceAll("\n", "");
                CharSequence ellipsize = TextUtils.ellipsize(commentText, commentPaint, lineWidth * lines, TextUtils.TruncateAt.END);
                width = Math.max(width, 1);
                staticLayout = new StaticLayout(ellipsize.toString(), commentPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.5f,
                        0f, false);
                e.printStackTrace();
            }

            item.setLayout(staticLayout);
            // Stored under the book id, so later draws and other views with the same id reuse this
            // layout.
            cache.put(bookId, item);
        }
        return item;
    }

    @Override
    public void clearCover() {
        // With no cover drawable, drawCover shows the default cover.
        resetAnimation();
        coverDrawable = null;
    }

    public void bindBookEntity(SingleBookEntity bookEntity) {
        final String bookId = bookEntity.getValue();
        // The extension object is optional. Without it, author, description and corner type fall
        // back to null, null and 0.
        final String userName = bookEntity.getExt() != null ? bookEntity.getExt().getAuthor() : null;
        final String bookName = bookEntity.getText();
        final String description = bookEntity.getExt() != null ? bookEntity.getExt().getDescription() : null;
        final int cornerType = bookEntity.getExt() != null ? bookEntity.getExt().getCornerType() : 0;

        String addr = bookEntity.getImage();

        BookExt ext = bookEntity.getExt();
        // A non-empty cartoon URL takes the place of the regular image address.
        if (ext != null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
            addr = ext.getCartoonUrl();
        }

        setBookID(bookId);
        setUserNameText(userName);
        setBookNameText(bookName);
        setCommentText(description);
        setCornerType(cornerType);
        // The cache key for the image is derived from the address, so the memory cache and the
        // network request share it.
        final String reqId = FileDownloadConfig.getDownloadFullIconPathHashCode(addr);
        Bitmap cachedBitmap = null;
        cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(reqId);
        // Records the address this view now shows, so a late response for an earlier binding can
        // be recognised.
        setTag(R.id.store_volley_image_tag, addr);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            // A bitmap already in the cache is shown at once, without fading.
            setCoverNoAnimation(cachedBitmap);
        } else {
            clearCover();
            VolleyLoader.getInstance().get(addr, reqId, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    String tagStr = (String) getTag(R.id.store_volley_image_tag);
                    // Invalid bitmaps are dropped, as are responses whose URL no longer matches
                    // the view's tag after it was rebound.
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap) || tagStr == null || !tagStr.equals(response.getRequestUrl()))
                        return;
                    setCover(response.getBitmap());
                }

            });
        }
    }
}
