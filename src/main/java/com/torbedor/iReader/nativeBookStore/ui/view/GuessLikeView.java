/*
 * Shows three book covers in a row and pages through a book list three at a time with a staggered
 * slide-down animation, opening a book's detail on a tap. setData stores the list, and loadCovers
 * fills the covers array asynchronously through VolleyLoader. onMeasure sizes the three slots from
 * the display width. dispatchDraw and drawBooks paint the current page plus the next page one row
 * above, both shifted by the shared progress value that ProgressAnimation writes each frame; when
 * the animation ends, pageIndex advances by three and progress returns to zero. onTouchEvent maps
 * a tap to a column and calls openBook.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics5.UmengEvents;
import app.bookstore.TagDrawableUtil;
import app.util.BitmapUtils;

public class GuessLikeView extends FrameLayout {
    /**
     * Space on each side of a cover, so one slot is itemWidth plus twice this. At 8dp against
     * shadowWidth's 4dp, it lets the shadow strips in dispatchDraw sit against the cover edges.
     */
    public final int horizontalPadding;
    public final int shadowWidth;
    public final int topPadding;
    public final int bottomPadding;
    public Bitmap shadowLeft;
    public Bitmap shadowRight;
    public Bitmap shadowTop;
    public Bitmap shadowBottom;
    public Paint fillPaint;
    public Paint shadowPaint;
    public Bitmap defaultCover;
    /**
     * One bitmap per book, indexed like books; null entries are drawn with defaultCover. A null
     * array makes dispatchDraw draw nothing.
     */
    public Bitmap[] covers;
    /**
     * Index of the first book on the visible page. It only grows, by 3 per finished animation, and
     * drawBooks reduces it modulo the number of covers.
     */
    public int pageIndex;
    public final int itemCount = 3;
    public int itemWidth;
    public int itemHeight;
    public DecelerateInterpolator interpolator;
    /**
     * LoadingImage Tag
     */
    public String[] coverKeys;
    /**
     * Animation fraction from 0 to 1, written by ProgressAnimation. A nonzero value means a page
     * turn is under way, during which taps and new animations are ignored.
     */
    public float progress;
    public ProgressAnimation animation;
    public Rect highlightRect;
    public boolean showHighlight;
    public ArrayList<BookDetailBean> books;
    /**
     * prevent async
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Starts at -1, which onTouchEvent treats as no press; afterwards it holds the x of the last
     * ACTION_DOWN.
     */
    public float downX = -1;
    /**
     * Sum of |x - downX| over move events since the last press; a tap needs it below touchSlop.
     */
    public float moveDistance = 0;
    public int touchSlop;
    /**
     * Id of the book this list belongs to, sent only with the analytics event in openBook.
     */
    public String parentBookId;

    public GuessLikeView(Context context) {
        super(context);
        // The sizes are final fields, so every constructor computes the same pixel values before
        // calling initView.
        horizontalPadding = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topPadding = Util.dipToPixel(getContext(), 2.5f);
        bottomPadding = Util.dipToPixel(getContext(), 6);
        initView();
    }

    public GuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topPadding = Util.dipToPixel(getContext(), 2.5f);
        bottomPadding = Util.dipToPixel(getContext(), 6);
        initView();
    }

    public GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalPadding = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topPadding = Util.dipToPixel(getContext(), 2.5f);
        bottomPadding = Util.dipToPixel(getContext(), 6);
        initView();
    }

    /**
     * Loads the shadow strips and the default cover once from resources; fillPaint paints the
     * pressed-column highlight.
     */
    private void initView() {
        highlightRect = new Rect();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(APP.getColor(R.color.ripple_gray_2000));
        animation = new ProgressAnimation();
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
        defaultCover = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        interpolator = new DecelerateInterpolator();
    }

    /**
     * Allocates one cover slot and one cache key per book, then requests each image. On a null or
     * empty list it clears the covers and keys, resets loading and returns.
     */
    private void loadCovers() {
        // setData defers itself while this flag is set.
        loading.set(true);
        if (books == null || books.size() == 0) {
            covers = null;
            coverKeys = null;
            loading.set(false);
            return;
        }
        // Fresh arrays replace the old ones, so a late response for a previous list fails the
        // bounds check or the key check below.
        covers = new Bitmap[books.size()];
        coverKeys = new String[books.size()];
        for (int i = 0; i < books.size(); i++) {
            String cover = books.get(i).mCover;
            // The key is derived from the cover path, and a response must carry the same key to be
            // accepted.
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(cover);
            coverKeys[i] = key;
            final int index = i;
            VolleyLoader.getInstance().get(cover, key, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer container, boolean isImmediate) {
                    // The arrays may have been cleared or replaced since the request went out,
                    // hence the null and length checks.
                    if (covers != null && coverKeys != null && index < covers.length && index < coverKeys.length) {
                        if (BitmapUtils.isBitmapInvalid(container.mBitmap)) {
                            return;
                        }
                        // The container must answer this request, and slot index must still wait
                        // for this key rather than a key from a newer list.
                        if (container.mCacheKey.equals(key) && key.equals(coverKeys[index])) {
                            covers[index] = container.mBitmap;
                            // postInvalidate may be called from any thread.
                            postInvalidate();
                        }
                    }
                }
            });
        }
        loading.set(false);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Nothing, not even child views, is drawn until covers exist and onMeasure has set the
        // slot size.
        if (covers == null || itemWidth == 0 || itemHeight == 0) {
            return;
        }
        canvas.save();
        // Clips to the band between the paddings, so pages sliding in from above or out below are
        // cut off at the cover area.
        canvas.clipRect(0, topPadding, getWidth(), getHeight() - bottomPadding);
        //nextPage, drawn one row above
        canvas.save();
        // The next page starts one row up, and drawBooks shifts both pages down by the same
        // amount. At progress 1 the next page lands exactly where the current one was.
        canvas.translate(0, -itemHeight);
        drawBooks(canvas, pageIndex + itemCount, pageIndex + itemCount + itemCount, progress, itemHeight, false);
        canvas.restore();
        drawBooks(canvas, pageIndex, pageIndex + itemCount, progress, itemHeight, true);
        canvas.restore();
        canvas.save();
        // Shadows are drawn outside the clip and do not move. With the shift by shadowWidth, each
        // left strip ends at a cover's left edge and each right strip starts at its right edge,
        // while the top and bottom strips fill the paddings.
        canvas.translate(shadowWidth, 0);
        // Only as many slots as there are covers get shadows; for example, two covers give two
        // framed slots.
        for (int i = 0; i < itemCount && i < covers.length; i++) {
            int offset = i * (itemWidth + horizontalPadding * 2);
            canvas.drawBitmap(shadowLeft, null, new Rect(offset, 0, offset + shadowWidth, getHeight()), null);
            canvas.drawBitmap(shadowRight, null, new Rect(offset + shadowWidth + itemWidth, 0, offset + shadowWidth * 2 + itemWidth, getHeight()), null);
            canvas.drawBitmap(shadowTop, null, new Rect(offset + shadowWidth, 0, offset + shadowWidth + itemWidth, topPadding), null);
            canvas.drawBitmap(shadowBottom, null, new Rect(offset + shadowWidth, itemHeight + topPadding, offset + shadowWidth + itemWidth, getHeight()), null);
        }
        canvas.restore();
        // The highlight is drawn last, over covers and shadows.
        if (showHighlight) {
            canvas.drawRect(highlightRect, fillPaint);
        }
    }

    public ArrayList<BookDetailBean> getData() {
        return books;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and takes the display width less 16dp, split into three slots.
        // Example: a width of 1032 px with 24 px padding gives items 1032/3 - 48 = 296 px wide and
        // 296*4/3 = 394 px tall, using integer division.
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 16);
        itemWidth = width / 3 - horizontalPadding * 2;
        itemHeight = itemWidth * 4 / 3;
        setMeasuredDimension(width, itemHeight + topPadding + bottomPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                showHighlight = true;
                invalidate();
                downX = x;
                moveDistance = 0;
                if (x != -1) {
                    // The column is chosen by thirds of the view width. The rectangle matches that
                    // column's cover rect in drawBooks, so the highlight covers the pressed book.
                    if (x < getWidth() / 3f) {
                        highlightRect.set(horizontalPadding, topPadding, horizontalPadding + itemWidth, getHeight() - bottomPadding);
                    } else if (downX < getWidth() * 2 / 3f) {
                        int offset = (horizontalPadding * 2) + itemWidth;
                        highlightRect.set(offset + horizontalPadding, topPadding, offset + horizontalPadding + itemWidth, getHeight() - bottomPadding);
                    } else if (downX < getWidth()) {
                        int offset = (horizontalPadding * 2 + itemWidth) * 2;
                        highlightRect.set(offset + horizontalPadding, topPadding, offset + horizontalPadding + itemWidth, getHeight() - bottomPadding);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                showHighlight = false;
                invalidate();
                // A tap is a release after less than touchSlop of movement on a non-empty list;
                // otherwise the event is not consumed.
                if (downX != -1 && moveDistance < touchSlop && books != null && books.size() > 0) {
                    int base = books.size() < 3 ? 0 : pageIndex;
                    if (downX < getWidth() / 3f) {
                        // The visible slot maps to a book by pageIndex (0 with fewer than three
                        // books) modulo the list size, so books must be non-null and non-empty here.
                        // Empty slots of a list shorter than three open nothing.
                        openBook(base % books.size(), horizontalPadding, topPadding);
                    } else if (downX < getWidth() * 2 / 3f && books.size() > 1) {
                        openBook((base + 1) % books.size(), horizontalPadding * 2 + itemWidth + horizontalPadding, topPadding);
                    } else if (downX < getWidth() && books.size() > 2) {
                        openBook((base + 2) % books.size(), (horizontalPadding * 2 + itemWidth) * 2 + horizontalPadding, topPadding);

                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                showHighlight = false;
                invalidate();
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Adds the distance from the press point on every move event, so the sum grows
                // faster than the finger travels. For example, moves 3 px and 5 px from downX add
                // up to 8.
                moveDistance += Math.abs(x - downX);
                if (moveDistance < touchSlop) {
                    break;
                }
                // Once movement reaches touchSlop, the gesture is given up.
                return false;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window is hidden, any running page turn is cleared and progress returns to 0,
        // so the view is idle when shown again.
        if (visibility != View.VISIBLE) {
            //abort animation
            progress = 0;
            clearAnimation();
            invalidate();
        }
    }

    public void setData(final ArrayList<BookDetailBean> books) {
        // While loadCovers is running, the new list is applied 10 ms later on the application
        // handler instead.
        if (loading.get()) {
            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuessLikeView.this.books = books;
                    loadCovers();
                }
            }, 10);
        } else {
            this.books = books;
            loadCovers();
        }
    }

    public void setParentBookId(String parentBookId) {
        this.parentBookId = parentBookId;
    }

    public void startEntranceAnimation() {
        // A page turn already under way is not restarted.
        if (progress != 0) {
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the advance runs after the final frame. Because the next page already
                // fills the visible row at progress 1, adding 3 and zeroing progress changes
                // nothing on screen.
                post(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex += 3;
                        progress = 0;
                        invalidate();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Stops any previous run before the animation starts again.
        clearAnimation();
        startAnimation(animation);
    }

    public void clearData() {
        // Leaves pageIndex as it is. With covers null, dispatchDraw draws nothing until setData
        // runs again.
        books = null;
        covers = null;
        coverKeys = null;
        clearAnimation();
        progress = 0;
    }

    /**
     * will remove all cached bitmaps
     */
    public void recycleCovers() {
        // Recycles each valid bitmap and then drops the array, so dispatchDraw draws nothing until
        // loadCovers runs again.
        if (covers != null && covers.length > 0) {
            for (Bitmap bitmap : covers) {
                if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                    bitmap.recycle();
                }
            }
        }
        covers = null;
    }

    private void drawBooks(Canvas canvas, int start, int end, float progress, int offsetTop, boolean clearShadow) {
        // With fewer than three covers, the range is ignored and every cover is drawn once in its
        // own slot, so both pages show the same books.
        if (covers.length < 3) {
            end = covers.length;
            start = 0;
        }
        for (int i = start; i < end; i++) {
            canvas.save();
            // The book index wraps around the list, while the column comes from i % 3, which is
            // 0..2 because pages start at multiples of 3. Example: with five books and pageIndex
            // 3, the current page draws books 3, 4, 0 and the next page draws books 1, 2, 3.
            int index = i % covers.length;
            int position = i % 3;
            int offsetLeft = position * (itemWidth + horizontalPadding * 2);
            float shadowProgress = 0f;
            // Columns move one after another: column 0 over progress 0–0.8, column 1 over 0.1–0.9
            // and column 2 over 0.2–1, each for 0.8 of the run. Example: at progress 0.5, column 1
            // uses t = 0.5 and column 2 uses t = 0.375.
            switch (position) {
                case 0:
                    if (progress > 0 && progress <= 0.8f) {
                        shadowProgress = interpolator.getInterpolation(progress / 0.8f);
                        canvas.translate(0, offsetTop * shadowProgress);
                    } else if (progress > 0.8f) {
                        // After its window, a column holds the full offset, and shadowProgress 0
                        // switches off the overlay. Column 2's window ends at 1, the last value,
                        // so it needs no hold branch.
                        shadowProgress = 0f;
                        canvas.translate(0, offsetTop);
                    }
                    break;
                case 1:
                    if (progress >= 0.1f && progress <= 0.9f) {
                        float t = (progress - 0.1f) / 0.8f;
                        shadowProgress = interpolator.getInterpolation(t);
                        canvas.translate(0, offsetTop * shadowProgress);
                    } else if (progress > 0.9f) {
                        shadowProgress = 0f;
                        canvas.translate(0, offsetTop);
                    }
                    break;
                case 2:
                    if (progress >= 0.2f && progress <= 1) {
                        float t = (progress - 0.2f) / 0.8f;
                        shadowProgress = interpolator.getInterpolation(t);
                        canvas.translate(0, offsetTop * shadowProgress);
                    }
                    break;
            }
            Rect rect = new Rect(offsetLeft + horizontalPadding, topPadding, offsetLeft + horizontalPadding + itemWidth, topPadding + itemHeight);
            // Covers that are not yet loaded or already recycled show defaultCover.
            if (covers[index] == null || covers[index].isRecycled()) {
                canvas.drawBitmap(defaultCover, null, rect, null);
            } else {
                canvas.drawBitmap(covers[index], null, rect, null);
            }
            // Only the current page gets the overlay, and only while its column is moving: a white
            // and then a black layer at alpha 150 * shadowProgress, so 0.5 gives 75.
            if (shadowProgress > 0 && shadowProgress < 1 && clearShadow) {
                int alpha = (int) (150f * shadowProgress);
                shadowPaint.setARGB(alpha, 255, 255, 255);
                canvas.drawRect(offsetLeft + horizontalPadding, topPadding, offsetLeft + itemWidth + horizontalPadding, topPadding + itemHeight, shadowPaint);
                shadowPaint.setARGB(alpha, 0, 0, 0);
                canvas.drawRect(offsetLeft + horizontalPadding, topPadding, offsetLeft + itemWidth + horizontalPadding, topPadding + itemHeight, shadowPaint);
            }
            // books and covers share indices because loadCovers sizes covers from books.
            TagDrawableUtil.drawTag(canvas, rect, books.get(index).corner);
            canvas.restore();
        }
    }

    private void openBook(int index, int offsetLeft, int offsetTop) {
        // Taps during a page turn are ignored, as are indices past the list.
        if (progress != 0) {
            return;
        }
        if (index >= books.size()) {
            return;
        }
        BookDetailBean bookInfo = books.get(index);
        // The cover's left and top offsets and its width are stored as tags on this view before
        // the view is passed to openBookDetail.
        setTag(R.id.book_detail_tag_offset_left, offsetLeft);
        setTag(R.id.book_detail_tag_offset_top, offsetTop);
        setTag(R.id.book_detail_tag_width, itemWidth);
        BookStoreFragmentManager.getInstance().openBookDetail(bookInfo.mId, bookInfo.mCover, bookInfo.mName, bookInfo.mAuthor, bookInfo.mIsKrForbid, this);
        // Two analytics events record the slot position (index + 1) and the book id; a third
        // records the clicked book together with parentBookId.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + (index + 1), null);
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + bookInfo.mId, null);
        BEvent.umEvent("book_detail_operation", UmengEvents.toEventMap("operation", "click_like_book", "click_book_id", bookInfo.mId, "book_id", parentBookId));
    }

    /**
     * Drives progress: each frame stores the interpolated time and redraws, and it applies no
     * transform of its own.
     */
    public class ProgressAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The 700 ms duration is set when the animation is initialized, which happens on each
            // start.
            setDuration(700);
        }
    }
}
