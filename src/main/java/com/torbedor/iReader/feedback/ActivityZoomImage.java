/*
 * Shows one image full screen, growing it from the on-screen rectangle of the thumbnail that
 * launched it and shrinking it back on close. onCreate reads the path, URL and thumbnail geometry
 * from the extras, then initViews looks for a bitmap in the memory cache by path and, failing
 * that, decodes the local file. A bitmap found that way goes to AnimateImageFrameLayout for the
 * zoom-in, and the ZoomImageView is shown once that animation ends; otherwise loadImage fetches by
 * URL and shows the result without a zoom-in. Back and taps both run closeZoomView, whose zoom-out
 * end callback finishes the activity.
 */
package com.torbedor.iReader.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class ActivityZoomImage extends Activity {

    // 外部传递给ActivityZoomImage的Extra
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_IMAGE_URL = "image_url";
    // 外部View显示的图片在屏幕View中的坐标，动画使用
    public static final String EXTRA_VIEW_IMAGE_X = "view_image_x";
    public static final String EXTRA_VIEW_IMAGE_Y = "view_image_y";
    // 外部View显示的图片的显示宽度和显示高度, 动画使用
    public static final String EXTRA_VIEW_WIDTH = "view_width";
    public static final String EXTRA_VIEW_HEIGHT = "view_height";

    public ZoomImageView zoomImageView; // 缩放图片控件View
    public MaterialProgressBar progressBar; // 进度条控件
    public AnimateImageFrameLayout animateLayout; // 自定义动画图片控件

    public String imagePath; // 图片本地路径
    public String imageUrl; // 图片URL

    public int viewImageX; // 外部View显示的图片在屏幕View中的x
    public int viewImageY; // 外部View显示的图片在屏幕View中的y
    public int viewWidth; // 外部View显示的图片的显示宽度
    public int viewHeight; // 外部View显示的图片的显示高度

    @Override
    public void finish() {
        super.finish();
        // Window transitions are turned off, so the visible open and close motion comes from the
        // zoom animations in AnimateImageFrameLayout.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image_layout);
        readIntentExtras();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeZoomView(); // 捕获BACK事件，关闭ZoomView，Activity的动画也跟着退出
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 读取ActivityZoomImage的Extra
    private void readIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        // Absent coordinates and sizes default to 0, and they are passed to setBitmap unchanged.
        viewImageX = intent.getIntExtra(EXTRA_VIEW_IMAGE_X, 0);
        viewImageY = intent.getIntExtra(EXTRA_VIEW_IMAGE_Y, 0);
        viewWidth = intent.getIntExtra(EXTRA_VIEW_WIDTH, 0);
        viewHeight = intent.getIntExtra(EXTRA_VIEW_HEIGHT, 0);
    }

    private void initViews() {
        animateLayout = (AnimateImageFrameLayout) findViewById(R.id.zoom_image_root_layout);
        progressBar = (MaterialProgressBar) findViewById(R.id.loading_progress);
        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_imageview);
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeZoomView();
            }
        });
        animateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeZoomView();
            }
        });
        animateLayout.setOnImageAnimateListener(new AnimateImageFrameLayout.ImageAnimateListener() {
            @Override
            public void onZoomInEnd() {
                // The zoom view is made visible only when the zoom-in finishes.
                zoomImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onZoomOutEnd() {
                // The activity ends only after the zoom-out has played, not at the moment Back or
                // a tap arrives.
                finish();
            }
        });
        // A null or empty path skips the local lookup and goes straight to loadImage.
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
                // A cache miss or unusable bitmap falls back to decoding the file, but only when
                // that file exists.
                if (BitmapUtils.isBitmapInvalid(bitmap) && FILE.isExist(imagePath)) {
                    bitmap = VolleyLoader.getInstance().get(this, imagePath);
                }
                // Only a usable bitmap starts the zoom-in; if both lookups fail or throw, control
                // reaches loadImage.
                if (!BitmapUtils.isBitmapInvalid(bitmap)) {
                    progressBar.setVisibility(View.GONE);
                    zoomImageView.setImageBitmap(bitmap);
                    animateLayout.setBitmap(bitmap, viewImageX, viewImageY, viewWidth, viewHeight);
                    animateLayout.zoomIn();
                    return;
                }
            } catch (Exception e) {
                LOG.E("ActivityZoomImage", e.getMessage());
            }
        }
        loadImage();
    }

    private void loadImage() {
        VolleyLoader.getInstance().get(imageUrl, imagePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                // A failed load shows a toast and closes at once, without the zoom-out.
                APP.showToast(R.string.chapter_page_load_error);
                ActivityZoomImage.this.finish();
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Responses without a bitmap are ignored, so the progress bar keeps showing until
                // one arrives or an error ends the activity.
                if (response.getBitmap() != null) {
                    progressBar.setVisibility(View.GONE);
                    zoomImageView.setVisibility(View.VISIBLE);
                    zoomImageView.setImageBitmap(response.getBitmap());
                }
            }
        });
    }

    // 退出ZoomView
    private void closeZoomView() {
        // Hiding the zoom view first leaves only the animated layout visible during zoomOut, whose
        // end callback finishes the activity.
        zoomImageView.setVisibility(View.GONE);
        animateLayout.zoomOut();
    }
}
