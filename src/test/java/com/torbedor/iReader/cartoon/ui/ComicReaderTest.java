package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.view.CartoonPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.book2.CartoonBookUtil;

/** Job 7: a comic chapter the test writes opens in the comic reader and pages through its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ComicReaderTest {

    @Test
    public void comicOpensAndPages() throws Exception {
        writeChapter(PATH.getEpubPath("2001", "1"), 3);
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoon.class)
                .putExtra("cartoonId", "2001").putExtra("paintId", 1).putExtra("pageId", 1);
        ActivityCartoon activity = Robolectric.buildActivity(ActivityCartoon.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.adapter.getCount() < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(5, activity.adapter.getCount()); // head placeholder, 3 pages, tail placeholder
        assertEquals(1, activity.pageId);

        activity.binding.contentPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pageId);
        assertEquals(2, CartoonBookUtil.parseOpenPosition(activity.book.getReadPosition())[1]);
        CartoonPageView page = null;
        for (int i = 0; i < 50 && (page == null || page.getPageBitmap() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < activity.binding.contentPager.getChildCount(); c++) {
                CartoonPageView v = (CartoonPageView) activity.binding.contentPager.getChildAt(c);
                if (v.getTag(com.torbedor.read.R.id.tag_key) == activity.adapter.get(2)) page = v;
            }
        }
        assertNotNull(page.getPageBitmap());
    }

    /** A chapter file as the comic decoder reads it: header.json and one picture per page. */
    static void writeChapter(String path, int pages) throws Exception {
        new java.io.File(path).getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(path))) {
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= pages; i++) {
                Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.RGB_565);
                bitmap.eraseColor(0xFF000000 | (i * 0x303030));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                zip.putNextEntry(new ZipEntry(i + ".png"));
                zip.write(png.toByteArray());
                list.append(i > 1 ? "," : "").append("{\"index\":").append(i).append(",\"type\":\"\",\"url\":\"\",\"width\":60,\"height\":80,\"size\":")
                        .append(png.size()).append('}');
            }
            zip.putNextEntry(new ZipEntry("header.json"));
            zip.write(("{\"bookID\":\"2001\",\"bookName\":\"Harbour of Kites\",\"chapID\":1,\"chapName\":\"Chapter 1\",\"pageList\":["
                    + list + "]}").getBytes("UTF-8"));
        }
    }
}
