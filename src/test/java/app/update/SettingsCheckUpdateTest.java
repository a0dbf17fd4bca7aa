package app.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's check-update item sends the user to the app's Play Store page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCheckUpdateTest {

    @Test
    public void checkUpdateOpensTheStorePage() {
        Activity home = Start.launch();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_setting).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySettingAbroad.class.getName(), open.getComponent().getClassName());
        ActivitySettingAbroad settings = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup().get();

        settings.checkUpdateItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }
}
