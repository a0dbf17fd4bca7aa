package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a TXT book opens in the reader, a tap on the right turns the page, the catalog jumps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTxtTest {

    @Test
    public void opensTxtAndTurnsPage() throws Exception {
        // The app starts as on a phone (splash readies its stores, then home), then the book is opened.
        com.torbedor.read.Start.launch();
        Context app = RuntimeEnvironment.getApplication();
        File book = new File(app.getFilesDir(), "story.txt");
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 2; c++) {
            text.append("第").append(c).append("章 Chapter ").append(c).append('\n');
            for (int i = 0; i < 80; i++) {
                text.append("Line ").append(i).append(" of chapter ").append(c).append(", a plain sentence to read.\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }

        Intent intent = new Intent(app, Activity_BookBrowser_TXT.class).putExtra("FilePath", book.getAbsolutePath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();
        View root = reader.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, reader.layoutCore.getCatalogCount());
        assertEquals(0, reader.layoutCore.getPageIndexCur());
        String first = reader.layoutCore.getPosition();

        tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
        assertEquals(1, reader.layoutCore.getPageIndexCur());
        assertNotEquals(first, reader.layoutCore.getPosition());

        reader.mBook.gotoPosition(com.torbedor.iReader.JNI.core.createPosition(1, 0, true));
        assertEquals(1, reader.layoutCore.getChapIndexCur());
        assertTrue(reader.layoutCore.getChapterNameCur().startsWith("第2章"));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
