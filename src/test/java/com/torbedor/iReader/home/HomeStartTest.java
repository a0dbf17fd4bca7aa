package com.torbedor.iReader.home;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher's splash moves on to the home screen, whose bottom bar switches between the tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void splashOpensHomeAndTheShelfTabShowsTheEmptyShelf() {
        Activity activity = Start.launch();
        assertTrue(activity.getClass().getName(), activity instanceof HomeActivity);

        BottomNavigationView nav = activity.findViewById(R.id.home_bottom_content);
        assertEquals(5, nav.getMenu().size());
        assertNotNull(nav.getMenu().findItem(R.id.home_store));

        ((HomeActivity) activity).selectTab(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        View grid = activity.findViewById(R.id.bookShelf_GridShelf_ID);
        assertNotNull(grid);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_to_store).getVisibility());
    }
}
