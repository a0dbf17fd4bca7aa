/*
 * Shows one comic page in a pager: a zoomable image with a loading overlay that holds either a
 * progress spinner or a tappable refresh icon. setChapterId and setPageInfo put the page back into
 * the loading state, and setImageBitmap then shows the picture or, for a missing bitmap, the retry
 * icon. A tap on the retry icon asks the PageReloadListener to reload the page stored in the
 * view's tag. The Observer callback updates pageVisible, and the spinner only starts while
 * loading, while the page is visible and while this view is VISIBLE.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import java.util.Observable;
import java.util.Observer;

import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;

public class CartoonPageView extends RelativeLayout implements Observer {

    public interface PageReloadListener {

        void onReloadPage(ChapterPages.PageInfo pageInfo);

        void onReloadChapter(int chapterId);
    }

    public TextView positionText;
    public LinearLayout loadingLayout;
    public MaterialProgressBar progressBar;
    public ImageView loadingView;
    public ZoomImageView pageImage;

    public PageReloadListener reloadListener;

    public Paint bgPaint;
    /**
     * Starts true so the spinner can appear before any Observable has sent a visibility update.
     */
    public boolean pageVisible = true;
    /**
     * True from showLoading until setImageBitmap or showRetry clears it; updateLoadingState shows
     * the spinner only while this is set.
     */
    public boolean loading;
    public int chapterId;

    public CartoonPageView(Context context) {
        super(context);
        initViews(context);
    }

    public CartoonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        bgPaint = new Paint();
        // Opaque black, used by dispatchDraw to paint the top and bottom padding bands.
        bgPaint.setColor(0xFF000000);
        View.inflate(context, R.layout.cartoon_viewpager_item, this);
        loadingLayout = (LinearLayout) findViewById(R.id.cartoon_page_loading_layout);
        positionText = (TextView) findViewById(R.id.cartoon_viewpager_item_position_tv);
        loadingView = (ImageView) findViewById(R.id.cartoon_loading_view);
        pageImage = (ZoomImageView) findViewById(R.id.cartoon_viewpager_item_iv);
        progressBar = (MaterialProgressBar) findViewById(R.id.cartoon_progress);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read from this view's tag under R.id.tag_key. When
                // isInvalidPageIndex rejects it, the whole chapter is reloaded instead of one
                // page.
                ChapterPages.PageInfo tag = (ChapterPages.PageInfo) getTag(R.id.tag_key);
                if (reloadListener != null) {
                    // showLoading also makes the retry icon unclickable, so further taps are
                    // ignored until showRetry makes it clickable again.
                    showLoading();
                    if (CartoonBookUtil.isInvalidPageIndex(tag)) {
                        reloadListener.onReloadChapter(chapterId);
                    } else {
                        reloadListener.onReloadPage(tag);
                    }
                }
            }
        });
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
        // The page number is hidden until setPageInfo supplies one.
        positionText.setVisibility(INVISIBLE);
        showLoading();
    }

    public void setPageInfo(ChapterPages.PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        // The concatenation turns the number into text; page 7 is shown as "7".
        positionText.setText("" +  pageInfo.pageNumber);
        positionText.setVisibility(VISIBLE);
        showLoading();
    }

    public Bitmap getPageBitmap() {
        return pageImage.getBitmap();
    }

    public void setImageBitmap(Bitmap bitmap) {
        loading = false;
        // A null or recycled bitmap counts as a failed load and switches the page to the retry
        // state.
        if (bitmap == null || bitmap.isRecycled()) {
            showRetry();
        } else {
            // The refresh icon is cleared so it does not remain behind the shown page.
            loadingView.setImageBitmap(null);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            pageImage.setImageBitmap(bitmap);
        }
    }

    public void showLoading() {
        loading = true;
        // ZoomImageView.setImageBitmap(null) drops its bitmap and resets its zoom, so its onDraw
        // falls back to the superclass and draws the colour resource set on the next line.
        pageImage.setImageBitmap(null);
        pageImage.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(false);
        loadingLayout.setVisibility(VISIBLE);
        updateLoadingState();
    }

    public void showRetry() {
        loading = false;
        pageImage.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(true);
        loadingView.setImageResource(R.drawable.cartoon_refresh_selector);
        loadingView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void setReloadListener(PageReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The padding bands are painted before the children are drawn, so the padded strips above
        // and below the page stay opaque black.
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        if (paddingTop > 0) {
            canvas.drawRect(0, 0, getWidth(), paddingTop, bgPaint);
        }
        if (paddingBottom > 0) {
            canvas.drawRect(0, getHeight() - paddingBottom, getWidth(), getHeight(), bgPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Null arguments are ignored; any other argument must be a Boolean, or the cast throws
        // ClassCastException.
        if (arg != null) {
            pageVisible = (boolean) arg;
            updateLoadingState();
        }
    }

    private void updateLoadingState() {
        // This only acts while loading, while the page is visible and while this view is VISIBLE.
        if (loading && pageVisible && getVisibility() == VISIBLE) {
            // The isShown check keeps repeated calls from restarting the spinner animation;
            // startProgress is posted so it runs on a later pass of the UI loop, after the
            // visibility change.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.startProgress();
                    }
                });
            }
            // The retry icon is hidden whenever the spinner takes its place.
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setGestureEnable(boolean enable) {
        pageImage.setGestureEnable(enable);
    }
}
