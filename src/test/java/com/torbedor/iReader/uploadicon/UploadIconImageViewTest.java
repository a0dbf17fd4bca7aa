package com.torbedor.iReader.uploadicon;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The avatar crop view: an image dragged within the border, still covering it, is not snapped back
 * when the view sits below the window's top (as under a status bar).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadIconImageViewTest {

    @Test
    public void dragThatStillCoversTheBorderIsNotSnappedBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setPadding(0, 100, 0, 0); // the view starts 100 px below the window's top
        UploadIconImageView image = new UploadIconImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        image.setBorderRect(new Rect(100, 100, 900, 900));
        image.setInitalScale(2f); // the image is 1000 px square, from 0 to 1000, over the border 100..900
        image.setStartingPosition(500f, 500f);
        root.addView(image, new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(root);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        // dragged up 20 px (10 after the edge damping): the image spans -10..990, still over the border
        long t = SystemClock.uptimeMillis();
        image.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        image.onTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 500, 480, 0));
        image.onTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, 500, 480, 0));
        assertNull("no snap back", image.getAnimation());
    }
}
