package com.torbedor.iReader.ui.window;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A window whose body is placed at the centre shows the body in the window.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowGravityTest {

    @Test
    public void centredBodyIsInTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowGravity window = new WindowGravity(activity);
        TextView body = new TextView(activity);
        window.setBodyView(body);
        window.setBodyGravity(Gravity.CENTER);
        window.build(1);
        assertSame(window, body.getParent());
    }
}
