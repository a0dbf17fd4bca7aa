/*
 * Shows the images of one gallery from the page layout in a ViewPager that is laid over the
 * reading activity's window. In reading mode the pager sits inline over the image's rectangle with
 * a page indicator. In gallery mode it fills the window with zoomable PinchImageView pages and a
 * bottom bar that holds titles, download and share. show() fetches the gallery from layoutCore,
 * inflates the layout and attaches it, and close() detaches it. Page changes update
 * currentPosition and report the selected image back to layoutCore. Bitmaps are decoded from
 * layoutCore resource streams, downsampled to the image rectangle and cached in VolleyLoader.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import app.util.BitmapUtils;
import app.util.StringUtils;

/**
 * 图片处理类
 */
public class GalleryManager implements View.OnClickListener {

    /**
     * The two display modes; elsewhere the literal 2 passed to show() equals MODE_GALLERY.
     */
    public static final int MODE_READING = 1;
    public static final int MODE_GALLERY = MODE_READING + 1;

    /**
     * Zero-based index into the gallery's image and title lists, and also the view id of that page
     * in the pager.
     */
    public int currentPosition = 0;
    public View bottomLayout;
    public TextView bottomIndex;
    public TextView bottomCount;
    public TextView bottomTitle;
    public TextView bottomContent;
    public ScrollView bottomScrollView;
    /**
     * Fetched anew on each show(); its image, main-title and subtitle lists are read with the same
     * position index.
     */
    public JNIGalleryImageInfo galleryInfo;
    public LayoutCore layoutCore;
    public GalleryRelativeLayout galleryLayout;
    public GalleryViewPager viewPager;
    public int imageCount;
    public int mode = MODE_READING;
    public boolean isShowing;
    public Activity_BookBrowser_TXT activity;
    public int galleryIndex;
    /**
     * Screen rectangle of the image on the page; it sizes the inline pager, sets the decode target
     * for sampling and gives the zoom start point.
     */
    public Rect imageRect;
    public Bitmap backgroundBitmap;
    /**
     * True until the first PinchImageView after a close() is built, so only that page gets the
     * opening animation.
     */
    public boolean openAnim = true;
    public boolean needAnimOnShow = true;
    /**
     * Shared by download and share, so a tap on either blocks both for 250 ms.
     */
    public long lastClickTime = 0;

    public GalleryManager(Activity_BookBrowser_TXT activity,LayoutCore layoutCore) {
        this.activity = activity;
        this.layoutCore = layoutCore;
    }

    /**
     * Handles the gallery-mode download and share buttons by posting the current image's url to
     * the app's current handler.
     */
    @Override
    public void onClick(View v) {

        if (galleryInfo == null || galleryInfo.getGalleryImages() == null) {
            return;
        }
        String url = galleryInfo.getGalleryImages().get(currentPosition);

        if (v.getId() == R.id.gallery_bottom_download) {
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (StringUtils.isBlank(url) || APP.getCurrHandler() == null) {
                    return;
                }
                // Any pending message with this code is dropped first, so only the latest url
                // stays queued.
                APP.getCurrHandler().removeMessages(10102);
                Message msg = APP.getCurrHandler().obtainMessage();
                msg.what = 10102;
                msg.obj = url;
                APP.getCurrHandler().sendMessage(msg);
            }
        } else if (v.getId() == R.id.gallery_bottom_share) {
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (StringUtils.isBlank(url) || APP.getCurrHandler() == null) {
                    return;
                }
                APP.getCurrHandler().removeMessages(10101);
                Message msg = APP.getCurrHandler().obtainMessage();
                msg.what = 10101;
                msg.obj = url;
                APP.getCurrHandler().sendMessage(msg);
            }
        }
    }

    /**
     * Dismisses the current page's zoom view only while it is shown; the adapter's dismiss
     * listener calls close().
     */
    private void dismissPreview() {
        PinchImageView view = getCurrentImageView();
        if (view != null) {
            if (view.isShown()) {
                view.dismiss();
            }
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Refreshes the gallery-mode bottom bar for a page. The bar hides while that image is zoomed
     * away from its fit scale.
     */
    private void updateBottomViews(int position) {
        if (mode == MODE_GALLERY) {
            if (bottomLayout != null && galleryInfo != null) {
                PinchImageView view = findImageView(position);
                if (view != null) {
                    if (view.scale == view.fitScale) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
                //更新图片序列
                bottomIndex.setText(String.valueOf(position + 1));
                bottomCount.setText(" / " + galleryInfo.getGalleryImages().size());
                //更新图片内容
                String mainTitle = galleryInfo.getGalleryMainTitles().get(currentPosition);
                String subTitle = galleryInfo.getGallerySubTitles().get(currentPosition);
                if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                    mainTitle = core.convertStrFanJian(mainTitle, 1);
                    subTitle = core.convertStrFanJian(subTitle, 1);
                }
                // The title line shows only when both texts exist; the scroll area shows the
                // subtitle, or the main title when the subtitle is empty. Main "A" with an empty
                // subtitle hides the title and puts "A" in the scroll area, and two empty texts
                // hide both.
                if (TextUtils.isEmpty(mainTitle) || TextUtils.isEmpty(subTitle)) {
                    bottomTitle.setVisibility(View.GONE);
                } else {
                    bottomTitle.setVisibility(View.VISIBLE);
                    bottomTitle.setText(mainTitle);
                }

                if (TextUtils.isEmpty(subTitle)) {
                    bottomScrollView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mainTitle)) {
                        bottomScrollView.setVisibility(View.VISIBLE);
                        bottomContent.setText(mainTitle);
                    }
                } else {
                    bottomScrollView.setVisibility(View.VISIBLE);
                    bottomContent.setText(subTitle);
                }
            }
        }

    }

    /**
     * Opens the gallery at galleryIndex starting from position. It returns without change when
     * this same gallery is already showing or when layoutCore has no info for the index.
     */
    public void show(Rect imageRect, int mode,int position, final int galleryIndex, boolean needAnimOnShow) {
        // This compares against the previous gallery index, so switching galleries closes the old
        // overlay before the isShowing check.
        if (this.galleryIndex != galleryIndex) {
            close();
        }
        if (isShowing) {
            return;
        }
        galleryInfo = layoutCore.getCurGalleryInfo(galleryIndex);
        if (galleryInfo == null) {
            return;
        }
        this.needAnimOnShow = needAnimOnShow;
        currentPosition = position;
        this.mode = mode;
        this.galleryIndex = galleryIndex;
        this.imageRect = imageRect;
        isShowing = true;
        // Each show inflates a fresh layout and pager; close() drops the old ones.
        galleryLayout = (GalleryRelativeLayout) View.inflate(activity, R.layout.gallery_viewpager, null);
        viewPager = (GalleryViewPager) galleryLayout.findViewById(R.id.gallery_viewpager);
        List<String> gallerys = galleryInfo.getGalleryImages();
        imageCount = gallerys.size();
        //增加底部图片显示信息
        initBottomViews(galleryLayout);
        // Reading mode keeps two pages on each side while first shown and draws the "n / count"
        // indicator on black.
        if (this.mode == MODE_READING) {
            viewPager.setOffscreenPageLimit(2);
            galleryLayout.setShowIndicator(true);
            galleryLayout.setPage(position + 1, imageCount);
            galleryLayout.setBackgroundColor(Color.BLACK);
        } else {
            BEvent.event("gallery_open");
            backgroundBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
        }

        GalleryPagerAdaper adaper = new GalleryPagerAdaper(gallerys);
        viewPager.setAdapter(adaper);
        // Each page change updates currentPosition, the indicator and the bottom bar, then tells
        // layoutCore which image is selected and refreshes the page.
        viewPager.setOnPageChangeListener(new GalleryViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int selectedPosition) {
                if (GalleryManager.this.mode == MODE_READING) {
                    BEvent.event("readingSlide");
                } else {
                    BEvent.event("gallerySlide");
                }
                currentPosition = selectedPosition;
                galleryLayout.setPage(selectedPosition + 1, imageCount);
                updateBottomViews(selectedPosition);
                layoutCore.setGalleryIndex(GalleryManager.this.galleryIndex, currentPosition);
                layoutCore.onRefreshPage(false);
            }

            @Override
            public void onPageScrolled(int scrolledPosition, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state; after the first scroll settles, the pager keeps only
                // one page on each side.
                if (state == 0) {
                    viewPager.setOffscreenPageLimit(1);
                }
            }
        });

        viewPager.setCurrentItem(currentPosition);
        FrameLayout.LayoutParams framePrams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Reading mode sizes and places the overlay exactly on imageRect; gallery mode keeps the
        // full-window parameters.
        if (this.mode == MODE_READING) {
            framePrams = new FrameLayout.LayoutParams(imageRect.width(),
                    imageRect.height());
            framePrams.leftMargin = imageRect.left;
            framePrams.topMargin = imageRect.top;
            framePrams.gravity = Gravity.TOP | Gravity.LEFT;
        }

        activity.getWindow().addContentView(
                galleryLayout, framePrams);
    }

    /**
     * Forwards a touch to the pager; viewPager is null before show() and after close(), so callers
     * must check isShowing first.
     */
    public boolean onViewPagerTouch(MotionEvent event) {
        return viewPager.onTouchEvent(event);
    }

    public PinchImageView getCurrentImageView() {
        return findImageView(currentPosition);
    }

    /**
     * Finds and wires the bottom bar only in gallery mode, so in reading mode the bottom fields
     * keep earlier values or stay null.
     */
    private void initBottomViews(View view) {
        if (mode == MODE_GALLERY) {
            bottomLayout = view.findViewById(R.id.gallery_bottom_ll);
            bottomTitle = (TextView) view.findViewById(R.id.gallery_bottom_title);
            bottomContent = (TextView) view.findViewById(R.id.gallery_bottom_content);
            bottomIndex = (TextView) view.findViewById(R.id.gallery_bottom_index);
            bottomCount = (TextView) view.findViewById(R.id.gallery_bottom_count);
            bottomScrollView = (ScrollView) view.findViewById(R.id.gallery_bottom_scrollview);
            view.findViewById(R.id.gallery_bottom_download).setOnClickListener(this);
            view.findViewById(R.id.gallery_bottom_share).setOnClickListener(this);
            updateBottomViews(currentPosition);
        }
    }

    /**
     * 拦截加键
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Keys are taken only in gallery mode while showing; otherwise false lets the activity
        // handle them.
        if (mode != MODE_GALLERY) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowing && viewPager != null) {
                    dismissPreview();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                if (isShowing && viewPager != null) {
                    dismissPreview();
                    return true;
                }
                break;
            // Search and volume keys are swallowed while the gallery is showing.
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isShowing) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * True only in reading mode with the pager present and the point strictly inside imageRect, so
     * a touch on its edge counts as outside.
     */
    public boolean isTouchInImageRect(MotionEvent event) {
        if (mode != MODE_READING) {
            return false;
        } else {
            float x = event.getX();
            float y = event.getY();
            if (viewPager != null) {
                if (x > imageRect.left && x < imageRect.right
                        && y > imageRect.top && y < imageRect.bottom) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Finds a page by the view id that getView sets to its position; it is null for pages the
     * pager has not built or has already removed.
     */
    public PinchImageView findImageView(int position) {
        if (viewPager != null && viewPager.findViewById(position) != null) {
            if (viewPager.findViewById(position) instanceof PinchImageView) {
                return (PinchImageView) viewPager.findViewById(position);
            }
        }
        return null;
    }

    /**
     * Clears the showing state and removes the overlay. The layout and pager references are
     * dropped only when the layout has a parent.
     */
    public void close() {
        openAnim = true;
        backgroundBitmap = null;
        isShowing = false;
        if (galleryLayout == null) {
            return;
        }
        ViewParent parent = galleryLayout.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(galleryLayout);
            galleryLayout = null;
            viewPager = null;
        }
    }

    // 阅读模式下点击图片进入缩放查看
    private void setupPinchClick(View imageView, final int position) {
        if (mode != MODE_READING) {
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                // close() comes first because show() returns early for the same gallery while
                // isShowing is still true.
                show(imageRect, 2, position,galleryIndex, true);
            }
        });
    }

    /**
     * Decodes in two passes from one stream: bounds first, then pixels at a sample size fit to
     * imageRect. A cached bitmap under the path plus sample size is used instead when it is valid.
     */
    private Bitmap loadBitmap(String path) {
        InputStream is;
        try {
            is = layoutCore.createResStream(path);
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // Returns null without caching when the bounds pass finds no size.
        if (options.outWidth < 1 || options.outHeight < 1) {
            closeStream(is);
            return null;
        }
        // Without imageRect both targets are 0, so no downsampling happens.
        int dstWidth = imageRect == null ? 0 : imageRect.width();
        int dstHeight = imageRect == null ? 0 : imageRect.height();
        options.inSampleSize = calculateInSampleSize(options, dstWidth, dstHeight);
        options.inJustDecodeBounds = false;

        // The stream must go back to its start for the pixel decode; if reset fails the error is
        // only printed and decoding goes on.
        if (is != null) {
            try {
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The sample size is part of the key, so the same image decoded at different sizes is
        // cached separately.
        String cacheKey = buildCacheKey(path, options.inSampleSize);
        Bitmap bitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            bitmap = BitmapUtils.decodeStreamSafe(is, options);
        }
        closeStream(is);

        VolleyLoader.getInstance().addCache(cacheKey, bitmap);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    private void closeStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the path and sample size, e.g. "a.png" with 2 gives "a.png_2"; an empty path gives "".
     */
    private String buildCacheKey(String url, int insize) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder(url);
            sb.append("_");
            sb.append(insize);
            return sb.toString();
        }
        return "";
    }

    /**
     * Picks a power-free integer divisor: first the rounded ratio of the shorter side, then larger
     * values until the pixel count fits the requested area. For 4000x3000 into 800x600 this gives
     * round(3000/600)=5, and 12,000,000/25=480,000 fits, so 5. For 1000x1000 into 300x200 it
     * starts at 3, 1,000,000/9 and /16 exceed 60,000, and /25=40,000 fits, so 5.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A zero target means no size is known, so the image is decoded at full size.
        if (reqHeight == 0 || reqWidth == 0) {
            return inSampleSize;
        }

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            // Keep increasing the sample size until the total pixel count
            // fits within the requested area.
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Builds one page per image path; each page view is its own key object for the pager.
     */
    public class GalleryPagerAdaper extends PagerAdapter {
        public List<String> mGalleryImages;
        /**
         * Holds at most the single most recently destroyed view, and pages are never taken from
         * it.
         */
        public LinkedList<View> recycledViews = new LinkedList<View>();

        public GalleryPagerAdaper(List<String> gallerys) {
            mGalleryImages = gallerys;
            recycledViews.clear();
        }

        @Override
        public int getCount() {
            return mGalleryImages == null ? 0 : mGalleryImages.size();
        }

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Reports an unchanged position for any index within the list and POSITION_NONE otherwise.
         */
        public int resolveItemPosition(int position, Object object) {
            if (position >= 0 && position < getCount()) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Decodes the image and builds the page: a zoomable PinchImageView in gallery mode, or a
         * plain ImageView in reading mode. Either way its id is set to the position.
         */
        private View getView(final int position) {
            Bitmap decodeStream = loadBitmap(mGalleryImages.get(position));
            ImageView imageView = null;
            if (mode == MODE_GALLERY) {// 缩放模式
                PinchImageView pinchImageView = new PinchImageView(activity);
                imageView = pinchImageView;
                pinchImageView.setisHasOpenAnim(openAnim);

                // Only the first page built after a close() gets needAnimOnShow; the flag is
                // cleared here and close() sets it again.
                if (openAnim) {
                    openAnim = false;
                    pinchImageView.setisNeedAnimationOnShow(needAnimOnShow);
                }
                pinchImageView.setImageViewRect(imageRect);
                pinchImageView.setImageViewBgNinePath(backgroundBitmap);
                pinchImageView.setStartingPosition(imageRect.centerX(),
                        imageRect.centerY());
                // The initial scale fits the bitmap's width to imageRect, e.g. a 1080-wide bitmap
                // in a 540-wide rect starts at 0.5.
                if (decodeStream != null) {
                    pinchImageView.setInitalScale((float) imageRect.width()
                            / (float) decodeStream.getWidth());
                }

                pinchImageView
                        .setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {
                            @Override
                            public void onImageViewShow() {

                            }

                            @Override
                            public void onImageViewDismiss() {
                                close();
                            }

                            @Override
                            public void onShareShow() {
                                // Neighbouring offscreen pages also fire these callbacks, so the
                                // bar only changes for the page that is current.
                                if (bottomLayout != null) {
                                    if (bottomLayout.getVisibility() != View.VISIBLE) {
                                        //判断当前位置，保证显示是当前图片状态
                                        if (position == currentPosition) {
                                            bottomLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onShareHide() {
                                if (bottomLayout != null) {
                                    if (bottomLayout.getVisibility() != View.GONE) {
                                        //判断当前位置，保证显示是当前图片状态
                                        if (position == currentPosition) {
                                            bottomLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });

            } else {// 阅读中开启
                imageView = new ImageView(activity);
                // In reading mode a second finger down switches to the zoomable gallery at the
                // current page.
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int i = event.getAction() & MotionEvent.ACTION_MASK;
                        int count = event.getPointerCount();
                        if (count > 1) {
                            if (i == MotionEvent.ACTION_POINTER_DOWN && count == 2) {// 放大缩小
                                close();
                                show(imageRect, 2, currentPosition,galleryIndex, true);
                            }
                        }
                        // Returning false leaves the touch to the click listener and the pager.
                        return false;
                    }
                });
            }
            imageView.setId(position);
            imageView.setImageBitmap(decodeStream);
            setupPinchClick(imageView, position);
            return imageView;
        }

        /**
         * Removes the page from the pager and keeps it as the single recycled view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.clear();
            recycledViews.push(view);
        }

        /**
         * Builds a new view each time; repeat decodes can be served from the bitmap cache.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(position);
            container.addView(view);
            return view;
        }
    }

}
