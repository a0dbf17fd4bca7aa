package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.reader.EpubParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An EPUB book opens in the reader through its EPUB parser, with its chapters in spine order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderEpubTest {

    @Test
    public void opensEpubChapters() throws Exception {
        // The app starts as on a phone (splash readies its stores, then home), then the book is opened.
        com.torbedor.read.Start.launch();
        Context app = RuntimeEnvironment.getApplication();
        File book = new File(app.getFilesDir(), "tale.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<package><metadata><dc:title>Tale</dc:title><dc:creator>Ann</dc:creator></metadata>"
                    + "<manifest><item id=\"c1\" href=\"one.xhtml\"/><item id=\"c2\" href=\"two.xhtml\"/></manifest>"
                    + "<spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            put(zip, "OEBPS/one.xhtml", "<html><body><h1>Morning</h1><p>The sun rose.</p></body></html>");
            put(zip, "OEBPS/two.xhtml", "<html><body><h1>Evening</h1><p>The sun set.</p></body></html>");
        }

        Intent intent = new Intent(app, Activity_BookBrowser_TXT.class).putExtra("FilePath", book.getAbsolutePath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();
        reader.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));

        assertTrue(reader.mBook instanceof EpubParser);
        assertEquals(2, reader.layoutCore.getCatalogCount());
        assertEquals("Morning", reader.layoutCore.getChapterNameCur());
        assertTrue(reader.layoutCore.getPositionContent().contains("The sun rose."));
        reader.mBook.goNextChapter();
        assertEquals("Evening", reader.layoutCore.getChapterNameCur());
    }

    @Test
    public void servesARangeOfAResourceExactly() throws Exception {
        // The parser's resource handler answers a ranged request with just the asked bytes.
        com.torbedor.read.Start.launch();
        Context app = RuntimeEnvironment.getApplication();
        File book = new File(app.getFilesDir(), "range.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<package><metadata><dc:title>Tale</dc:title></metadata>"
                    + "<manifest><item id=\"c1\" href=\"one.xhtml\"/></manifest><spine><itemref idref=\"c1\"/></spine></package>");
            put(zip, "OEBPS/one.xhtml", "<html><body><h1>Morning</h1><p>The sun rose.</p></body></html>");
        }
        Intent intent = new Intent(app, Activity_BookBrowser_TXT.class).putExtra("FilePath", book.getAbsolutePath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        reader.mBook.getCharInfo().writeResponse(out, "/res?path=OEBPS/one.xhtml", 6, 12);
        String reply = out.toString("UTF-8");
        assertTrue(reply, reply.startsWith("HTTP/1.1 206"));
        assertEquals("<body>", reply.substring(reply.indexOf("\r\n\r\n") + 4));
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
