package com.torbedor.iReader.read.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.read.R;
import com.torbedor.read.Start;
import com.torbedor.read.kt.ActivityCorrect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;
import app.launcher.BookBrowserLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notes and highlights: a long press on a paragraph of a TXT book shows the highlight menu; a colour stores
 * the paragraph as a highlight drawn in that colour, copy puts it on the clipboard, correct opens the correction
 * screen for the chapter, note keeps the note written on the highlight, and the catalog's notes list shows it;
 * opened again, the catalog still shows its chapters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderHighlightTest {
    private static final String LINE = "Line \\d+ of chapter 1, a plain sentence to read\\.";

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone: the engine's page is the screen laid out
    public void longPressHighlightsAndCorrects() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Marks.txt");
        StringBuilder text = new StringBuilder("第1章 Chapter 1\n");
        for (int i = 0; i < 80; i++) {
            text.append("Line ").append(i).append(" of chapter 1, a plain sentence to read.\n");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        android.app.Activity home = Start.launch();
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        BookBrowserLauncher.openBookInActivity(home, file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        layout(reader);

        // A long press on a paragraph, then green in the menu: the paragraph is stored as the book's highlight.
        WindowReadHighlight menu = longPress(reader);
        assertEquals(View.VISIBLE, menu.menuView.getVisibility());
        press(menu.greenButton);
        ArrayList<BookHighLight> rows = DBAdapter.getInstance().queryHighLightsList(reader.getCurrentBook().mID);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).summary, rows.get(0).summary.matches(LINE));
        assertEquals(-11093194, rows.get(0).color);
        // Drawn, the page shows the pressed paragraph in the picked green (blended over the page).
        Bitmap page = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        reader.getWindow().getDecorView().draw(new android.graphics.Canvas(page));
        assertTrue("the pressed line drawn in the picked green", hasHue(page, 1920 / 3, -11093194));

        // Copy puts the paragraph on the clipboard; correct opens the correction screen for this chapter.
        press(longPress(reader).copyButton);
        ClipboardManager clip = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.matches(LINE));
        press(longPress(reader).correctButton);
        Intent correct = shadowOf(reader).getNextStartedActivity();
        assertEquals(ActivityCorrect.class.getName(), correct.getComponent().getClassName());
        assertEquals(String.valueOf(reader.getCurrentBook().mBookID), correct.getStringExtra("bookId"));
        assertEquals("Marks", correct.getStringExtra("bookName"));
        assertEquals("1", correct.getStringExtra("chapterId"));
        assertTrue(correct.getStringExtra("chapterName").startsWith("第1章"));
        assertTrue(correct.getStringExtra("summary").matches(LINE));

        // Note opens the note input; the note saved is kept on the paragraph's highlight.
        press(longPress(reader).noteButton);
        UIShareEdit note = (UIShareEdit) ShadowDialog.getLatestDialog();
        note.mEditText.setText("A note on it");
        press(note.getGroupButtonUnSelected().getLayout().getChildAt(1));
        rows = DBAdapter.getInstance().queryHighLightsList(reader.getCurrentBook().mID);
        assertEquals(1, rows.size());
        assertEquals("A note on it", rows.get(0).remark);
        assertEquals("the note keeps the highlight's colour", -11093194, rows.get(0).color);

        // The read menu's catalog lists it among the notes.
        layout(reader);
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu slides in
        find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem
                && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_READ_MARK).performClick();
        layout(reader);
        ListView notes = reader.chapterList.notePager.findViewById(R.id.list_id);
        assertEquals(1, notes.getCount());
        assertEquals(rows.get(0).remark, ((BookHighLight) notes.getItemAtPosition(0)).remark);

        // Closed and opened again, the catalog still shows its chapter under its "1 Chapters" line.
        reader.chapterList.chapListWindow.close();
        for (int i = 0; i < 20 && reader.mControl.hasShowWindow(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            layout(reader);
            reader.getWindow().getDecorView().draw(new android.graphics.Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))); // the close animation runs as frames are drawn
        }
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem
                && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_READ_MARK).performClick();
        layout(reader);
        ListView chapters = reader.chapterList.chapterPager.findViewById(R.id.list_id);
        android.view.ViewGroup window = reader.chapterList.chapListWindow;
        assertTrue("its rows in the window's sliding content", find(window.getChildAt(0), v -> v == chapters) != null && chapters.getChildCount() > 0);
        assertEquals(1, chapters.getCount());
        assertEquals("1 Chapters", ((android.widget.TextView) reader.chapterList.chapterPager.findViewById(R.id.sort_id)).getText().toString());
        DBAdapter.getInstance().deleteBook(file.getPath());
    }

    /**
     * The selection view inflated from a layout (attribute-set constructors, no highlighter yet) is built; the
     * tagging bubble (a nine-patch) paints with no background set.
     */
    @Test
    public void highlightViewBuildsFromLayoutConstructor() {
        Context context = Start.launch();
        ViewHighLight view = new ViewHighLight(context, (android.util.AttributeSet) null);
        assertTrue(view.isReady());
        com.torbedor.iReader.read.HighLine.TaggingLayout tag = new com.torbedor.iReader.read.HighLine.TaggingLayout(context);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(context); // drawn as a child, as on a screen
        parent.addView(tag);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 200);
        Bitmap drawn = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        parent.draw(new android.graphics.Canvas(drawn));
        assertTrue("the bubble is painted", android.graphics.Color.alpha(drawn.getPixel(200, 100)) == 255);
    }

    /** A note with a dollar sign goes into the exported notes as written. */
    @Test
    public void noteWithDollarSignExports() {
        String template = new app.reader.list.BookCatalogPanel().noteTemplate;
        java.util.HashMap<String, String> note = new java.util.HashMap<>();
        note.put("note", "Paid $5 for it");
        String html = app.util3.PlaceholderUtils.replaceKeys(template, note, app.util3.PlaceholderUtils.extractKeys(template, "$$"));
        assertTrue(html, html.contains("Paid $5 for it"));
    }

    /** Presses a third of the way down the page for longer than a tap; returns the highlight menu shown. */
    private static WindowReadHighlight longPress(Activity_BookBrowser_TXT reader) {
        layout(reader);
        View view = reader.readerView;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        layout(reader);
        return (WindowReadHighlight) reader.mControl.getWindow(900000002);
    }

    /** Whether a pixel of the rows around y has colour's hue (as blended over the page). */
    private static boolean hasHue(Bitmap page, int y, int color) {
        float[] want = new float[3];
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, want);
        for (int j = y - 150; j < y + 150; j++) {
            for (int i = 0; i < page.getWidth(); i++) {
                android.graphics.Color.colorToHSV(page.getPixel(i, j), hsv);
                if (hsv[1] > 0.1f && Math.abs(hsv[0] - want[0]) < 12) return true;
            }
        }
        return false;
    }

    private static void press(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
