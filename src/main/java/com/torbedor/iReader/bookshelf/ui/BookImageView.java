package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookPosition;
import app.book.BookSettings;
import app.bookshelf.cover.CoverColorExtractor;

import app.action.CoverDrawable;
import app.action.TruncatedTitleDrawable;
import app.action.TextIconDrawable;
import app.action.BookCoverDrawable;

import app.listener2.PageChangeListener;
import app.listener2.ItemSelectListener;
import app.listener2.ValueListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.BitmapUtils;
import app.util.StringUtils;

/**
 * The cell extends the platform ImageView directly but paints everything itself in onDraw from its
 * own drawables and layouts; the lint suppression permits extending ImageView instead of a compat
 * subclass.
 */
@SuppressLint("AppCompatCustomView")
public class BookImageView extends ImageView {

    /**
     * One animation fades in any number of covers. It drives alphaProgress from 0 to 1, and
     * updateCoverAlpha adds each slot's stored offset to it, so covers that start fading at
     * different moments can share a single running animation.
     */
    public class CoverAlphaAnimation extends Animation {
        public CoverAlphaAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The duration and fill-after are set inside initialize, so they apply on every start
            // regardless of earlier settings; fill-after keeps alphaProgress at 1 once the fade
            // completes.
            setDuration(500);
            setFillAfter(true);

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame stores the fraction and pushes it into the cover alphas; for example, at
            // interpolatedTime 0.5 a slot whose offset is 0 gets alpha 0.5.
            alphaProgress = interpolatedTime;
            updateCoverAlpha();
            BookImageView.this.invalidate();
        }

    }

    /**
     * Moves and shrinks the single cover from (mStartLeft, mStartTop, mStartScale) to the mEnd*
     * values set by prepareExpandAnimation, and at the same time interpolates the background
     * rectangle between the mStartBg* and mEndBg* bounds.
     */
    public class ExpandAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The interpolation is linear: with start 10, end 100 and interpolatedTime 0.25, the
            // current value is 10 + 90 × 0.25 = 32.5.
            mCurLeft = mStartLeft + (mEndLeft - mStartLeft) * interpolatedTime;
            mCurTop = mStartTop + (mEndTop - mStartTop) * interpolatedTime;
            mCurScale = mStartScale + (mEndScale - mStartScale) * interpolatedTime;
            mCurBgLeft = mStartBgLeft + (mEndBgLeft - mStartBgLeft) * interpolatedTime;
            mCurBgRight = mStartBgRight + (mEndBgRight - mStartBgRight) * interpolatedTime;
            mCurBgTop = mStartBgTop + (mEndBgTop - mStartBgTop) * interpolatedTime;
            mCurBgBottom = mStartBgBottom + (mEndBgBottom - mStartBgBottom) * interpolatedTime;
            // Posts the redraw instead of drawing directly, so drawScaledCover and drawBackground
            // pick up the new mCur* values on the next frame.
            invalidateLater();
        }

        @Override
        public void initialize(int arg0, int arg1, int arg2, int arg3) {

            super.initialize(arg0, arg1, arg2, arg3);
            // With a linear interpolator, interpolatedTime equals the elapsed fraction of the
            // duration.
            setInterpolator(new LinearInterpolator());
            // The listener is installed on every initialize, which replaces any listener set on
            // this animation from outside; the transition listener receives 1 at start and 2 at
            // end.
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (mITransAnimationListener != null)
                        mITransAnimationListener.onItemSelected(2);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    if (mITransAnimationListener != null)
                        mITransAnimationListener.onItemSelected(1);
                }
            });
        }

    }

    /**
     * Animates only the background rectangle, between the bounds prepared by resetStartBounds or
     * resetEndBounds, and reports to mIBgAnimationListener with 1 at start and 2 at end.
     */
    public class RestoreBoundsAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            mCurBgLeft = mStartBgLeft + (mEndBgLeft - mStartBgLeft) * interpolatedTime;
            mCurBgRight = mStartBgRight + (mEndBgRight - mStartBgRight) * interpolatedTime;
            mCurBgTop = mStartBgTop + (mEndBgTop - mStartBgTop) * interpolatedTime;
            mCurBgBottom = mStartBgBottom + (mEndBgBottom - mStartBgBottom) * interpolatedTime;
            // The cover positions are not touched here; only the background rectangle moves, and a
            // redraw is posted so drawBackground reads the new mCurBg* values.
            BookImageView.this.postInvalidate();
        }

        @Override
        public void initialize(int arg0, int arg1, int arg2, int arg3) {

            super.initialize(arg0, arg1, arg2, arg3);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (mIBgAnimationListener != null)
                        mIBgAnimationListener.onValueChanged(2);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    if (mIBgAnimationListener != null)
                        mIBgAnimationListener.onValueChanged(1);
                }
            });
        }

    }

    /**
     * Management state of a single book: Edit draws the share icon, Selected darkens the cover and
     * draws the focus icon, and Normal draws neither (see drawSingleBook).
     */
    public static enum ImageStatus {
        Normal, Edit, Selected
    }


    /**
     * Slides the four folder slots from their grid cells to the targets set by
     * computeAnimationTargets while it also interpolates the background rectangle; the results are
     * drawn by drawByBookCount.
     */
    public class FolderMoveAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            mCurLeft0 = mStartLeft0 + (mEndLeft0 - mStartLeft0) * interpolatedTime;
            mCurLeft1 = mStartLeft1 + (mEndLeft1 - mStartLeft1) * interpolatedTime;
            mCurLeft2 = mStartLeft2 + (mEndLeft2 - mStartLeft2) * interpolatedTime;
            mCurLeft3 = mStartLeft3 + (mEndLeft3 - mStartLeft3) * interpolatedTime;
            mCurTop0 = mStartTop0 + (mEndTop0 - mStartTop0) * interpolatedTime;
            mCurTop1 = mStartTop1 + (mEndTop1 - mStartTop1) * interpolatedTime;
            mCurTop2 = mStartTop2 + (mEndTop2 - mStartTop2) * interpolatedTime;
            mCurTop3 = mStartTop3 + (mEndTop3 - mStartTop3) * interpolatedTime;
            mCurBgLeft = mStartBgLeft + (mEndBgLeft - mStartBgLeft) * interpolatedTime;
            mCurBgRight = mStartBgRight + (mEndBgRight - mStartBgRight) * interpolatedTime;
            mCurBgTop = mStartBgTop + (mEndBgTop - mStartBgTop) * interpolatedTime;
            mCurBgBottom = mStartBgBottom + (mEndBgBottom - mStartBgBottom) * interpolatedTime;
            invalidateLater();
        }

        @Override
        public void initialize(int arg0, int arg1, int arg2, int arg3) {

            super.initialize(arg0, arg1, arg2, arg3);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (mITransAnimationListener != null)
                        mITransAnimationListener.onItemSelected(2);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    if (mITransAnimationListener != null)
                        mITransAnimationListener.onItemSelected(1);
                }
            });
        }
    }

    public final static int STATUS_IDLE = 0;
    public final static int STATUS_ACTIVE = 1;
    public final static int STYLE_DEFAULT = 0;
    public final static int STYLE_ALTERNATE = 1;
    /**
     * Slot indices in reading order for the folder grid. POSITION_SINGLE selects singleCover, and
     * the switch statements below use the literal 10 for this same slot.
     */
    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 3;

    public static final int POSITION_SINGLE = 10;

    /**
     * These dp sizes are converted to pixels once, when the class loads, through the application
     * context, so that context must already exist at that moment.
     */
    public final static int COVER_PADDING_LEFT = Util.dipToPixel2(APP.getAppContext(), 10);
    public final static int COVER_PADDING_RIGHT = COVER_PADDING_LEFT;
    public final static int COVER_PADDING_TOP = Util.dipToPixel2(APP.getAppContext(), 5);

    /**
     * Height reserved below the cover for the title and progress text; onMeasure adds it into
     * totalHeight.
     */
    public final static int TITLE_AREA_HEIGHT = Util.dipToPixel2(APP.getAppContext(), 55);

    public final static int TITLE_MARGIN_TOP = Util.dipToPixel2(APP.getAppContext(), 5);

    public final static int ICON_MARGIN = Util.dipToPixel2(APP.getAppContext(), 5);

    public final static int CORNER_RADIUS = Util.dipToPixel2(APP.getAppContext(), 5);

    public final static int PROGRESS_MARGIN_TOP = Util.dipToPixel2(APP.getAppContext(), 2);
    public final static int FOLDER_PADDING_LEFT = Util.dipToPixel2(APP.getAppContext(), 6);
    public final static int FOLDER_PADDING_RIGHT = FOLDER_PADDING_LEFT;
    /**
     * Start equal to the horizontal folder padding, but onMeasure recomputes them so that the 2×2
     * child grid sits vertically centered inside the cover.
     */
    public static int folderPaddingTop = FOLDER_PADDING_RIGHT;
    public static int folderPaddingBottom = FOLDER_PADDING_RIGHT;
    public final static int FOLDER_SPACING_H = Util.dipToPixel2(APP.getAppContext(), 5);
    public final static int FOLDER_SPACING_V = FOLDER_SPACING_H;
    /**
     * Geometry shared by all cells. The values stay -1 until the first onMeasure with a positive
     * width. viewHeight still being -1 is the test onMeasure uses to decide whether to compute
     * them, so every cell uses the geometry of the first width measured.
     */
    public static int childCoverWidth = -1;
    public static int childCoverHeight = -1;
    public static int coverWidth = -1;
    public static int coverHeight = -1;
    public static int viewWidth = -1;
    public static int viewCenterX = -1;
    public static int childCenterX = -1;
    /**
     * Placeholder value; onMeasure replaces it with childCoverWidth / coverWidth, and
     * prepareExpandAnimation uses it as the end scale.
     */
    public static float childScale = 0.4022F;
    public static int viewHeight = -1;
    public static int coverCenterY = -1;
    public static int folderCenterY = -1;
    public static int childCenterY = -1;
    public static int imagePaddingTop = -1;

    /**
     * Upper limit for childHolders in addChildHolder and addChildHolderReplacingLast; it matches
     * the four folder slots.
     */
    public static int maxChildCount = 4;

    public static int smallSpace = Util.dipToPixel2(APP.getAppContext(), 3);//3dp
    /**
     * Vertical offset that onDraw applies through imagePaddingTop and that onMeasure includes in
     * totalHeight and in every center and bounds value.
     */
    public static int topPadding = Util.dipToPixel2(APP.getAppContext(), 10);


    /**
     * When true, a folder draws only bookCount covers at their animated mCur positions instead of
     * the four fixed grid cells.
     */
    public boolean drawByCount;
    public boolean showBackground;//是否显示封面背景。
    /**
     * When true, the single book is drawn through drawScaledCover with the expand animation's
     * translation and scale, and the title, progress and overlays are left out.
     */
    public boolean drawScaled;
    /**
     * Notified with 1 after every onDraw.
     */
    public PageChangeListener mIStartViewVisibleListener;

    /**
     * Built lazily by initGrayFilter and applied while a touch is pressed on the cover.
     */
    public ColorMatrixColorFilter pressedFilter;
    public ItemSelectListener mITransAnimationListener;
    public ValueListener mIBgAnimationListener;
    public int bookCount;
    public String folderName;
    public String className;
    public Paint backgroundPaint;
    public Rect backgroundRect;

    public String displayName;
    public float readProgress;
    public TextPaint titlePaint;
    public Paint progressPaint;
    public BookCoverDrawable coverTopLeft;
    public BookCoverDrawable coverTopRight;
    public BookCoverDrawable coverBottomLeft;
    public BookCoverDrawable coverBottomRight;
    public BookCoverDrawable singleCover;
    public Drawable overlayDrawable;
    public Drawable markDrawable;
    public TruncatedTitleDrawable classNameDrawable;
    public CoverDrawable manageIconDrawable;
    /**
     * Animation fields. The animations compute each mCur* from the matching mStart* and mEnd*, and
     * the draw methods read only mCur*. Fields with no suffix belong to the single cover
     * (ExpandAnimation); suffixes 0 to 3 are the folder slots (FolderMoveAnimation).
     */
    public float mStartLeft = 0.0F;

    public float mStartLeft0 = 0.0F;

    public float mStartLeft1 = 0.0F;

    public float mStartLeft2 = 0.0F;

    public float mStartLeft3 = 0.0F;

    public float mStartTop = 0.0F;

    public float mStartTop0 = 0.0F;

    public float mStartTop1 = 0.0F;
    public float mStartTop2 = 0.0F;

    public float mStartTop3 = 0.0F;

    public float mEndLeft = 0.0F;

    public float mEndLeft0 = 0.0F;
    public float mEndLeft1 = 0.0F;

    public float mEndLeft2 = 0.0F;

    public float mEndLeft3 = 0.0F;

    public float mEndTop = 0.0F;
    public float mEndTop0 = 0.0F;

    public float mEndTop1 = 0.0F;

    public float mEndTop2 = 0.0F;

    public float mEndTop3 = 0.0F;

    /**
     * Until an animation writes them, these stay 0, so covers drawn through drawByBookCount are
     * placed at the cell's top-left origin.
     */
    public float mCurLeft = 0.0F;

    public float mCurLeft0 = 0.0F;

    public float mCurLeft1 = 0.0F;

    public float mCurLeft2 = 0.0F;

    public float mCurLeft3 = 0.0F;

    public float mCurTop = 0.0F;

    public float mCurTop0 = 0.0F;

    public float mCurTop1 = 0.0F;

    public float mCurTop2 = 0.0F;

    public float mCurTop3 = 0.0F;
    /**
     * A positive badgeCount makes drawBadgeAnimated draw badgeDrawable. showBadge sets both and
     * clears them when its sequence ends.
     */
    public int badgeCount = 0;
    public TextIconDrawable badgeDrawable = null;

    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    public final int badgeWidth = Util.dipToPixel2(getContext(), 32);

    public final int badgeHeight = Util.dipToPixel2(getContext(), 32);


    /**
     * Set on every onMeasure; isTouchInBounds reads it, and it stays null until the first measure.
     */
    public Rect singleBookBounds = null;

    public float mCurScale = 1.0F;
    public float mStartScale = 1.0F;

    public float mEndScale = 1.0F;
    /**
     * These initializers run when each instance is built, so they use whatever coverWidth and
     * coverHeight hold then (-1 before any cell is measured); resetStartBounds and resetEndBounds
     * recompute them from the measured sizes.
     */
    public float mStartBgLeft = COVER_PADDING_LEFT;

    public float mStartBgRight = COVER_PADDING_LEFT + coverWidth;

    public float mStartBgTop = COVER_PADDING_TOP;
    public float mStartBgBottom = COVER_PADDING_TOP + coverHeight;
    public float mEndBgLeft = 0.0F;
    public float mEndBgRight = COVER_PADDING_LEFT + coverWidth + COVER_PADDING_RIGHT;
    public float mEndBgTop = 0.0F;
    public float mEndBgBottom = COVER_PADDING_TOP + coverHeight + TITLE_AREA_HEIGHT;
    public float mCurBgLeft = 0.0F;
    public float mCurBgRight = 0.0F;
    public float mCurBgTop = 0.0F;
    public float mCurBgBottom = 0.0F;
    /**
     * Reused by drawBadgeAnimated and drawManageIcon to sample scaleAnimation each frame without
     * allocating a new Transformation.
     */
    public Transformation mTransformation = new Transformation();
    /**
     * Each cell creates its animation objects once; startAnimation re-runs initialize on every
     * start, which resets their duration-independent settings and listeners.
     */
    public BookImageView.FolderMoveAnimation folderMoveAnimation = new BookImageView.FolderMoveAnimation();
    public BookImageView.ExpandAnimation expandAnimation = new BookImageView.ExpandAnimation();
    public BookImageView.RestoreBoundsAnimation restoreBoundsAnimation = new BookImageView.RestoreBoundsAnimation();
    public boolean isFolder = false;
    public boolean isOpened;
    /**
     * Instance copies of the vertical metrics, recomputed from the static sizes on every
     * onMeasure.
     */
    public int totalHeight = -1;
    public int coverMidY = -1;
    public int bottomHalfHeight = -1;
    public int childMidY = -1;
    /**
     * When null, backgrounds are drawn as plain rectangles with backgroundPaint.
     */
    public Drawable folderBackground = null;
    /**
     * Number shown in the folder's top-right icon by drawFolderBadge; at 100 or more it is
     * displayed as "99+".
     */
    public int selectedCount = 0;
    public int folderBgAlpha = 64;
    /**
     * Created by playScaleAnimation. It is never attached with startAnimation; drawBadgeAnimated
     * and drawManageIcon step it by hand on each frame.
     */
    public ScaleAnimation scaleAnimation = null;
    /**
     * Books represented by this cell. Index i feeds folder slot i, and index 0 feeds the single
     * cover when position 10 is used.
     */
    public ArrayList<BookSettings> childHolders = new ArrayList<>();
    public BookImageView.ImageStatus imageStatus = BookImageView.ImageStatus.Normal;
    public boolean showReadProgress = false;
    /**
     * Only mode 1 draws the percentage text under a single book.
     */
    public int progressMode = 1;
    public final int spacingSmall = Util.dipToPixel2(APP.getAppContext(), 5);
    public final int spacingLarge = Util.dipToPixel2(APP.getAppContext(), 10);
    public final int spacingMedium = Util.dipToPixel2(APP.getAppContext(), 8);
    public TextPaint progressTextPaint;
    public Paint progressBgPaint;
    /**
     * Per-slot fade offsets: index 0 is the single cover and indices 1 to 4 are folder slots 0 to
     * 3. A value of -1 means the slot is not fading, so updateCoverAlpha leaves it alone.
     */
    public CoverAlphaAnimation coverAlphaAnimation = new CoverAlphaAnimation();
    public float[] coverAlphaOffsets = new float[]{-1.0F, -1.0F, -1.0F, -1.0F, -1.0F};
    /**
     * 是否拖动中，拖动时不绘制书名和阅读进度
     */
    public boolean isDragging;
    /**
     * 绘制分类名的方式，1为StaticLayout，否则使用TruncatedTitleDrawable
     */
    public int titleMode = 1;
    /**
     * Gap sizes computed in initPaints.
     */
    public int smallGap;
    public int totalGap;
    public int gapX;
    public int mediumGap;
    public int borderWidth;
    public int gapY;
    /**
     * Drawn at the cover's bottom edge once readProgress reaches 1.
     */
    public Drawable readFinishDrawable;
    public int readFinishOffsetX;
    public Paint borderPaint;
    public Paint maskPaint;
    public RectF progressRect;
    public RectF progressBgRect;
    public RectF borderRect;
    public Bitmap shadowLeft;
    public Bitmap shadowRight;
    public Bitmap shadowTop;
    public Bitmap shadowBottom;
    /**
     * bookNameLayout is built by setBookName and classNameLayout by setShowClassName; both are
     * wrapped to coverWidth.
     */
    public StaticLayout bookNameLayout;
    public StaticLayout classNameLayout;
    /**
     * Current fraction of CoverAlphaAnimation. startCoverAnimation folds it into the offsets
     * before restarting, and resetCoverAlphas zeroes it.
     */
    public float alphaProgress;

    /**
     * Every constructor calls initPaints, so paints and resources are ready before the first draw.
     */
    public BookImageView(Context context) {
        super(context);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet set) {
        super(context, set);
        initPaints(context);
    }

    public BookImageView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initPaints(context);
    }

    /**
     * Darkens the whole cover area by filling a rounded rectangle with the translucent maskPaint;
     * it draws no outline.
     */
    private void drawSelectedBorder(Canvas canvas) {
        canvas.save();
        canvas.translate(COVER_PADDING_LEFT, COVER_PADDING_TOP);
        canvas.drawRoundRect(0, 0, coverWidth, coverHeight, CORNER_RADIUS, CORNER_RADIUS, maskPaint);
        canvas.restore();
    }

    public void drawClassName(Canvas canvas) {
        if (classNameDrawable != null) {
            canvas.save();
            // viewHeight equals topPadding + COVER_PADDING_TOP + TITLE_AREA_HEIGHT + coverHeight,
            // so the y offset reduces to COVER_PADDING_TOP + coverHeight − badgeWidth. That places
            // the drawable as a strip along the bottom of the cover, in coordinates already
            // shifted by onDraw.
            canvas.translate(COVER_PADDING_LEFT, viewHeight - topPadding - TITLE_AREA_HEIGHT - TruncatedTitleDrawable.badgeWidth);
            classNameDrawable.draw(canvas);
            canvas.restore();
        }

        // The layout title is drawn only when it exists, no drag is in progress, and folderName
        // passes StringUtils.isNotNullLiteral; it sits below the cover in the same place as a
        // single book's title.
        if (classNameLayout != null && !isDragging && StringUtils.isNotNullLiteral(folderName)) {
            canvas.save();
            canvas.translate(COVER_PADDING_LEFT, COVER_PADDING_TOP + coverHeight + TITLE_MARGIN_TOP);
            classNameLayout.draw(canvas);
            canvas.restore();
        }
    }




    /**
     * Fills the animated background rectangle. The mCurBg* values are 0 until an animation writes
     * them or resetState clears them, so before that nothing visible is drawn.
     */
    public void drawBackground(Canvas canvas) {
        if (folderBackground != null) {
            folderBackground.setBounds((int) mCurBgLeft, (int) mCurBgTop, (int) mCurBgRight, (int) mCurBgBottom);
            folderBackground.draw(canvas);
        } else {
            backgroundRect.set((int) mCurBgLeft, (int) mCurBgTop, (int) mCurBgRight, (int) mCurBgBottom);
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    public void drawTopLeftCover(Canvas canvas) {
        if (coverTopLeft != null) {
            canvas.save();
            canvas.translate(mCurLeft0, mCurTop0);
            coverTopLeft.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * bookCount chooses how many slots are drawn. Each case calls a method that draws its own slot
     * after all the earlier ones, so 3 draws top-left, top-right and bottom-left; counts outside 1
     * to 4 draw nothing.
     */
    public void drawByBookCount(Canvas canvas) {
        int count = bookCount;
        switch (count) {
            case 1:
                drawTopLeftCover(canvas);
                break;
            case 2:
                drawTopCovers(canvas);
                break;
            case 3:
                drawBottomLeftCovers(canvas);
                break;
            case 4:
                drawFourCovers(canvas);
                break;
        }
    }

    public BookCoverDrawable getBookCoverDrawable() {
        return singleCover;
    }

    public int getChildHolderCount() {
        return childHolders.size();
    }

    public String getFolderName() {
        return folderName;
    }

    public float getImagePaddingTop() {
        return imagePaddingTop;
    }

    public Rect getSingleBookBounds() {
        return singleBookBounds;
    }

    public BookImageView.ImageStatus getmImageStatus() {
        return imageStatus;
    }

    /**
     * Fills the folder background over exactly the cover rectangle; onDraw uses this when
     * showBackground is off.
     */
    public void drawFolderCover(Canvas canvas) {
        canvas.save();
        canvas.translate(COVER_PADDING_LEFT, COVER_PADDING_TOP);
        if (folderBackground != null) {
            folderBackground.setBounds(0, 0, coverWidth, coverHeight);
            folderBackground.draw(canvas);
        } else {
            backgroundRect.set(0, 0, coverWidth, coverHeight);
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
        canvas.restore();
    }

    public void drawTopCovers(Canvas canvas) {
        drawTopLeftCover(canvas);

        if (coverTopRight != null) {
            canvas.save();
            canvas.translate(mCurLeft1, mCurTop1);
            coverTopRight.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Draws the single-book layers in order: the cover, the optional finished marker, the title,
     * the percentage text, then the Edit or Selected overlay.
     */
    public void drawSingleBook(Canvas canvas) {
        if (singleCover != null) {

            canvas.save();
            canvas.translate(COVER_PADDING_LEFT, COVER_PADDING_TOP);
            singleCover.draw(canvas);
            // The finished marker appears only when progress is at least 1, the cover's own badge
            // is hidden, and the cover's pageCount is not 13.
            if (showReadProgress && readProgress >= 1.0F && !singleCover.isBadgeVisible() && singleCover.pageCount != 13) {
                canvas.save();
                // readFinishOffsetX is negative, so the marker extends a little left of the cover
                // edge; the y offset lines its bottom up with the cover's bottom.
                canvas.translate(readFinishOffsetX, coverHeight - readFinishDrawable.getIntrinsicHeight());
                readFinishDrawable.draw(canvas);
                canvas.restore();
            }
            canvas.restore();

        }
        // bookNameLayout is set together with displayName in setBookName, so a non-empty
        // displayName implies the layout exists.
        if (!isDragging && StringUtils.isNotNullLiteral(displayName)) {
            canvas.save();
            canvas.translate(COVER_PADDING_LEFT, COVER_PADDING_TOP + coverHeight + TITLE_MARGIN_TOP);
            bookNameLayout.draw(canvas);
            canvas.restore();
        }
        // The percentage is drawn when progress is at most 1, or when the cover badge is visible
        // even if progress is higher.
        if (!isDragging && showReadProgress && progressMode == 1 && (readProgress <= 1.0F || singleCover.isBadgeVisible())) {
            canvas.save();
            // The text begins below the title: cover bottom, plus title margin, plus the actual
            // height of the wrapped title, plus PROGRESS_MARGIN_TOP.
            int paddingTop = COVER_PADDING_TOP + coverHeight + TITLE_MARGIN_TOP + bookNameLayout.getHeight() + PROGRESS_MARGIN_TOP;
            canvas.translate(COVER_PADDING_LEFT, paddingTop);
            Paint.FontMetrics fontmetrice = progressTextPaint.getFontMetrics();
            // The value is truncated rather than rounded to two decimals: 0.123456 → 1234 → 12.34
            // → "12.34". Full progress formats as "100.00" and is shortened to "100".
            float increase = (int) (readProgress * 10000) / 100.0F;
            DecimalFormat format = new DecimalFormat("0.00");
            String str = format.format(increase);
            if (str.equals("100.00")) {
                str = "100";
            }
            // Using −top as the baseline puts the top of the text at the translated origin.
            canvas.drawText(str + "%", 0, -fontmetrice.top, progressTextPaint);//进度显示
            canvas.restore();
        }

        if (imageStatus == BookImageView.ImageStatus.Edit) {
            drawManageIcon(canvas, R.drawable.books_management_share);
        } else if (imageStatus == BookImageView.ImageStatus.Selected) {
            drawSelectedBorder(canvas);
            drawManageIcon(canvas, R.drawable.books_management_skinfont_focus);
        }
    }


    public void drawBottomLeftCovers(Canvas canvas) {
        drawTopCovers(canvas);
        if (coverBottomLeft != null) {
            canvas.save();
            canvas.translate(mCurLeft2, mCurTop2);
            coverBottomLeft.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Every layer is shifted down by imagePaddingTop first, which matches the topPadding that
     * onMeasure added to the height and to singleBookBounds.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(0,getImagePaddingTop());
        //若是普通图书
        if (!isFolder) {
            // The background is drawn before the cover so the cover paints on top of it.
            if (showBackground) {
                drawBackground(canvas);
            }
                if (drawScaled) {
                    drawScaledCover(canvas);
                } else {
                    drawSingleBook(canvas);
                }

        }

        //文件夹
        else {
            // A folder is drawn as background (the animated rectangle or the static folder cover),
            // then its covers, then the class name, the selection icon and finally the count
            // badge, so the badges sit on top.
            if (showBackground) {
                drawBackground(canvas);
            } else {
                drawFolderCover(canvas);
            }
            if (drawByCount) {
                drawByBookCount(canvas);
            } else {
                drawFourFolderCovers(canvas);
            }
            drawClassName(canvas);
            drawFolderBadge(canvas);
            drawBadgeAnimated(canvas);
        }
        if (mIStartViewVisibleListener != null) {
            mIStartViewVisibleListener.onPageChanged(1);
        }
    }


    /**
     * The first call with a positive width derives all static geometry from that width; later
     * calls only refresh the instance metrics from the statics, so a different width in a later
     * spec does not change any sizes.
     */
    @Override
    public void onMeasure(int width, int height) {
        int specWidth = View.MeasureSpec.getSize(width);
        if ((specWidth > 0) && (viewHeight == -1)) {
            coverWidth = specWidth - COVER_PADDING_LEFT - COVER_PADDING_RIGHT;
            // Covers use a 3:4 aspect ratio with integer division, e.g. a 100 px width gives 133
            // px height.
            coverHeight = coverWidth * 4 / 3;
            // Subtraction binds tighter than >>, so the whole remainder is halved. Example: with a
            // 120 px width and 10/10/6/6/5 px paddings, coverWidth = 100 and childCoverWidth =
            // (100 − 6 − 6 − 5) >> 1 = 41, giving childCoverHeight 54.
            childCoverWidth = coverWidth - FOLDER_PADDING_LEFT - FOLDER_PADDING_RIGHT - FOLDER_SPACING_H >> 1;
            childCoverHeight = childCoverWidth * 4 / 3;
            // The vertical space left after two child rows and one gap is split evenly above and
            // below; in the example, (133 − 108 − 5) >> 1 = 10.
            folderPaddingTop = folderPaddingBottom = coverHeight - (childCoverHeight << 1) - FOLDER_SPACING_V >> 1;
            imagePaddingTop = topPadding;
            coverMidY = topPadding + COVER_PADDING_TOP + (coverHeight >> 1);
            coverCenterY = coverMidY;
            viewCenterX = specWidth >> 1;
            childScale = (float) childCoverWidth / coverWidth;
            // The height is top paddings plus cover plus title area; no padding is added below the
            // title area.
            totalHeight = topPadding + COVER_PADDING_TOP + TITLE_AREA_HEIGHT + coverHeight;
            viewHeight = totalHeight;
            viewWidth = specWidth;
            bottomHalfHeight = (totalHeight - coverMidY);
            childCenterX = (COVER_PADDING_LEFT + FOLDER_PADDING_LEFT + (childCoverWidth >> 1));
            childMidY = (childCenterY = COVER_PADDING_TOP + folderPaddingTop + topPadding + (childCoverHeight >> 1));
            // The bounds are in view coordinates including topPadding, matching the onDraw
            // translation, and they span the cover only, not the title area.
            singleBookBounds = new Rect(COVER_PADDING_LEFT, topPadding + COVER_PADDING_TOP, viewWidth - COVER_PADDING_RIGHT, totalHeight - TITLE_AREA_HEIGHT);
        } else {
            coverMidY = (topPadding + COVER_PADDING_TOP + (coverHeight >> 1));
            totalHeight = (topPadding + COVER_PADDING_TOP + TITLE_AREA_HEIGHT + coverHeight);
            bottomHalfHeight = (totalHeight - coverMidY);
            childMidY = COVER_PADDING_TOP + folderPaddingTop + topPadding + (childCoverHeight >> 1);
            singleBookBounds = new Rect(COVER_PADDING_LEFT, topPadding + COVER_PADDING_TOP, viewWidth - COVER_PADDING_RIGHT, totalHeight - TITLE_AREA_HEIGHT);

        }
        // Resizes any cover drawables that already exist to the geometry just computed.
        updateCoverBounds();
        // The measured height comes from the layout math alone; the height spec is not consulted.
        setMeasuredDimension(specWidth, totalHeight);
    }

    /**
     * Tints the cover on a press that starts inside the cover bounds and removes the tint as soon
     * as the finger moves; the event is always passed on to super so normal click handling still
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (isTouchInBounds(event)) {
                    setDrawableColorFilter(true);
                }
                LOG.I("LOG", "setPressed ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE:
                setDrawableColorFilter(false);
                break;
            default:
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * The bottom-right slot is clipped to its own grid cell and the space below it. During the
     * move animation it slides right toward viewWidth, and the clip keeps it from painting past
     * the folder's inner right edge.
     */
    public void drawFourCovers(Canvas canvas) {
        drawBottomLeftCovers(canvas);
        if (coverBottomRight != null) {
            canvas.save();
            canvas.clipRect(FOLDER_PADDING_LEFT + COVER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H,
                    COVER_PADDING_TOP + folderPaddingTop + childCoverHeight + FOLDER_SPACING_V,
                    viewWidth - COVER_PADDING_RIGHT - FOLDER_PADDING_RIGHT, totalHeight);
            canvas.translate(mCurLeft3, mCurTop3);
            coverBottomRight.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws the count badge around the cover center. While scaleAnimation is active, it samples
     * the current scale, resizes the badge bounds around their center, and invalidates so the next
     * frame keeps the animation running.
     */
    public void drawBadgeAnimated(Canvas canvas) {
        if (isFolder && badgeCount > 0) {
            canvas.save();
            Rect bounds = new Rect(badgeDrawable.getBounds());
            canvas.translate((coverWidth >> 1) + COVER_PADDING_LEFT, (coverHeight >> 1) + COVER_PADDING_TOP);
            long now = AnimationUtils.currentAnimationTimeMillis();

            // Runs while the animation has not ended, or after it ends when fill-after holds its
            // final state.
            if (null != scaleAnimation && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {//判断是否运行过并且是否在运行过程中
                // The start time is set lazily because the animation is never attached to the
                // view, so no one else would start it.
                if (!scaleAnimation.hasStarted()) {
                    scaleAnimation.setStartTime(now);
                }
                // The unit point (1, 1) is mapped through the matrix. A ScaleAnimation with no
                // pivot scales about the origin, so the mapped coordinates equal the current x and
                // y scale; for example, halfway through 0→1.3 a 32 px badge becomes about 21 px.
                float[] scale = new float[]{1.0F, 1.0F};
                scaleAnimation.getTransformation(now, mTransformation);
                mTransformation.getMatrix().mapPoints(scale);
                int newWidth = Math.round(badgeWidth * scale[0]);
                int newHeight = Math.round(badgeHeight * scale[1]);
                LOG.E("BookImageView", "new With : " + newWidth + "newHeight :\u3000" + newHeight);
                int cX = bounds.centerX();
                int cY = bounds.centerY();
                bounds.set(cX - (newWidth >> 1), cX - (newHeight >> 1), cX + (newWidth >> 1), cX + (newHeight >> 1));
                invalidate();
            }
            // showBadge gives the drawable bounds centered on (0, 0), so after the translate above
            // it is centered on the cover.
            badgeDrawable.setBounds(bounds);
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setBookCounts(int size) {
        bookCount = size;
    }

    public void setBookCoverDrawableBottomLeft(BookCoverDrawable coverDrawable) {
        coverBottomLeft = coverDrawable;
    }

    public void setBookCoverDrawableTopLeft(BookCoverDrawable coverDrawable) {
        coverTopLeft = coverDrawable;
    }

    public void setBookCoverDrawableTopRight(BookCoverDrawable coverDrawable) {
        coverTopRight = coverDrawable;
    }

    /**
     * Converts the title when the app uses traditional Chinese, then wraps it to at most two lines
     * at coverWidth with an end ellipsis. Before the first measure coverWidth is not positive, so
     * nothing is built and the previous layout stays.
     */
    public void setBookName(String filePath) {
        // 繁体
        if (APP.isTraditionalChinese()) {
            // The converted text replaces the argument for everything that follows.
            filePath = core.convertStrFanJian(filePath, 1);
        }

        if (filePath != null && coverWidth > 0) {
            // From API 23 the builder can limit lines and ellipsize the last one. Older versions
            // first cut the text to 1.5 cover widths so it fits in roughly two wrapped lines.
            if (Build.VERSION.SDK_INT >= 23) {
                displayName = filePath;
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(filePath, 0, filePath.length(), titlePaint, coverWidth);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                builder.setLineSpacing(0, 1.1f);
                builder.setIncludePad(true);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setMaxLines(2);
                bookNameLayout = builder.build();
            }else {
                displayName = TextUtils.ellipsize(filePath, titlePaint, coverWidth * 1.5f, TextUtils.TruncateAt.END).toString();
                bookNameLayout = new StaticLayout(displayName, titlePaint, coverWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, true);
            }
        }
    }

    public void setDraging(boolean isDraging) {
        isDragging = isDraging;
    }

    /**
     * true applies the lazily built pressed filter to the single cover and false removes it. Cells
     * without a single cover, such as folders, are left unchanged.
     */
    public void setDrawableColorFilter(boolean vi) {
        if (singleCover == null) {
            return;
        }
        if (vi) {
            initGrayFilter();
            singleCover.setColorFilter(pressedFilter);
        } else {
            singleCover.setColorFilter(null);
        }
        postInvalidate();
    }

    public void setFolder(boolean bool) {
        isFolder = bool;
    }

    /**
     * The drawable is looked up by resource id from the application's resources and replaces any
     * previous folder background.
     */
    public void setFolderBackground(int background) {
        folderBackground = IreaderApplication.getInstance().getResources().getDrawable(background);
    }

    public void setFolderBgAlpha(int bgAlphaValue) {
        folderBgAlpha = bgAlphaValue;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderSelectedBookCounts(int opCount) {
        selectedCount = opCount;
    }


    public void setIBgAnimationListener(ValueListener animationListener) {
        mIBgAnimationListener = animationListener;
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    public void setReadProgress(float prgRate) {
        readProgress = prgRate;
    }

    /**
     * In titleMode 1 the class name is wrapped into classNameLayout exactly like a book title but
     * with 1.2 line spacing, and it overwrites displayName. In any other mode a new
     * TruncatedTitleDrawable sized to the cover width is created instead.
     */
    public void setShowClassName(String className) {
        this.className = className;
        if (titleMode == 1) {
            if (className != null && coverWidth > 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    displayName = className;
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(className, 0, className.length(), titlePaint, coverWidth);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                    builder.setLineSpacing(0, 1.2f);
                    builder.setIncludePad(true);
                    builder.setEllipsize(TextUtils.TruncateAt.END);
                    builder.setMaxLines(2);
                    classNameLayout = builder.build();
                }else {
                    displayName = TextUtils.ellipsize(className, titlePaint, coverWidth * 1.5f, TextUtils.TruncateAt.END).toString();
                    classNameLayout = new StaticLayout(displayName, titlePaint, coverWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, true);
                }
            }
        } else {
            classNameDrawable = new TruncatedTitleDrawable();
            classNameDrawable.setText(this.className);
            classNameDrawable.setBounds(0, 0, coverWidth, TruncatedTitleDrawable.badgeWidth);

        }
    }
    public void setShowReadProgress(boolean isShowProgress) {
        showReadProgress = isShowProgress;
    }

    /**
     * Changing visibility cancels any running view animation. Becoming visible also clears the
     * pressed tint, so a recycled cell does not reappear darkened.
     */
    @Override
    public void setVisibility(int visibility) {
        if (this.getVisibility() != visibility) {
            this.clearAnimation();
        }
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setDrawableColorFilter(false);
        }
    }

    /**
     * Replaces the class name drawable and sizes it to the cover width; the argument must be
     * non-null because it is sized immediately.
     */
    @Deprecated
    public void setmClassfyNameDrawable(TruncatedTitleDrawable mClassfyNameTexTIconDrawable2) {
        classNameDrawable=mClassfyNameTexTIconDrawable2;
        classNameDrawable.setBounds(0, 0, coverWidth, TruncatedTitleDrawable.badgeWidth);
    }

    public void setmIStartViewVisibleListener(
            PageChangeListener mIStartViewVisibleListener) {
        this.mIStartViewVisibleListener = mIStartViewVisibleListener;
    }

    public void setmITransAnimationListener(
            ItemSelectListener mITransAnimationListener) {
        this.mITransAnimationListener = mITransAnimationListener;
    }

    public void setmImageStatus(BookImageView.ImageStatus status) {
        imageStatus = status;
    }

    /**
     * When a folder has selected books, darkens its cover and draws the selected count in a square
     * icon at the top-right corner, showing 100 or more as "99+". A new icon is built on every
     * draw.
     */
    public void drawFolderBadge(Canvas canvas) {

        if (isFolder && selectedCount > 0) {

            /**
             * 绘制选中图
             */
            drawSelectedBorder(canvas);

            // The icon is square, using CoverDrawable.coverWidth for both sides.
            int coverWL=CoverDrawable.coverWidth;
            TextIconDrawable textIconDrawable = new TextIconDrawable(getContext(), false);
            textIconDrawable.setBounds(0, 0, coverWL,coverWL);
            String readProgress = "";
            if (selectedCount < 100) {
                readProgress = selectedCount + "";
            } else {
                readProgress = "99+";
            }
            textIconDrawable.setText(readProgress);
            canvas.save();
            // The x offset puts the icon's right edge ICON_MARGIN inside the cover's right edge;
            // drawManageIcon uses the same position.
            canvas.translate(coverWidth - coverWL - ICON_MARGIN + COVER_PADDING_LEFT, ICON_MARGIN + COVER_PADDING_TOP);
            textIconDrawable.draw(canvas);
            canvas.restore();
        }

    }
    /**
     * Draws each present slot at its fixed 2×2 grid cell. These are the same positions
     * computeAnimationTargets uses as animation start points, so a move animation begins without a
     * jump.
     */
    public void drawFourFolderCovers(Canvas canvas) {
        canvas.save();
        if (coverTopLeft != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_PADDING_LEFT, COVER_PADDING_TOP + folderPaddingTop);
            coverTopLeft.draw(canvas);
            canvas.restore();
        }
//绘制右上角
        if (coverTopRight != null) {
            canvas.save();
            canvas.translate(FOLDER_PADDING_LEFT + COVER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H, COVER_PADDING_TOP + folderPaddingTop);
            coverTopRight.draw(canvas);
            canvas.restore();
        }
//绘制左下角
        if (coverBottomLeft != null) {
            canvas.save();
            canvas.translate(
                    FOLDER_PADDING_LEFT + COVER_PADDING_LEFT,
                    COVER_PADDING_TOP + folderPaddingTop + childCoverHeight + FOLDER_SPACING_V);
            coverBottomLeft.draw(canvas);
            canvas.restore();
        }
//绘制右下角
        if (coverBottomRight != null) {
            canvas.save();
            canvas.translate(
                    FOLDER_PADDING_LEFT + COVER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H,
                    COVER_PADDING_TOP + folderPaddingTop + childCoverHeight + FOLDER_SPACING_V);
            coverBottomRight.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Creates the paints, gap sizes, the finished-marker drawable and the shadow bitmaps that the
     * draw methods rely on.
     */
    public void initPaints(Context context) {
        backgroundPaint = new Paint();
        backgroundRect = new Rect();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(APP.getResources().getColor(R.color.read_progress_color));

        progressTextPaint = new TextPaint();
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setAntiAlias(true);
        // Text size is read from a dimension resource in pixels.
        progressTextPaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small__));
        //  颜色变灰
        progressTextPaint.setColor(APP.getResources().getColor(R.color.font_gray_999));
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(APP.getColor(R.color.black_transparent_4d));

        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.FILL);
        progressBgPaint.setColor(APP.getResources().getColor(R.color.read_pregress_bg_color));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(APP.getResources().getColor(R.color.public_white));

        // Border strokes are half a dp wide.
        borderWidth = Util.dipToPixel(APP.getAppContext(), 0.5f);
        borderPaint.setStrokeWidth(borderWidth);

        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(APP.getResources().getColor(R.color.font_black));
        titlePaint.setTextSize(APP.getResources().getDimensionPixelOffset(R.dimen.font_size_small));

        smallGap = Util.dipToPixel(APP.getAppContext(), 3);
        mediumGap = Util.dipToPixel(APP.getAppContext(), 4);
        totalGap = (mediumGap + smallGap);
        gapX = mediumGap;
        gapY = smallGap;

        progressRect = new RectF();
        progressBgRect = new RectF();
        borderRect = new RectF();

        readFinishDrawable = getResources().getDrawable(R.drawable.read_finish);
        readFinishDrawable.setBounds(0, 0, readFinishDrawable.getIntrinsicWidth(), readFinishDrawable.getIntrinsicHeight());
        // The offset is −7/62 of the marker's width; for a 62 px wide drawable it is −7 px.
        readFinishOffsetX = -readFinishDrawable.getIntrinsicWidth() * 7 / 62;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // The final backgroundPaint is an antialiased light gray fill used for plain rectangle
        // backgrounds.
        backgroundPaint.setColor(Color.rgb(229, 228, 224));
        // Shadow bitmaps are fetched through the image loader by drawable resource id.
        shadowLeft= VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_left);
        shadowRight=VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_right);
        shadowTop=VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_top);
    }

    /**
     * Lets animation callbacks request a redraw by posting it to the view.
     */
    public void invalidateLater() {
        postInvalidate();
    }
    public void startExpandAnimation(long duration) {
        expandAnimation.setDuration(duration);
        startAnimation(expandAnimation);
    }


    /**
     * Marks every slot as not fading and zeroes the shared progress, so no later frame changes any
     * cover alpha.
     */
    public void resetCoverAlphas() {
        for (int j = 0; j < coverAlphaOffsets.length; j++) {
            coverAlphaOffsets[j] = -1.0f;
        }
        alphaProgress = 0.0f;
    }

    /**
     * The per-slot targets come from computeAnimationTargets, which must run first for the covers
     * to move between grid cells.
     */
    public void startMoveAnimation(long duration) {
        folderMoveAnimation.setDuration(duration);
        startAnimation(folderMoveAnimation);
    }

    /**
     * Built only once per cell. Each color channel becomes 0.8 × value + 0.7 on the 0–255 scale,
     * for example 200 → 160.7, which darkens the cover; alpha passes through unchanged.
     */
    public final void initGrayFilter() {
        if (pressedFilter != null) {
            return;
        }
        ColorMatrix grayMatrix = new ColorMatrix();
        float[] mat = {
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0,};
        grayMatrix.set(mat);
        pressedFilter = new ColorMatrixColorFilter(grayMatrix);
    }

    /**
     * For coverType 13 it only redraws. Otherwise it asks the cache for the bitmap synchronously
     * at the cover size (0 before measure). A hit is set without a fade and, when retryCount is at
     * most 0, is handed to the color extractor; a miss starts requestCoverImage.
     */
    public void loadCover(BookSettings holder, int position) {
        if (holder.coverType == 13) {
            postInvalidate();
            return;
        }
        VolleyLoader loader = VolleyLoader.getInstance();
        Bitmap bitmap = loader.get(holder.coverPath, coverWidth == -1 ? 0 : coverWidth,
                coverHeight == -1 ? 0 : coverHeight);
        if (BitmapUtils.isBitmapInvalid(bitmap) == false) {
            setCoverBitmap(position, bitmap, false);
            //重新抽取 颜色
            if (holder.retryCount <= 0) {
                CoverColorExtractor.getInstance().addBookCover(bitmap, holder);
            }
        } else {
            requestCoverImage(holder, position);
        }
    }

    /**
     * Child slots get child-size bounds and the single cover gets full size, so that sizes follow
     * the latest onMeasure.
     */
    public void updateCoverBounds() {
        if (singleCover != null) {
            singleCover.setBoundsAndCenter(0, 0, coverWidth, coverHeight);
        }
        if (coverTopLeft != null) {
            coverTopLeft.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
        }
        if (coverTopRight != null) {
            coverTopRight.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
        }
        if (coverBottomLeft != null) {
            coverBottomLeft.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
        }
        if (coverBottomRight != null) {
            coverBottomRight.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
        }
        if (classNameDrawable != null) {
            classNameDrawable.setBounds(0, 0, coverWidth, TruncatedTitleDrawable.badgeWidth);
        }
    }

    /**
     * Each slot starts in its own grid cell and ends in the next cell in reading order: 0 moves to
     * 1's cell, 1 to 2's, 2 to 3's. Slot 3 moves right to viewWidth while staying in the bottom
     * row, so slot 1 travels diagonally.
     */
    public void computeAnimationTargets() {
        mStartLeft0 = COVER_PADDING_LEFT + FOLDER_PADDING_LEFT;
        mStartLeft1 = COVER_PADDING_LEFT + FOLDER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H;
        mStartLeft2 = COVER_PADDING_LEFT + FOLDER_PADDING_LEFT;
        mStartLeft3 = COVER_PADDING_LEFT + FOLDER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H;
        mStartTop0 = COVER_PADDING_TOP+folderPaddingTop;
        mStartTop1 = COVER_PADDING_TOP+folderPaddingTop;
        mStartTop2 = COVER_PADDING_TOP+folderPaddingTop + childCoverHeight + FOLDER_SPACING_V;
        mStartTop3 = COVER_PADDING_TOP+folderPaddingTop + childCoverHeight + FOLDER_SPACING_V;

        mEndLeft0 = mStartLeft1;
        mEndLeft1 = mStartLeft2;
        mEndLeft2 = mStartLeft3;
        mEndLeft3 = viewWidth;
        mEndTop0 = mStartTop1;
        mEndTop1 = mStartTop2;
        mEndTop2 = mStartTop3;
        mEndTop3 = mStartTop3;
    }

    public void incrementSelectedBookCount() {
        selectedCount++;
    }

    /**
     * Prepares a background that starts as the cover rectangle and grows to a larger box ending at
     * the bottom of the title area.
     */
    public void resetStartBounds() {

        mStartBgLeft = COVER_PADDING_LEFT;
        mStartBgRight = COVER_PADDING_LEFT + coverWidth;
        mStartBgTop =  COVER_PADDING_TOP ;
        mStartBgBottom =  COVER_PADDING_TOP + coverHeight;
        mEndBgLeft = COVER_PADDING_TOP;
        mEndBgRight = COVER_PADDING_LEFT + coverWidth + COVER_PADDING_TOP;
        mEndBgTop = 0.0F;
        mEndBgBottom = (COVER_PADDING_TOP+coverHeight+TITLE_AREA_HEIGHT);
    }

    /**
     * Maps a slot position to its alpha index (single → 0, slots 0–3 → 1–4). It then either starts
     * the shared fade for that index or sets alpha to 1 at once; positions with no cover do
     * nothing.
     */
    private void fadeCoverAt(int position, boolean animated) {
        switch (position) {
            case 0:
                if (coverTopLeft != null) {
                    if (animated) {
                        startCoverAnimation(coverAlphaAnimation, 1);
                    } else {
                        coverTopLeft.coverAlpha = 1.0f;
                    }
                }
                break;

            case 1:
                if (coverTopRight != null) {
                    if (animated) {
                        startCoverAnimation(coverAlphaAnimation, 2);
                    } else {
                        coverTopRight.coverAlpha = 1.0f;
                    }
                }
                break;
            case 2:
                if (coverBottomLeft != null) {
                    if (animated) {
                        startCoverAnimation(coverAlphaAnimation, 3);
                    } else {
                        coverBottomLeft.coverAlpha = 1.0f;
                    }
                }
                break;
            case 3:
                if (coverBottomRight != null) {
                    if (animated) {
                        startCoverAnimation(coverAlphaAnimation, 4);
                    } else {
                        coverBottomRight.coverAlpha = 1.0f;
                    }
                }
                break;
            case POSITION_SINGLE:
                if (singleCover != null) {
                    if (animated) {
                        startCoverAnimation(coverAlphaAnimation, 0);
                    } else {
                        singleCover.coverAlpha = 1.0f;
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Restarting the shared animation resets alphaProgress to 0, so each slot already fading first
     * absorbs the current progress into its offset and continues from where it was. Example: a
     * slot at offset 0 and progress 0.6 becomes offset 0.6 and reads 0.6 + t afterwards, while the
     * new slot starts at 0.
     */
    public void startCoverAnimation(Animation coverAlphaAnimation, int index) {
        for (int j = 0; j < coverAlphaOffsets.length; j++) {
            if (coverAlphaOffsets[j] != -1) {
                coverAlphaOffsets[j] = coverAlphaOffsets[j] + alphaProgress;
            }
        }
        coverAlphaOffsets[index] = 0.0f;
        // The fade only runs while the cell is visible; the offset is still recorded either way.
        if (getVisibility() == VISIBLE) {
            super.startAnimation(coverAlphaAnimation);
        }

    }

    /**
     * Fills the shared Util.position2 array. Once its x is nonzero it returns the cached value
     * without measuring again. On a fresh measure it shifts x to the cover edge and stores
     * Util.distance as this x minus Util.position1's x minus viewWidth, using the value
     * getPosition1 left there.
     */
    public static int[] getPosition2(BookImageView view) {
        if (view == null) {
            return Util.position2;
        }
        if (Util.position2[0] != 0) {
            return Util.position2;
        }
        view.getLocationInWindow(Util.position2);
        Util.position2[0] += COVER_PADDING_LEFT;
        Util.distance = Util.position2[0] - Util.position1[0] - viewWidth;
        return Util.position2;
    }


    /**
     * Returns null for an index at or past the end instead of throwing.
     */
    public BookSettings getChildHolder(int i) {
        if (childHolders.size() <= i) {
            return null;
        }
        return childHolders.get(i);
    }

    /**
     * Sets the single cover to travel from the cover origin to the top-right child cell and shrink
     * to childScale, so it ends up the size of a child cover.
     */
    public void prepareExpandAnimation() {
        mStartLeft = COVER_PADDING_LEFT;
        mStartTop = COVER_PADDING_TOP;
        mEndLeft = (COVER_PADDING_LEFT + FOLDER_PADDING_LEFT + childCoverWidth + FOLDER_SPACING_H);
        mEndTop = COVER_PADDING_TOP + folderPaddingTop;
        mStartScale = 1.0F;
        mEndScale = childScale;
    }

    /**
     * Appends only while under the limit and only if no equal holder is already present; returns
     * whether it added one.
     */
    public boolean addChildHolder(BookSettings holder) {
        if (childHolders.size() < maxChildCount && !childHolders.contains(holder)) {
            childHolders.add(holder);
            return true;
        }
        return false;
    }

    /**
     * Clamps at 0, so extra decrements never make the count negative.
     */
    public void decrementSelectedBookCount() {
        selectedCount--;
        if (selectedCount < 0) {
            selectedCount = 0;
        }
    }

    /**
     * Inserts at the front. When full and the holder is new, the last one is evicted: A,B,C,D plus
     * E gives E,A,B,C. When full and already present it returns false. Below the limit it inserts
     * without a duplicate check.
     */
    public boolean addChildHolderReplacingLast(BookSettings holder) {
        if (childHolders.size() == maxChildCount && !childHolders.contains(holder)) {
            childHolders.remove(maxChildCount - 1);
            childHolders.add(0, holder);
            return true;
        }
        if (childHolders.size() < maxChildCount) {
            childHolders.add(0, holder);
            return true;
        }
        return false;
    }

    /**
     * Uses the same slot numbering as createCoverDrawable; unknown ids return null.
     */
    public BookCoverDrawable getCoverByPosition(int id) {
        switch (id) {
            case 0:
                return coverTopLeft;
            case 1:
                return coverTopRight;
            case 2:
                return coverBottomLeft;
            case 3:
                return coverBottomRight;
            case 10:
                return singleCover;
            default:
                break;
        }
        return null;
    }

    /**
     * Mirror of resetStartBounds: the background starts as the larger box including the title area
     * and shrinks back to the cover rectangle.
     */
    public void resetEndBounds() {
        mEndBgLeft = COVER_PADDING_LEFT;
        mEndBgRight = COVER_PADDING_LEFT + coverWidth;
        mEndBgTop = COVER_PADDING_TOP;
        mEndBgBottom = COVER_PADDING_TOP + coverHeight;
        mStartBgLeft = COVER_PADDING_TOP;
        mStartBgRight = COVER_PADDING_LEFT + coverWidth + COVER_PADDING_TOP;
        mStartBgTop = 0.0F;
        mStartBgBottom = COVER_PADDING_TOP + coverHeight + TITLE_AREA_HEIGHT;

    }

    /**
     * Clears the children, the four slot covers, the background rectangle and the flags, and
     * returns the state to Normal; singleCover, selectedCount and the titles are kept.
     */
    public void resetState() {
        childHolders.clear();
        coverTopLeft = null;
        coverTopRight = null;
        coverBottomLeft = null;
        coverBottomRight = null;
        mCurBgRight = 0.0F;
        mCurBgLeft = 0.0F;
        mCurBgBottom = 0.0F;
        mCurBgTop = 0.0F;
        showBackground = false;
        isOpened = false;
        imageStatus = BookImageView.ImageStatus.Normal;
    }

    /**
     * The event coordinates are in view space and are truncated to ints before the test; only the
     * cover area counts, not the title area.
     */
    public boolean isTouchInBounds(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        if (getSingleBookBounds().contains(eventX, eventY)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the window position of the cover's top-left, shifted down by the top paddings and up
     * by the menu header height. It writes into the shared Util.position1 array, so a held
     * reference changes on the next call.
     */
    public static int[] getPosition1(BookImageView view) {
        if (view == null) {
            return Util.position1;
        }
        view.getLocationInWindow(Util.position1);
        Util.position1[1] += imagePaddingTop + COVER_PADDING_TOP - IMenu.MENU_HEAD_HEI;
        Util.position1[0] += COVER_PADDING_LEFT;
        return Util.position1;
    }

    /**
     * Same computation as getPosition1 but into a new array, so the results are not shared; the
     * view must be non-null.
     */
    public static int[] getScreenPosition(BookImageView view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        position[1] += imagePaddingTop + COVER_PADDING_TOP - IMenu.MENU_HEAD_HEI;
        position[0] += COVER_PADDING_LEFT;
        return position;
    }

    /**
     * Each active slot's alpha is the shared progress plus its offset, capped at 1; slots whose
     * offset is -1 or whose cover is missing are skipped.
     */
    public void updateCoverAlpha() {
        if (coverAlphaOffsets[0] != -1 && singleCover != null) {
            singleCover.coverAlpha = alphaProgress + coverAlphaOffsets[0];
            if (singleCover.coverAlpha > 1.0f) {
                singleCover.coverAlpha = 1.0f;
            }
        }
        if (coverAlphaOffsets[1] != -1 && coverTopLeft != null) {
            coverTopLeft.coverAlpha = alphaProgress + coverAlphaOffsets[1];
            if (coverTopLeft.coverAlpha > 1.0f) {
                coverTopLeft.coverAlpha = 1.0f;
            }
        }
        if (coverAlphaOffsets[2] != -1 && coverTopRight != null) {
            coverTopRight.coverAlpha = alphaProgress + coverAlphaOffsets[2];
            if (coverTopRight.coverAlpha > 1.0f) {
                coverTopRight.coverAlpha = 1.0f;
            }
        }
        if (coverAlphaOffsets[3] != -1 && coverBottomLeft != null) {
            coverBottomLeft.coverAlpha = alphaProgress + coverAlphaOffsets[3];
            if (coverBottomLeft.coverAlpha > 1.0f) {
                coverBottomLeft.coverAlpha = 1.0f;
            }
        }
        if (coverAlphaOffsets[4] != -1 && coverBottomRight != null) {
            coverBottomRight.coverAlpha = alphaProgress + coverAlphaOffsets[4];
            if (coverBottomRight.coverAlpha > 1.0f) {
                coverBottomRight.coverAlpha = 1.0f;
            }
        }
    }

    /**
     * Replaces any earlier scaleAnimation with a new 200 ms scale about the origin. The drawing
     * code steps it frame by frame, and the end action is posted to the view's queue so it runs
     * after the current draw pass rather than inside it.
     */
    public void playScaleAnimation(float startX, float endX, float startY, float endY, float fromAlpha, float toAlpha, final Runnable endAction) {

        scaleAnimation = new ScaleAnimation(startX, endX, startY, endY);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LOG.E("BookShelf", "animation onAnimationEnd");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LOG.E("BookShelf", "animation Repeat");
            }
        });
        // Starts the redraw loop; the first frame that sees the new animation sets its start time.
        this.invalidate();
    }

    /**
     * Draws the management icon in the cover's top-right corner at the same spot as the folder
     * count icon, creating the drawable on first use. While scaleAnimation runs, the icon scales
     * about its center in the same way as the badge.
     */
    public void drawManageIcon(Canvas canvas, int resId) {

        if (manageIconDrawable == null) {
            manageIconDrawable = new CoverDrawable();
        }
        canvas.save();
        /**
         * 对齐文件夹图标外 translate坐标，添加ICON_MARGIN
         */
        canvas.translate(coverWidth - CoverDrawable.coverWidth - ICON_MARGIN + COVER_PADDING_LEFT, ICON_MARGIN + COVER_PADDING_TOP);
        // The scaled bounds are built on a copy and then written back with setBounds below.
        Rect bounds = new Rect(manageIconDrawable.getBounds());
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (null != scaleAnimation && (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter())) {//判断是否运行过并且是否在运行过程中
            if (!scaleAnimation.hasStarted()) {
                scaleAnimation.setStartTime(now);
            }
            float[] scale = new float[]{1.0F, 1.0F};
            scaleAnimation.getTransformation(now, mTransformation);
            mTransformation.getMatrix().mapPoints(scale);
            int newWidth = Math.round(CoverDrawable.coverWidth * scale[0]);
            int newHeight = Math.round(CoverDrawable.coverHeight * scale[1]);
            LOG.E("BookImageView", "new With : " + newWidth + "newHeight :\u3000" + newHeight);
            int cX = bounds.centerX(), cY = bounds.centerY();
            bounds.set(cX - (newWidth >> 1), cY - (newHeight >> 1), cX + (newWidth >> 1), cY + (newHeight >> 1));
            invalidate();
        }
        manageIconDrawable.setBounds(bounds);
        manageIconDrawable.drawCover(canvas, resId);

        canvas.restore();

    }

    /**
     * Shows "+n" (or "99+" from 100) over the cover center: it scales from 0 to 1.3, then back to
     * 1, each step 200 ms. 300 ms later it clears the badge and runs the callback, about 700 ms in
     * all.
     */
    public void showBadge(int prg, final Runnable callback) {
        badgeCount = prg;
        final int use = badgeWidth >> 1;
        badgeDrawable = new TextIconDrawable(getContext(), false, R.drawable.bookshelf__folder_grid_view__num_background, Util.dipToPixel2(getContext(), 17));
        // The bounds are centered on (0, 0) because drawBadgeAnimated translates to the cover
        // center before drawing.
        badgeDrawable.setBounds(-use, -use, use, use);
        String readProgress = "";
        if (prg < 100) {
            readProgress = "+" + prg;
        } else {
            readProgress = "99+";
        }
        badgeDrawable.setText(readProgress);
        playScaleAnimation(0, 1.3f, 0, 1.3f, 255.0F, 255.0F, new Runnable() {
            @Override
            public void run() {
                playScaleAnimation(1.3f, 1, 1.3f, 1, 255.0F, 255.0F, new Runnable() {
                    @Override
                    public void run() {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                badgeCount = 0;
                                badgeDrawable = null;
                                invalidate();
                                if (callback != null) {
                                    callback.run();
                                }
                            }
                        }, 300);
                    }
                });
            }
        });
    }

    /**
     * Translates before scaling, so the cover shrinks toward its own top-left corner placed at
     * (mCurLeft, mCurTop).
     */
    public void drawScaledCover(Canvas canvas) {
        if (singleCover != null) {
            canvas.save();
            canvas.translate(mCurLeft, mCurTop);
            canvas.scale(mCurScale, mCurScale);
            singleCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The start and end bounds come from resetStartBounds or resetEndBounds.
     */
    public void startRestoreAnimation(long duration) {
        restoreBoundsAnimation.setDuration(duration);
        startAnimation(restoreBoundsAnimation);
    }

    /**
     * The holder for the position (index 0 for 10) must already be in childHolders because it is
     * used immediately. Builds the cover, sends the passed bitmap to the color extractor when
     * there is no cover path, then lets loadCover replace it; the title is set from the holder
     * name for every position.
     */
    public void setBookCover(Context context, int position, Bitmap bitmap, String coverPath, boolean isRefresh,
                             boolean showNewTag, boolean showUpdateTag) {
        BookSettings holder = position == 10 ? getChildHolder(0) : getChildHolder(position);
        BookPosition bookPosition = holder.position;
        holder.status = bookPosition.status;
        holder.coverPath = coverPath;
        createCoverDrawable(context, position, holder.name, bitmap, bookPosition, showNewTag, showUpdateTag,
                holder.bookType, holder.coverType, holder.bookSource, holder.bookFlag, holder.bookTag, holder.labelType);
        if (holder.retryCount <= 0 && TextUtils.isEmpty(coverPath) && bitmap != null) {
            CoverColorExtractor.getInstance().addBookCover(bitmap, holder);
        }
        loadCover(holder, position);
        setBookName(PATH.getBookNameNoQuotation(holder.name));
    }

    /**
     * Finds the child whose path matches, records the new cover path and, if that slot has a
     * cover, reloads its bitmap from the cache. A lone child maps to slot 10; true means a
     * matching holder was found even if no cover was drawn.
     */
    public boolean updateCoverByBookPath(String bookPath, String coverPath) {
        if (StringUtils.isNullString(bookPath)) {
            return false;
        }
        int childHolderCount = getChildHolderCount();
        for (int i = 0; i < childHolderCount; i++) {
            BookSettings holder = getChildHolder(i);
            LOG.I("LOF", "holder.mBookPath:" + holder.path + " bookPath:" + bookPath);
            int position = childHolderCount == 1 ? 10 : i;
            if (holder.path.equals(bookPath)) {
                holder.coverPath = coverPath;
                BookCoverDrawable cover = getCoverByPosition(position);
                if (cover != null) {
                    // The bitmap is looked up synchronously at full cover size, even for child
                    // slots.
                    cover.setCoverBitmap(VolleyLoader.getInstance().get(coverPath, coverWidth, coverHeight));
                    postInvalidate();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slots 0 to 3 get compact covers at child size with fixed offsets 35 and 48; slot 10 gets a
     * full-size, non-compact cover. Any other position creates nothing and leaves the slots
     * unchanged.
     */
    public void createCoverDrawable(Context context, int position, String bookName, Bitmap bitmap,
                                    BookPosition bookPosition, boolean showNewTag, boolean showUpdateTag, byte bookType,
                                    int coverType, int bookSource, int bookFlag, String bookTag, int labelType) {
        BookCoverDrawable cover;
        switch (position) {
            case 0:
                cover = new BookCoverDrawable(context, bookName, bitmap, bookPosition, showNewTag, showUpdateTag,
                        bookType, coverType, bookSource, bookFlag, bookTag);
                coverTopLeft = cover;
                cover.offsetX = 35;
                cover.offsetY = 48;
                cover.setCompact(true);
                coverTopLeft.setLabelType(labelType);
                coverTopLeft.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
                break;
            case 1:
                cover = new BookCoverDrawable(context, bookName, bitmap, bookPosition, showNewTag, showUpdateTag,
                        bookType, coverType, bookSource, bookFlag, bookTag);
                coverTopRight = cover;
                cover.offsetX = 35;
                cover.offsetY = 48;
                cover.setCompact(true);
                coverTopRight.setLabelType(labelType);
                coverTopRight.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
                break;
            case 2:
                cover = new BookCoverDrawable(context, bookName, bitmap, bookPosition, showNewTag, showUpdateTag,
                        bookType, coverType, bookSource, bookFlag, bookTag);
                coverBottomLeft = cover;
                cover.offsetX = 35;
                cover.offsetY = 48;
                cover.setCompact(true);
                coverBottomLeft.setLabelType(labelType);
                coverBottomLeft.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
                break;
            case 3:
                cover = new BookCoverDrawable(context, bookName, bitmap, bookPosition, showNewTag, showUpdateTag,
                        bookType, coverType, bookSource, bookFlag, bookTag);
                coverBottomRight = cover;
                cover.offsetX = 35;
                cover.offsetY = 48;
                cover.setCompact(true);
                coverBottomRight.setLabelType(labelType);
                coverBottomRight.setBoundsAndCenter(0, 0, childCoverWidth, childCoverHeight);
                break;
            case 10:
                singleCover = new BookCoverDrawable(context, bookName, bitmap, bookPosition, showNewTag, showUpdateTag,
                        bookType, coverType, bookSource, bookFlag, bookTag);
                singleCover.setCompact(false);
                singleCover.setLabelType(labelType);
                singleCover.setBoundsAndCenter(0, 0, coverWidth, coverHeight);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a missing cover. A network request is built only when bookId is nonzero, and the
     * holder's coverPath serves as the cache key. An invalid result sends the default cover image
     * to the color extractor instead.
     */
    public void requestCoverImage(final BookSettings holder, final int position) {
        String url = holder.bookId != 0
                ? URL.appendCommonParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + holder.bookId)
                : "";
        VolleyLoader loader = VolleyLoader.getInstance();
        String coverPath = holder.coverPath;
        ImageListener listener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer container, boolean isImmediate) {
                if (BitmapUtils.isBitmapInvalid(container.getBitmap())) {
                    if (holder.retryCount <= 0) {
                        CoverColorExtractor.getInstance().addBookCover(
                                BitmapFactory.decodeResource(getResources(), R.drawable.cover_default_new), holder);
                    }
                    return;
                }
                BookSettings current;
                if (position == 10) {
                    current = getChildHolder(0);
                } else {
                    current = getChildHolder(position);
                }
                // The bitmap is applied only if the response's cache key still equals the cover
                // path of the holder now in that slot; a late response for a cell that has been
                // reassigned to another book is dropped.
                if (container != null) {
                    String cacheKey = container.getCacheKey();
                    if (cacheKey != null && current != null && cacheKey.equals(current.coverPath)
                            && !BitmapUtils.isBitmapInvalid(container.getBitmap())) {
                        setCoverBitmap(position, container.getBitmap(), true);
                        if (current.retryCount <= 0) {
                            CoverColorExtractor.getInstance().addBookCover(container.getBitmap(), current);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley volley) {
            }
        };
        // Before the first measure the requested size is 0.
        loader.get(url, coverPath, listener, coverWidth == -1 ? 0 : coverWidth,
                coverHeight == -1 ? 0 : coverHeight);
    }

    /**
     * Installs the bitmap in the slot's cover if present, then sets the slot to full alpha or
     * fades it in, and posts a redraw.
     */
    public void setCoverBitmap(int position, Bitmap bitmap, boolean animated) {
        switch (position) {
            case 0:
                if (coverTopLeft != null) {
                    coverTopLeft.setCoverBitmap(bitmap);
                }
                break;
            case 1:
                if (coverTopRight != null) {
                    coverTopRight.setCoverBitmap(bitmap);
                }
                break;
            case 2:
                if (coverBottomLeft != null) {
                    coverBottomLeft.setCoverBitmap(bitmap);
                }
                break;
            case 3:
                if (coverBottomRight != null) {
                    coverBottomRight.setCoverBitmap(bitmap);
                }
                break;
            case 10:
                if (singleCover != null) {
                    singleCover.setCoverBitmap(bitmap);
                }
                break;
            default:
                break;
        }
        fadeCoverAt(position, animated);
        postInvalidate();
    }

}
