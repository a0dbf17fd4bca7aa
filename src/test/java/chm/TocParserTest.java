package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The catalog of a CHM book is read from its table of contents (.hhc). */
@RunWith(RobolectricTestRunner.class)
public class TocParserTest {

    @Test
    public void readsChmCatalog() throws Exception {
        File hhc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "toc.hhc");
        String toc = "<HTML><BODY>\n<UL>\n"
                + "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Part One\">\n<param name=\"Local\" value=\"one.htm\">\n</OBJECT>\n"
                + "<UL>\n"
                + "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Chapter 1\">\n<param name=\"Local\" value=\"one/c1.htm\">\n</OBJECT>\n"
                + "</UL>\n"
                + "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Part Two\">\n<param name=\"Local\" value=\"two.htm\">\n</OBJECT>\n"
                + "</UL>\n</BODY></HTML>\n";
        try (FileOutputStream out = new FileOutputStream(hhc)) {
            out.write(toc.getBytes(StandardCharsets.ISO_8859_1));
        }

        ArrayList<ChapterItem> items = new TocParser().parseToc(hhc.getPath(), "ISO-8859-1");

        assertEquals(3, items.size());
        TocEntry part = (TocEntry) items.get(0);
        TocEntry chapter = (TocEntry) items.get(1);
        assertEquals("Part One", part.mName);
        assertEquals("one.htm", part.getPath());
        assertTrue(part.isLeaf());
        assertEquals("Chapter 1", chapter.mName);
        assertEquals("one/c1.htm", chapter.getPath());
        assertEquals(1, chapter.mLevel);
        assertFalse(((TocEntry) items.get(2)).isLeaf());
    }

    @Test
    public void readsCatalogStoredUncompressedInTheBook() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        byte[] toc = ("<HTML><BODY>\n<UL>\n"
                + "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Part One\">\n<param name=\"Local\" value=\"one.htm\">\n</OBJECT>\n"
                + "</UL>\n</BODY></HTML>\n").getBytes(StandardCharsets.ISO_8859_1);
        File book = new File(dir, "book.chm");
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(new byte[16]);
            out.write(toc);
        }
        ChmReader reader = new ChmReader();
        reader.file = new java.io.RandomAccessFile(book, "r");
        reader.header = new ChmHeader();
        reader.header.contentOffset = 16;
        reader.mainEntry = new ChmEntry();
        reader.mainEntry.size = toc.length;
        File hhc = new File(dir, "main.hhc");
        hhc.delete();

        assertTrue(reader.extractMainEntry(hhc.getPath()));
        reader.file.close();

        ArrayList<ChapterItem> items = new TocParser().parseToc(hhc.getPath(), "ISO-8859-1");
        assertEquals(1, items.size());
        assertEquals("Part One", ((TocEntry) items.get(0)).mName);
    }

    @Test
    public void secondFrameOfAStoredBlockDecodes() {
        // stream header: call translation on, file size 1000; one stored block of two 32-byte frames
        String bits = "1" + bin(0, 16) + bin(1000, 16) + "011" + bin(0, 16) + bin(64, 8) + "0000";
        byte[] head = new byte[20];
        for (int w = 0; w < 4; w++) {
            int v = Integer.parseInt(bits.substring(w * 16, w * 16 + 16), 2);
            head[2 * w] = (byte) v;
            head[2 * w + 1] = (byte) (v >> 8);
        }
        head[8] = head[12] = head[16] = 1; // the three repeated offsets
        byte[] first = "<html><body><p>Chapter one.</p>\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] second = "call \u00e8\u0064\0\0\0 at 37.</body></html>\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] frame1 = Arrays.copyOf(head, 52);
        System.arraycopy(first, 0, frame1, 20, 32);

        LzxDecoder2 lzx = new LzxDecoder2();
        lzx.init(16);
        assertTrue(lzx.decompress(0, frame1, 32));
        assertArrayEquals(first, lzx.getOutput());
        assertTrue(lzx.decompress(1, second, 32));
        byte[] expected = second.clone();
        expected[6] = 100 - 37; // the call at 37 gets back its relative target
        assertArrayEquals(expected, lzx.getOutput());
    }

    private static String bin(int value, int width) {
        String s = Integer.toBinaryString(value);
        while (s.length() < width) {
            s = "0" + s;
        }
        return s;
    }
}
