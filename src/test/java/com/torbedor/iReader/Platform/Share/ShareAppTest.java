package com.torbedor.iReader.Platform.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.facebook.FacebookActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing the app from the mine tab: the picker lists the share targets, "More" hands the link to the system;
 * a Facebook share the user cancels comes back to the mine tab.
 */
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

        // Facebook: its share dialog's activity answers "cancelled", and the share screen closes on that answer
        home.findViewById(R.id.found_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (UIShare) ShadowDialog.getLatestDialog();
        for (int i = 0; i < picker.mGridView.getAdapter().getCount(); i++) {
            if (((ShareType) picker.mGridView.getAdapter().getItem(i)).getEnum() == ShareEnum.FB) picker.mGridView.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ShadowActivity.IntentForResult dialog = shadowOf(share).getNextStartedActivityForResult();
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, dialog.intent).setup().get();
        assertTrue(facebook.isFinishing());
        shadowOf(share).receiveResult(dialog.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        assertTrue(share.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** With invite turned off, the share picker drops the invite target and keeps "More". */
    @Test
    public void pickerWithoutInviteKeepsMore() {
        Activity home = Start.launch();
        ShareType invite = new ShareType();
        invite.mType = "invite";
        Share.getInstance().getShareTypes().add(invite);
        UIShare picker = new UIShare(home);
        picker.setIsContainInvite(false);
        picker.show();
        Share.getInstance().getShareTypes().remove(invite);
        java.util.List<ShareEnum> shown = new java.util.ArrayList<>();
        for (int i = 0; i < picker.mAdapter.getCount(); i++) shown.add(((ShareType) picker.mAdapter.getItem(i)).getEnum());
        assertTrue(shown.contains(ShareEnum.OTHER));
        assertFalse(shown.contains(ShareEnum.INVITE));
    }

    /** The reader's more menu, with invite turned off, drops the invite target from its strip and keeps "More". */
    @Test
    public void readerMoreStripWithoutInviteKeepsMore() {
        Activity home = Start.launch();
        ShareType invite = new ShareType();
        invite.mType = "invite";
        Share.getInstance().getShareTypes().add(invite);
        UIReaderMoreDialog menu = new UIReaderMoreDialog(home);
        menu.setIsContainInvite(false);
        menu.show();
        Share.getInstance().getShareTypes().remove(invite);
        java.util.List<ShareEnum> shown = new java.util.ArrayList<>();
        for (ShareType type : menu.mAdapter.mList) shown.add(type.getEnum());
        assertTrue(shown.contains(ShareEnum.OTHER));
        assertFalse(shown.contains(ShareEnum.INVITE));
    }
}
