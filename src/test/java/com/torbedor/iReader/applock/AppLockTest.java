package com.torbedor.iReader.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app lock screen refuses a wrong pattern and lets the stored one through. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** Drags a finger over the grid points (0..8) of the pattern view, as a user draws a pattern. */
    private static void draw(LocusPassWordView view, int... points) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2, top = (view.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < points.length; k++) {
            float x = left + cell * (points[k] % 3 + 0.5f), y = top + cell * (points[k] / 3 + 0.5f);
            view.onTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (k == points.length - 1) {
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPatternRefused() {
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword("01258");
        ActivityAppLock activity = Robolectric.buildActivity(ActivityAppLock.class).setup().get();
        LocusPassWordView view = activity.findViewById(R.id.mLocusPassWordView);
        view.layout(0, 0, 900, 900);

        draw(view, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.app_lock_password_error),
                ((TextView) activity.findViewById(R.id.tv_locus_remind)).getText().toString());
        assertFalse(activity.isFinishing());

        draw(view, 0, 1, 2, 5, 8);
        assertTrue(activity.isFinishing());
    }
}
