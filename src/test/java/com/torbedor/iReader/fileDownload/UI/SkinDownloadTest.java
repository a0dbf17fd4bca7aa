package com.torbedor.iReader.fileDownload.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import download.DownloadItem;
import download.DownloadManager;
import download.ItemListLoader;

/** A skin listed by the backend stand-in downloads, lands in its skin folder and shows in the skin list. */
@RunWith(RobolectricTestRunner.class)
public class SkinDownloadTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void skinDownloadsAndShows() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        List<DownloadItem> listed = new ArrayList<>();
        new ItemListLoader((code, items) -> {
            if (items != null) listed.addAll(items);
        }).load(2);
        for (int i = 0; i < 50 && listed.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Night Wood", listed.get(0).name);

        DownloadItem skin = listed.get(0);
        DownloadManager.getInstance().startTask(skin.getFilePath());
        String stored = FileDownloadConfig.getDownloadDirPath(skin.name) + "/zy.skin";
        for (int i = 0; i < 50 && !FILE.isExist(stored); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(FILE.isExist(stored));

        ActivitySkin activity = Robolectric.buildActivity(ActivitySkin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.listView.getAdapter().getCount() > 0);
        // the downloaded skin's row: its button (status 4, no status picture) says its word
        View root = activity.getWindow().getDecorView();
        Start.layout(root);
        View row = (View) Start.find(root, v -> v instanceof TextView && skin.name.contentEquals(((TextView) v).getText())).getParent();
        UIDownloadStatuTextView button = row.findViewById(R.id.download_item_Status);
        assertEquals(4, button.status);
        assertTrue(button.getWidth() > 0 && (button.statusBitmap != null || button.getText().length() > 0));
    }
}
