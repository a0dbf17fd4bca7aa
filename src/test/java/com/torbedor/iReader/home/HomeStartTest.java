package com.torbedor.iReader.home;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash installs the bundled fonts and moves on to the home screen, whose bottom bar switches between the tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void splashOpensHomeAndEachTabShowsItsFragment() {
        for (String font : java.util.List.of("Roboto Regular.ttf", "th_THSarabunNew Bold.ttf", "es_Alice-Regular.ttf")) {
            com.torbedor.iReader.tools.FILE.delete(com.torbedor.iReader.app.PATH.getFontDir() + font); // the app's storage outlives the test
        }
        Activity activity = Start.launch();
        assertTrue(activity.getClass().getName(), activity instanceof HomeActivity);
        // the splash installed the fonts bundled in the assets: the reader's font list holds them
        assertTrue(app.core.FontManager.getInstance().getFontNames().containsAll(java.util.List.of("Roboto Regular", "TH Sarabun New", "es_Alice-Regular")));

        BottomNavigationView nav = activity.findViewById(R.id.home_bottom_content);
        assertEquals(5, nav.getMenu().size());
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            nav.setSelectedItemId(item.getItemId());
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> expected = HomeActivity.tabs.get(item.getItemId()).entryClass;
            assertEquals(item.getTitle().toString(), expected, visibleFragment((FragmentActivity) activity).getClass());
        }

        nav.setSelectedItemId(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        // A new install has no books: the shelf shows its way to the store.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_to_store).getVisibility());
    }

    private static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no fragment shown");
    }
}
