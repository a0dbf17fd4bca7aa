package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 20 (issue 12): the app's update check ("local://SoftUpdateCheck") asks the backend and offers its newer release. */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateCheckTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void checkForUpdate(Activity home) {
        Intent jump = new Intent(home, home.getClass()).setData(Uri.parse("local://SoftUpdateCheck"));
        new Instrumentation().callActivityOnNewIntent(home, jump);
    }

    @Test
    public void newerReleaseIsOfferedCurrentOneIsNot() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        Activity home = Start.launch();
        String current = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        String newer = BackendServer.appUpdate[0];

        // the backend serves the version the app already is: it says so, and offers nothing
        BackendServer.appUpdate[0] = current;
        checkForUpdate(home);
        // (the home pop-up may show too: look for the "up to date" one among the dialogs shown)
        java.util.function.Supplier<Dialog> upToDate = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && hasText(d.getWindow().getDecorView(), home.getString(R.string.updated)))
                .findFirst().orElse(null);
        settleUntil(() -> upToDate.get() != null);
        Dialog latest = upToDate.get();
        assertNotNull(latest);
        assertNull(SoftUpdateDialog.dialog);
        latest.dismiss();

        // a newer release: the update dialog names it and lists its notes
        BackendServer.appUpdate[0] = newer;
        checkForUpdate(home);
        settleUntil(() -> SoftUpdateDialog.dialog != null);
        assertNotNull(SoftUpdateDialog.dialog);
        assertTrue(SoftUpdateDialog.dialog.isShowing());
        View content = SoftUpdateDialog.dialog.getWindow().getDecorView();
        assertTrue(((TextView) content.findViewById(R.id.soft_update_title_version)).getText().toString().contains("1.1"));
        ListView notes = content.findViewById(R.id.soft_update_listViewId);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("Night mode follows the system", notes.getAdapter().getItem(0));
        assertEquals("Faster chapter downloads", notes.getAdapter().getItem(1));
    }
}
