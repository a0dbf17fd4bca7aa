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
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;

import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import backend.BackendServer;
import download.DownloadManager;

/**
 * The app's update check ("local://SoftUpdateCheck") asks the backend and offers its newer release;
 * confirmed, the release downloads and the download manager ("local://download/notification") lists it.
 * The app is made after the test has set up the phone's storage (the app reads it once, at its start).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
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

    static void jump(Activity home, String link) {
        new Instrumentation().callActivityOnNewIntent(home, new Intent(home, home.getClass()).setData(Uri.parse(link)));
    }

    static void checkForUpdate(Activity home) {
        jump(home, "local://SoftUpdateCheck");
    }

    @Test
    public void newerReleaseIsOfferedCurrentOneIsNot() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, mounted
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // with 2 GB free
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

        // confirmed, the release downloads; the download manager lists it as downloaded
        content.findViewById(R.id.soft_update_submit).performClick();
        String apk = SoftUpdateManager.getApkFileName();
        settleUntil(() -> DownloadManager.getInstance().getItem(apk) != null && DownloadManager.getInstance().getItem(apk).task.status == 4);
        assertEquals(new File(apk).length(), DownloadManager.getInstance().getItem(apk).task.totalSize);
        jump(home, "local://download/notification");
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !ActivityDownload.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        ActivityDownload downloads = Robolectric.buildActivity(ActivityDownload.class, next).setup().get();
        ExpandableListView list = downloads.listView2;
        assertEquals(1, downloads.adapter3.getGroupCount());
        assertEquals(home.getString(R.string.download_text_downloaded), ((ActivityDownload.DownloadGroup) downloads.adapter3.getGroup(0)).name);
        assertEquals(1, downloads.adapter3.getChildrenCount(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1); // under the group's header
        assertEquals("iReader", ((ActivityDownload.DownloadItemHolder) row.getTag()).name.getText().toString());

        // long-pressed, its menu deletes it: the file and the task go, the empty list shows its placeholder
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle(); // the menu shows from the anchor's queue
        ListView menu = ((ZYMenuPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).listView;
        assertEquals(home.getString(R.string.market_delete_file), ((ZYMenuPopWindow.MenuItem2) menu.getAdapter().getItem(0)).title);
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));
        assertTrue(!new File(apk).exists() && DownloadManager.getInstance().getItem(apk) == null);
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.download_task_is_none).getVisibility());
    }

    @Test
    public void releaseWithOneMoreVersionPartIsOffered() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        Activity home = Start.launch();
        String current = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;

        SoftUpdateManager.resetUpdateState(); // (the saved settings outlive a test: forget an earlier test's release)

        // the installed version with one more part (e.g. 1.0 -> 1.0.1) is newer: the update dialog names it
        BackendServer.appUpdate[0] = current + ".1";
        checkForUpdate(home);
        settleUntil(() -> SoftUpdateDialog.dialog != null);
        assertNotNull(SoftUpdateDialog.dialog);
        View content = SoftUpdateDialog.dialog.getWindow().getDecorView();
        assertTrue(((TextView) content.findViewById(R.id.soft_update_title_version)).getText().toString().contains(current + ".1"));
        SoftUpdateDialog.hideDialog();
        SoftUpdateManager.resetUpdateState();
    }
}
