package com.torbedor.iReader.Platform.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: sharing the app from the mine tab: the picker lists the share targets, "More" hands the link to the system. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void mineShareOffersTargetsAndSendsTheLink() {
        Activity home = Start.launch();
        BottomNavigationView nav = home.findViewById(R.id.home_bottom_content);
        nav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.found_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UIShare picker = (UIShare) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        GridView grid = picker.mGridView;
        int more = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ShareType) grid.getAdapter().getItem(i)).getEnum() == ShareEnum.OTHER) more = i;
        }
        assertEquals(home.getString(R.string.public_more), ((ShareType) grid.getAdapter().getItem(more)).mName);
        grid.performItemClick(null, more, more);
        shadowOf(Looper.getMainLooper()).idle();

        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.share_text_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.facebook_home_share_url)));
    }
}
