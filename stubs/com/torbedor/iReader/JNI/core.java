/*
 * Stands in for the native reading/layout engine's entry class (com.torbedor.iReader.JNI.core),
 * whose library can't be had here.
 */
package com.torbedor.iReader.JNI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Html;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the native typesetting engine (the base of LayoutCore). It opens a plain-text or
 * HTML book (an EPUB's XHTML files in spine order, a chapter-cached book's appended chapter files), splits it into chapters at chapter headings
 * (or &lt;h1&gt;-&lt;h3&gt; headings), breaks each chapter into lines and pages for the size of its
 * page view, and draws the current page's text, highlights, selection and read-aloud mark onto
 * the canvas it is given. Positions are written "chapter:0:offset" (see Positon).
 * Simplified/traditional conversion has no tables here: text passes through unchanged.
 */
public class core {
    private static final Pattern HEADING = Pattern.compile(
            "^\\s*(第[0-9零一二三四五六七八九十百千两]+[章回节卷集部篇].{0,30}|(Chapter|CHAPTER)\\s+[0-9IVXLCivxlc]+.{0,40}|序章|楔子|尾声|后记)\\s*$",
            Pattern.MULTILINE);
    private static final Pattern HTML_HEADING = Pattern.compile("(?is)<h([1-3])[^>]*>(.*?)</h\\1>");

    /** One chapter: its title and text, its lines (start offsets) and pages (first line). */
    public static class Chap {
        public String title;
        public String text;
        public ArrayList<int[]> lines; // {start, end, firstOfParagraph}
        public ArrayList<Integer> pages; // first line of each page
        /** A chapter of a chapter-cached book not fetched yet: no text until its file is appended. */
        public boolean missing;
        /** A missing chapter the app reports paid: the app's price page stands in its place. */
        public boolean fee;

        public Chap(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    /** A stored highlight: its id, type, colour and the char range in one chapter. */
    private static class Mark {
        long id;
        int type;
        int color;
        Positon s;
        Positon e;
    }

    public final Context mContext;
    public PageView mPageView;
    public String mFile;
    public boolean mOpened;
    public final ArrayList<Chap> mChaps = new ArrayList<>();
    public int mChapIndex;
    public int mPageIndex;
    public int mWidth;
    public int mHeight;

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint();
    private final HashMap<Character, Float> mWidths = new HashMap<>();
    public int mFontSize = 40;
    public int mFontColor = Color.BLACK;
    public int mBgColor = Color.WHITE;
    public Bitmap mBgImage;
    public float mLineSpacePer = 0.3f;
    public float mSectSpacePer = 0.5f;
    public int mPadding = 32;
    public int mEnableFlag;
    public int mLanguage;
    public boolean mVertical;
    public String mFontFamily;
    public String mFontEnFamily; // the font of Latin text, drawn in it when it is an installed one
    public static float sHighlightLight;

    private final ArrayList<Mark> mMarks = new ArrayList<>();
    private Positon mSelStart;
    private Positon mSelEnd;
    private Positon mTtsStart;
    private Positon mTtsEnd;
    public boolean mTts;
    private volatile boolean mSearching;
    private JNISearchCallback mSearchCallback;

    /** The app's side of the engine: told of a chapter the book does not hold yet, which it hands in later (LayoutCore.appendChap). */
    public interface ChapterListener {
        void onChapterMissing(int chapIndex);
    }

    public ChapterListener mChapterListener;
    /** The missing chapter a move was asked for: shown once it comes in. */
    public int mPendingChap = -1;
    /** The app's price page of a paid chapter (ReaderFeeManager.buildFeeHtmlV2) and the first chapter it reported paid. */
    public java.util.function.IntFunction<com.torbedor.iReader.JNI.ui.JNIHtmlItem> mFeePage;
    public int mFeeChap = -1;
    /** Told after each move or refresh of the page (the app places its views on it). */
    public Runnable mPageListener;

    public core(Context context) {
        mContext = context;
        mPageView = new PageView(context, this);
    }

    public PageView getPageView() {
        return mPageView;
    }

    // ---- opening ------------------------------------------------------------------------------

    /** 0 on success, -1 when the file cannot be read or holds no text. */
    public int openBook(String path, String password) {
        try {
            mFile = path;
            mChaps.clear();
            String lower = path.toLowerCase();
            if (lower.endsWith(".epub")) {
                openEpub(path);
            } else if (lower.endsWith(".ebk3")) {
                // a chapter-cached book: its header names its chapters ("chapter=" lines); those on disk are the chapter
                // files appended to it (appendChapFile), title on the first line; the others are missing until fetched
                ArrayList<String> titles = new ArrayList<>();
                for (String line : Files.readAllLines(new File(path).toPath())) {
                    if (line.startsWith("chapter=")) titles.add(line.substring(8));
                }
                for (int i = 0; i < titles.size() || new File(path + "_" + i).isFile(); i++) {
                    Chap c = new Chap(i < titles.size() ? titles.get(i) : new File(path).getName(), "");
                    c.missing = true;
                    mChaps.add(c);
                    loadChapFile(i, new File(path + "_" + i));
                }
                if (mChaps.isEmpty() || mChaps.get(0).missing) {
                    mChaps.clear();
                }
            } else if (lower.endsWith(".htm") || lower.endsWith(".html") || lower.endsWith(".xhtml")) {
                splitHtml(decode(Files.readAllBytes(new File(path).toPath())));
            } else {
                splitText(decode(Files.readAllBytes(new File(path).toPath())), new File(path).getName());
            }
            if (mChaps.isEmpty()) {
                return -1;
            }
            mChapIndex = 0;
            mPageIndex = 0;
            mOpened = true;
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** Reads a chapter file (title on its first line) into chapter index; false when there is none. */
    public boolean loadChapFile(int index, File file) {
        try {
            if (!file.isFile()) return false;
            String chap = decode(Files.readAllBytes(file.toPath()));
            int nl = chap.indexOf('\n');
            Chap c = mChaps.get(index);
            c.title = nl > 0 ? chap.substring(0, nl).trim() : c.title;
            c.text = (nl > 0 ? chap.substring(nl + 1) : chap).replaceAll("^\\n+", "");
            c.lines = null;
            c.pages = null;
            c.missing = false;
            c.fee = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether chapter index is there to show; a missing one is asked of the app and shown when it comes in. */
    private boolean ensureChap(int index) {
        Chap c = mChaps.get(index);
        if (index == mPendingChap) mPendingChap = -1; // asked again: this move shows it, also when the app hands it in now (appendChap then moves no page)
        if (c.missing && !loadChapFile(index, new File(mFile + "_" + index)) && mChapterListener != null) {
            mChapterListener.onChapterMissing(index);
        }
        c.fee = c.missing && mFeeChap >= 0 && index >= mFeeChap && mFeePage != null;
        if (c.fee) {
            c.pages = null; // the app's price page, asked for again when shown (the app keeps the fee state of the chapter shown only)
        }
        if (c.missing && !c.fee) {
            mPendingChap = index;
        }
        return !c.missing || c.fee;
    }

    /** The app reports the chapters from index on as paid: a move waiting for one shows its price page. */
    public void onChapterFee(int index) {
        mFeeChap = index;
        int pending = mPendingChap;
        if (pending >= index && ensureChap(pending)) {
            mPendingChap = -1;
            mChapIndex = pending;
            mPageIndex = 0;
            onRefreshPage(false);
        }
    }

    public boolean isBookOpened() {
        return mOpened;
    }

    /** UTF-8 (with or without BOM), UTF-16 with BOM, else GBK. */
    public static String decode(byte[] data) {
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16LE);
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16BE);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GBK"));
        }
    }

    private void splitText(String text, String fileName) {
        text = text.replace("\r\n", "\n").replace('\r', '\n');
        Matcher m = HEADING.matcher(text);
        int last = 0;
        String title = null;
        while (m.find()) {
            if (m.start() > last || title != null) {
                addChap(title, text.substring(last, m.start()), fileName);
            }
            title = m.group().trim();
            last = m.start();
        }
        addChap(title, text.substring(last), fileName);
    }

    private void addChap(String title, String text, String fileName) {
        if (text.trim().length() == 0 && title == null) {
            return;
        }
        if (title == null) {
            int dot = fileName.lastIndexOf('.');
            title = dot > 0 ? fileName.substring(0, dot) : fileName;
        }
        mChaps.add(new Chap(title, text.replaceAll("^\\n+", "")));
    }

    private void splitHtml(String html) {
        Matcher m = HTML_HEADING.matcher(html);
        ArrayList<int[]> cuts = new ArrayList<>();
        while (m.find()) {
            cuts.add(new int[]{m.start(), m.end()});
        }
        if (cuts.isEmpty()) {
            Matcher t = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            String title = t.find() ? htmlText(t.group(1)).trim() : new File(mFile).getName();
            mChaps.add(new Chap(title, htmlText(html.replaceAll("(?is)<head.*?</head>", ""))));
            return;
        }
        for (int i = 0; i < cuts.size(); i++) {
            int end = i + 1 < cuts.size() ? cuts.get(i + 1)[0] : html.length();
            String part = html.substring(cuts.get(i)[0], end);
            Matcher h = HTML_HEADING.matcher(part);
            String title = h.find() ? htmlText(h.group(2)).trim() : "";
            mChaps.add(new Chap(title, htmlText(part)));
        }
    }

    private void openEpub(String path) throws IOException {
        try (ZipFile zip = new ZipFile(path)) {
            String opfPath = null;
            ZipEntry container = zip.getEntry("META-INF/container.xml");
            if (container != null) {
                Matcher m = Pattern.compile("full-path=\"([^\"]+)\"").matcher(read(zip, container));
                if (m.find()) {
                    opfPath = m.group(1);
                }
            }
            if (opfPath == null) {
                return;
            }
            String opf = read(zip, zip.getEntry(opfPath));
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            HashMap<String, String> items = new HashMap<>();
            Matcher item = Pattern.compile("<item\\s[^>]*>").matcher(opf);
            while (item.find()) {
                Matcher id = Pattern.compile("id=\"([^\"]+)\"").matcher(item.group());
                Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(item.group());
                if (id.find() && href.find()) {
                    items.put(id.group(1), href.group(1));
                }
            }
            Matcher ref = Pattern.compile("<itemref\\s[^>]*idref=\"([^\"]+)\"").matcher(opf);
            while (ref.find()) {
                String href = items.get(ref.group(1));
                ZipEntry entry = href == null ? null : zip.getEntry(base + href);
                if (entry != null) {
                    int before = mChaps.size();
                    splitHtml(read(zip, entry));
                    for (int i = before; i < mChaps.size(); i++) {
                        if (mChaps.get(i).text.trim().length() == 0) {
                            mChaps.remove(i--);
                        }
                    }
                }
            }
        }
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return decode(readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String htmlText(String html) {
        String blocks = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</(p|div|h[1-6]|li|tr)>", "\n");
        StringBuilder sb = new StringBuilder();
        for (String line : blocks.split("\n")) {
            String t = Html.fromHtml(line, Html.FROM_HTML_MODE_LEGACY).toString().trim();
            if (t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        return sb.toString();
    }

    // ---- layout -------------------------------------------------------------------------------

    /** The position gone to before the page view had a size: kept until the first size lays the pages out. */
    private String mPendingPos;

    /** The page view's size; pages are made again for the new size, at the position they showed or were to show. */
    public void onSurfaceChange(int width, int height) {
        String pos = mOpened ? getPosition() : null;
        mWidth = width;
        mHeight = height;
        if (width > 0) {
            mPendingPos = null;
        }
        relayout(pos);
    }

    private void relayout(String keep) {
        for (Chap c : mChaps) {
            c.lines = null;
            c.pages = null;
        }
        mWidths.clear();
        mPaint.setTextSize(mFontSize);
        mPaint.setColor(mFontColor);
        Typeface en = mFontEnFamily == null ? Typeface.DEFAULT : TypefaceManager.getInstance().getTypeface(mFontEnFamily);
        mPaint.setTypeface(en != Typeface.DEFAULT || mFontFamily == null ? en : TypefaceManager.getInstance().getTypeface(mFontFamily));
        if (keep != null) {
            gotoPos(Positon.createFromString(keep));
        }
    }

    private float lineHeight() {
        return mFontSize * (1 + mLineSpacePer);
    }

    private float charWidth(char ch) {
        Float w = mWidths.get(ch);
        if (w == null) {
            w = mPaint.measureText(String.valueOf(ch));
            mWidths.put(ch, w);
        }
        return w;
    }

    /** Lines and pages of a chapter, made on first use for the current size. */
    public Chap chap(int index) {
        Chap c = mChaps.get(index);
        if (c.pages != null) {
            return c;
        }
        if (c.fee) {
            com.torbedor.iReader.JNI.ui.JNIHtmlItem page = mFeePage.apply(index);
            c.text = page == null ? c.title : htmlText(new String(page.htmlData, StandardCharsets.UTF_8));
        }
        c.lines = new ArrayList<>();
        c.pages = new ArrayList<>();
        float maxW = Math.max(mFontSize, (mWidth > 0 ? mWidth : 720) - 2 * mPadding);
        float maxH = Math.max(lineHeight(), (mHeight > 0 ? mHeight : 1280) - 2 * mPadding);
        String t = c.text;
        int start = 0;
        while (start <= t.length()) {
            int nl = t.indexOf('\n', start);
            int end = nl < 0 ? t.length() : nl;
            int ls = start;
            boolean first = true;
            do {
                float w = 0;
                int i = ls;
                int lastSpace = -1;
                while (i < end) {
                    char ch = t.charAt(i);
                    float cw = charWidth(ch);
                    if (w + cw > maxW && i > ls) {
                        break;
                    }
                    if (ch == ' ') {
                        lastSpace = i;
                    }
                    w += cw;
                    i++;
                }
                if (i < end && lastSpace > ls) {
                    i = lastSpace + 1;
                }
                c.lines.add(new int[]{ls, i, first ? 1 : 0});
                first = false;
                ls = i;
            } while (ls < end);
            if (nl < 0) {
                break;
            }
            start = nl + 1;
        }
        float y = 0;
        c.pages.add(0);
        for (int i = 0; i < c.lines.size(); i++) {
            float h = lineHeight() + (c.lines.get(i)[2] == 1 && i > 0 ? mFontSize * mSectSpacePer : 0);
            if (y + h > maxH && y > 0) {
                c.pages.add(i);
                y = 0;
                h = lineHeight();
            }
            y += h;
        }
        return c;
    }

    private int pageOf(int chapIndex, int offset) {
        Chap c = chap(chapIndex);
        int page = 0;
        for (int p = 0; p < c.pages.size(); p++) {
            if (c.lines.get(c.pages.get(p))[0] <= offset) {
                page = p;
            }
        }
        return page;
    }

    private int pageStart(int chapIndex, int page) {
        Chap c = chap(chapIndex);
        return c.lines.isEmpty() ? 0 : c.lines.get(c.pages.get(page))[0];
    }

    private int pageEnd(int chapIndex, int page) {
        Chap c = chap(chapIndex);
        if (page + 1 < c.pages.size()) {
            return c.lines.get(c.pages.get(page + 1))[0];
        }
        return c.text.length();
    }

    // ---- drawing ------------------------------------------------------------------------------

    /** Draws the current page (background, marks, text) onto the given canvas. */
    public void drawPage(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mBgImage != null) {
            canvas.drawBitmap(mBgImage, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        }
        if (!mOpened || mChaps.isEmpty()) {
            return;
        }
        Chap c = chap(mChapIndex);
        int first = c.pages.get(mPageIndex);
        int last = mPageIndex + 1 < c.pages.size() ? c.pages.get(mPageIndex + 1) : c.lines.size();
        float y = mPadding;
        for (int i = first; i < last; i++) {
            int[] line = c.lines.get(i);
            if (line[2] == 1 && i > first) {
                y += mFontSize * mSectSpacePer;
            }
            float baseline = y + mFontSize;
            for (Mark mark : mMarks) {
                drawRange(canvas, c, line, y, mark.s, mark.e, mark.color & 0xFFFFFF | 0x55000000);
            }
            drawRange(canvas, c, line, y, mSelStart, mSelEnd, 0x664488FF);
            drawRange(canvas, c, line, y, mTtsStart, mTtsEnd, 0x5522CC44);
            canvas.drawText(c.text, line[0], line[1], mPadding, baseline, mPaint);
            y += lineHeight();
        }
    }

    private void drawRange(Canvas canvas, Chap c, int[] line, float top, Positon s, Positon e, int color) {
        if (s == null || e == null) {
            return;
        }
        int from = s.mChapIndex < mChapIndex ? 0 : s.mChapIndex > mChapIndex ? Integer.MAX_VALUE : s.mOffset;
        int to = e.mChapIndex > mChapIndex ? Integer.MAX_VALUE : e.mChapIndex < mChapIndex ? -1 : e.mOffset;
        int a = Math.max(from, line[0]);
        int b = Math.min(to, line[1]);
        if (a >= b) {
            return;
        }
        float x0 = mPadding + mPaint.measureText(c.text, line[0], a);
        float x1 = mPadding + mPaint.measureText(c.text, line[0], b);
        mMarkPaint.setColor(color);
        canvas.drawRect(x0, top, x1, top + lineHeight(), mMarkPaint);
    }

    /** The current page drawn into a bitmap the size of the page view. */
    public Bitmap getFontBitmap() {
        if (mWidth <= 0 || mHeight <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        drawPage(new Canvas(bitmap));
        return bitmap;
    }

    public Picture getPagePicture() {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.max(1, mWidth), Math.max(1, mHeight));
        drawPage(canvas);
        picture.endRecording();
        return picture;
    }

    public Bitmap getBgBitmap() {
        return mBgImage;
    }

    public void onRefreshPage(boolean relayout) {
        if (relayout) {
            relayout(mOpened ? getPosition() : null);
        }
        if (mOpened && !mChaps.isEmpty()) {
            chap(mChapIndex); // the page shown is laid out: a paid chapter's price page is asked of the app once it is the chapter shown
        }
        if (mPageView != null) {
            mPageView.postInvalidate();
        }
        if (mPageListener != null) {
            mPageListener.run();
        }
    }

    // ---- moving -------------------------------------------------------------------------------

    public boolean onNextPage(int x, int y) {
        if (!mOpened) {
            return false;
        }
        if (mPageIndex + 1 < chap(mChapIndex).pages.size()) {
            mPageIndex++;
        } else if (mChapIndex + 1 < mChaps.size()) {
            if (!ensureChap(mChapIndex + 1)) {
                return false;
            }
            mChapIndex++;
            mPageIndex = 0;
        } else {
            return false;
        }
        onRefreshPage(false);
        return true;
    }

    public boolean onPrevPage(int x, int y) {
        if (!mOpened) {
            return false;
        }
        if (mPageIndex > 0) {
            mPageIndex--;
        } else if (mChapIndex > 0) {
            if (!ensureChap(mChapIndex - 1)) {
                return false;
            }
            mChapIndex--;
            mPageIndex = chap(mChapIndex).pages.size() - 1;
        } else {
            return false;
        }
        onRefreshPage(false);
        return true;
    }

    public boolean onNextChap() {
        return onGotoChap(mChapIndex + 1);
    }

    public boolean onPrevChap() {
        return onGotoChap(mChapIndex - 1);
    }

    public boolean onGotoChap(int index) {
        if (!mOpened || index < 0 || index >= mChaps.size() || !ensureChap(index)) {
            return false;
        }
        mChapIndex = index;
        mPageIndex = 0;
        onRefreshPage(false);
        return true;
    }

    public boolean hasNextChap() {
        return mChapIndex + 1 < mChaps.size();
    }

    public boolean hasPrevChap() {
        return mChapIndex > 0;
    }

    public boolean hasNextPageThisChap() {
        return mOpened && mPageIndex + 1 < chap(mChapIndex).pages.size();
    }

    public boolean hasPrevPageThisChap() {
        return mPageIndex > 0;
    }

    public boolean isChapTailPageCur() {
        return mOpened && !hasNextPageThisChap();
    }

    private void gotoPos(Positon p) {
        mPendingPos = mWidth > 0 ? null : p.getPositionString();
        mChapIndex = Math.max(0, Math.min(p.mChapIndex, mChaps.size() - 1));
        mPageIndex = mChaps.isEmpty() ? 0 : pageOf(mChapIndex, p.mOffset);
    }

    public boolean onGotoPosition(String position) {
        if (!mOpened || position == null) {
            return false;
        }
        gotoPos(Positon.createFromString(position));
        onRefreshPage(false);
        return true;
    }

    /** Opens at the given position, or at the start for none. */
    public boolean openPosition(String position, boolean pending) {
        if (!mOpened) {
            return false;
        }
        if (position != null && position.length() > 0) {
            gotoPos(Positon.createFromString(position));
        }
        onRefreshPage(false);
        return true;
    }

    /** Goes to a page counted over the whole book. */
    public boolean onGotoPage(int page) {
        for (int i = 0; i < mChaps.size(); i++) {
            int n = chap(i).pages.size();
            if (page < n) {
                mChapIndex = i;
                mPageIndex = page;
                onRefreshPage(false);
                return true;
            }
            page -= n;
        }
        return false;
    }

    private int totalChars() {
        int n = 0;
        for (Chap c : mChaps) {
            n += c.text.length();
        }
        return Math.max(1, n);
    }

    public boolean onGotoPercent(float percent) {
        if (!mOpened) {
            return false;
        }
        int target = (int) (percent * totalChars());
        for (int i = 0; i < mChaps.size(); i++) {
            int len = mChaps.get(i).text.length();
            if (target <= len || i == mChaps.size() - 1) {
                gotoPos(new Positon(i, Math.min(target, len)));
                onRefreshPage(false);
                return true;
            }
            target -= len;
        }
        return false;
    }

    // ---- where we are -------------------------------------------------------------------------

    public String getPosition() {
        if (!mOpened) {
            return null;
        }
        if (mPendingPos != null) {
            return mPendingPos;
        }
        return new Positon(mChapIndex, pageStart(mChapIndex, mPageIndex)).getPositionString();
    }

    public float getPositionPercent() {
        if (!mOpened) {
            return 0;
        }
        int before = 0;
        for (int i = 0; i < mChapIndex; i++) {
            before += mChaps.get(i).text.length();
        }
        return (before + pageEnd(mChapIndex, mPageIndex)) / (float) totalChars();
    }

    /** The text of the current page. */
    public String getPositionContent() {
        if (!mOpened) {
            return "";
        }
        return chap(mChapIndex).text.substring(pageStart(mChapIndex, mPageIndex), pageEnd(mChapIndex, mPageIndex)).trim();
    }

    public boolean isPositionInCurPage(String position) {
        if (!mOpened || position == null) {
            return false;
        }
        Positon p = Positon.createFromString(position);
        return p.mChapIndex == mChapIndex && p.mOffset >= pageStart(mChapIndex, mPageIndex)
                && p.mOffset < Math.max(pageEnd(mChapIndex, mPageIndex), pageStart(mChapIndex, mPageIndex) + 1);
    }

    public int getChapIndexCur() {
        return mChapIndex;
    }

    public int getPageIndexCur() {
        int n = mPageIndex;
        for (int i = 0; i < mChapIndex; i++) {
            n += chap(i).pages.size();
        }
        return n;
    }

    public int getBookPageCount() {
        int n = 0;
        for (int i = 0; i < mChaps.size(); i++) {
            n += chap(i).pages.size();
        }
        return n;
    }

    public boolean isDividePageFinished() {
        return mOpened;
    }

    public boolean isTempChapterCur() {
        return false;
    }

    public int getCatalogCount() {
        return mChaps.size();
    }

    public Object getCatalogItemByPositon(int index) {
        return new ChapterItem(mChaps.get(index).title, index);
    }

    public Object getCatalogItemCur() {
        return mOpened ? getCatalogItemByPositon(mChapIndex) : null;
    }

    public String getChapterNameCur() {
        return mOpened ? mChaps.get(mChapIndex).title : "";
    }

    public String getChapterNameByPosition(String position) {
        if (!mOpened) {
            return "";
        }
        int i = Positon.createFromString(position).mChapIndex;
        return i >= 0 && i < mChaps.size() ? mChaps.get(i).title : "";
    }

    public String getChapterNameByPageIndex(int page) {
        for (int i = 0; i < mChaps.size(); i++) {
            int n = chap(i).pages.size();
            if (page < n) {
                return mChaps.get(i).title;
            }
            page -= n;
        }
        return "";
    }

    public String getChapterNameByPercent(float percent) {
        int target = (int) (percent * totalChars());
        for (Chap c : mChaps) {
            if (target < c.text.length()) {
                return c.title;
            }
            target -= c.text.length();
        }
        return mChaps.isEmpty() ? "" : mChaps.get(mChaps.size() - 1).title;
    }

    // ---- settings -----------------------------------------------------------------------------

    public void setConfigFontSize(int size) {
        mFontSize = Math.max(8, size);
    }

    public void setConfigFontColor(int color) {
        mFontColor = color;
    }

    /** Background colour, and the image file drawn over it when useImage is set. */
    public void setConfigBg(int color, String image, boolean useImage) {
        mBgColor = color;
        mBgImage = useImage && image != null && new File(image).isFile() ? BitmapFactory.decodeFile(image) : null;
    }

    public void setConfigFontFamily(String family) {
        mFontFamily = family;
    }

    public void setConfigFontEnFamily(String family) {
        mFontEnFamily = family;
    }

    public void setConfigLineSpacePer(float per) {
        mLineSpacePer = per;
    }

    public void setConfigLineSpaceInnerPer(float per) {
    }

    public void setConfigSectSpacePer(float per) {
        mSectSpacePer = per;
    }

    public void setConfigSectSpaceInnerPer(float per) {
    }

    /** The page margins: left/right and top/bottom. */
    public void setConfigPadding(int horizontal, int vertical) {
        mPadding = Math.max(0, Math.max(horizontal, vertical));
    }

    public void setConfigEnableFlag(int flag) {
        mEnableFlag = flag;
    }

    public void setConfigLanguage(int language) {
        mLanguage = language;
    }

    public int getLanguageMode() {
        return mLanguage;
    }

    public void setConfigIsVerticalLayout(boolean vertical) {
        mVertical = vertical;
    }

    /** Pages are made again with the settings set since the last call. */
    public void applyConfigChange() {
        relayout(mOpened ? getPosition() : null);
    }

    public void reloadTurnEffect() {
    }

    public void reloadChapterPatchItem(boolean refresh) {
    }

    public void insertCover(int type, String path) {
    }

    public void insertEpubDownload(String path, String url) {
    }

    // ---- highlights ---------------------------------------------------------------------------

    private Positon hit(float x, float y) {
        if (!mOpened) {
            return null;
        }
        Chap c = chap(mChapIndex);
        int first = c.pages.get(mPageIndex);
        int last = mPageIndex + 1 < c.pages.size() ? c.pages.get(mPageIndex + 1) : c.lines.size();
        float top = mPadding;
        for (int i = first; i < last; i++) {
            int[] line = c.lines.get(i);
            if (line[2] == 1 && i > first) {
                top += mFontSize * mSectSpacePer;
            }
            if (y < top + lineHeight() || i == last - 1) {
                float w = mPadding;
                int o = line[0];
                while (o < line[1] && w + charWidth(c.text.charAt(o)) / 2 < x) {
                    w += charWidth(c.text.charAt(o));
                    o++;
                }
                return new Positon(mChapIndex, o);
            }
            top += lineHeight();
        }
        return null;
    }

    /** Selects the character under the point. */
    public boolean highlightPoint(float x, float y) {
        Positon p = hit(x, y);
        if (p == null) {
            return false;
        }
        mSelStart = p;
        mSelEnd = new Positon(p.mChapIndex, Math.min(p.mOffset + 1, mChaps.get(p.mChapIndex).text.length()));
        onRefreshPage(false);
        return true;
    }

    /** Selects the paragraph under the point. */
    public boolean highlightSect(float x, float y) {
        Positon p = hit(x, y);
        if (p == null) {
            return false;
        }
        String t = mChaps.get(p.mChapIndex).text;
        int s = t.lastIndexOf('\n', Math.max(0, p.mOffset - 1)) + 1;
        int e = t.indexOf('\n', p.mOffset);
        mSelStart = new Positon(p.mChapIndex, s);
        mSelEnd = new Positon(p.mChapIndex, e < 0 ? t.length() : e);
        onRefreshPage(false);
        return true;
    }

    /** Moves the selection's end to the point. */
    public boolean highlightTo(float x, float y, boolean rect) {
        Positon p = hit(x, y);
        if (p == null || mSelStart == null) {
            return false;
        }
        if (p.getPositionLong() < mSelStart.getPositionLong()) {
            mSelStart = p;
        } else {
            mSelEnd = p;
        }
        onRefreshPage(false);
        return true;
    }

    public boolean onHighlightNextPage() {
        return onNextPage(0, 0);
    }

    public boolean onHighlightPrevPage() {
        return onPrevPage(0, 0);
    }

    public String getHighlightPosition(boolean start) {
        Positon p = start ? mSelStart : mSelEnd;
        return p == null ? null : p.getPositionString();
    }

    /** The selected text (id -1) or the text of a stored highlight. */
    public String getHighlightContent(int id, int type) {
        Positon s = mSelStart;
        Positon e = mSelEnd;
        for (Mark m : mMarks) {
            if (m.id == id) {
                s = m.s;
                e = m.e;
            }
        }
        if (s == null || e == null) {
            return "";
        }
        return text(s, e);
    }

    private String text(Positon s, Positon e) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.mChapIndex; i <= e.mChapIndex && i < mChaps.size(); i++) {
            String t = mChaps.get(i).text;
            int a = i == s.mChapIndex ? Math.min(s.mOffset, t.length()) : 0;
            int b = i == e.mChapIndex ? Math.min(e.mOffset, t.length()) : t.length();
            if (a < b) {
                sb.append(t, a, b);
            }
        }
        return sb.toString();
    }

    public void addHighlightItem(long id, int type, String start, String end) {
        Mark m = new Mark();
        m.id = id;
        m.type = type;
        m.color = storedColor(id);
        m.s = Positon.createFromString(start);
        m.e = Positon.createFromString(end);
        mMarks.add(m);
    }

    /** The colour picked for highlight id, as the app stored it. */
    private static int storedColor(long id) {
        com.torbedor.iReader.JNI.runtime.BookHighLight h = com.torbedor.iReader.DB.DBAdapter.getInstance().queryHighLightByKeyID(id);
        return h == null ? 0 : h.color;
    }

    /**
     * Turns the selection into highlight id; highlights it overlaps (of the types in filter) are
     * merged into it and reported in result.
     */
    public boolean createHighlight(long id, int type, int mode, int[] filter, com.torbedor.iReader.JNI.highlight.MarkResult result) {
        if (mSelStart == null || mSelEnd == null) {
            return false;
        }
        Mark n = new Mark();
        n.id = id;
        n.type = type;
        n.color = storedColor(id);
        n.s = mSelStart;
        n.e = mSelEnd;
        ArrayList<Long> gone = new ArrayList<>();
        for (int i = 0; i < mMarks.size(); i++) {
            Mark m = mMarks.get(i);
            boolean typeOk = false;
            for (int f : filter) {
                typeOk |= f == m.type;
            }
            if (typeOk && m.s.getPositionLong() < n.e.getPositionLong() && n.s.getPositionLong() < m.e.getPositionLong()) {
                if (m.s.getPositionLong() < n.s.getPositionLong()) {
                    n.s = m.s;
                }
                if (m.e.getPositionLong() > n.e.getPositionLong()) {
                    n.e = m.e;
                }
                gone.add(m.id);
                mMarks.remove(i--);
            }
        }
        mMarks.add(n);
        if (result != null) {
            result.merged = !gone.isEmpty();
            result.delItems = new long[gone.size()];
            for (int i = 0; i < gone.size(); i++) {
                result.delItems[i] = gone.get(i);
            }
            result.markPosS = n.s.getPositionString();
            result.markPosE = n.e.getPositionString();
        }
        mSelStart = null;
        mSelEnd = null;
        onRefreshPage(false);
        return true;
    }

    public void editHighlightItem(long id, int oldType, int newType) {
        for (Mark m : mMarks) {
            if (m.id == id) {
                m.type = newType;
            }
        }
        onRefreshPage(false);
    }

    public void deleteHighlightItem(long id, int type) {
        for (int i = 0; i < mMarks.size(); i++) {
            if (mMarks.get(i).id == id) {
                mMarks.remove(i--);
            }
        }
        onRefreshPage(false);
    }

    public void clearHighlightItems() {
        mMarks.clear();
    }

    public void clearSelection() {
        mSelStart = null;
        mSelEnd = null;
        onRefreshPage(false);
    }

    // ---- text-to-speech -----------------------------------------------------------------------

    public void startTTS() {
        mTts = true;
    }

    public void stopTTS() {
        mTts = false;
        clrTTSMark();
    }

    public void clrTTSMark() {
        mTtsStart = null;
        mTtsEnd = null;
        onRefreshPage(false);
    }

    /** Marks the text being read aloud; show turns to the page where it starts. */
    public void addTTSMark(String start, String end, boolean show) {
        mTtsStart = Positon.createFromString(start);
        mTtsEnd = Positon.createFromString(end);
        if (show && !isPositionInCurPage(start)) {
            gotoPos(mTtsStart);
        }
        onRefreshPage(false);
    }

    /**
     * Sentences of the book from position on (direction 0) or before it (1), together at most
     * maxLen characters.
     */
    public JNIPositionContent[] getTTSContent(String position, int direction, int maxLen) {
        if (!mOpened) {
            return new JNIPositionContent[0];
        }
        Positon p = Positon.createFromString(position);
        ArrayList<JNIPositionContent> list = new ArrayList<>();
        int chapIndex = Math.max(0, Math.min(p.mChapIndex, mChaps.size() - 1));
        int offset = p.mOffset;
        int total = 0;
        Pattern sentence = Pattern.compile("[^。！？.!?\\n]+[。！？.!?]*");
        while (chapIndex >= 0 && chapIndex < mChaps.size() && total < maxLen) {
            String t = mChaps.get(chapIndex).text;
            Matcher m = sentence.matcher(t);
            ArrayList<JNIPositionContent> inChap = new ArrayList<>();
            while (m.find()) {
                boolean take = direction == 1 ? m.end() <= offset : m.start() >= offset || m.end() > offset;
                if (take && m.group().trim().length() > 0) {
                    inChap.add(new JNIPositionContent(new Positon(chapIndex, m.start()).getPositionString(),
                            new Positon(chapIndex, m.end()).getPositionString(), m.group().trim()));
                }
            }
            if (direction == 1) {
                for (int i = inChap.size() - 1; i >= 0 && total < maxLen; i--) {
                    list.add(0, inChap.get(i));
                    total += inChap.get(i).content.length();
                }
                chapIndex--;
                offset = Integer.MAX_VALUE;
            } else {
                for (int i = 0; i < inChap.size() && total < maxLen; i++) {
                    list.add(inChap.get(i));
                    total += inChap.get(i).content.length();
                }
                chapIndex++;
                offset = 0;
            }
        }
        return list.toArray(new JNIPositionContent[0]);
    }

    /**
     * Within start..end, the offset (from start) of the last character on the current page, or
     * -1 when the range ends on this page.
     */
    public int getPageTailCharIndexInPosition(String start, String end) {
        Positon s = Positon.createFromString(start);
        Positon e = Positon.createFromString(end);
        int tail = pageEnd(mChapIndex, mPageIndex);
        if (s.mChapIndex != mChapIndex || e.mOffset <= tail) {
            return -1;
        }
        return tail - s.mOffset;
    }

    // ---- search -------------------------------------------------------------------------------

    public void setSearchCallback(JNISearchCallback callback) {
        mSearchCallback = callback;
    }

    /**
     * Searches on a worker thread, reporting to the callback: from anchor to the end of the book, or with type 1
     * (the app's first-hit search, which it runs backwards) from anchor back to the start, the nearest hit first.
     */
    public void searchText(final String keywords, final String anchor, final int type) {
        final JNISearchCallback cb = mSearchCallback;
        if (cb == null || keywords == null || keywords.length() == 0) {
            return;
        }
        mSearching = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                cb.onSearchStart();
                Positon from = Positon.createFromString(anchor);
                boolean back = type == 1;
                for (int i = Math.max(0, Math.min(from.mChapIndex, mChaps.size() - 1)); i >= 0 && i < mChaps.size() && mSearching; i += back ? -1 : 1) {
                    String t = mChaps.get(i).text;
                    int at = i != from.mChapIndex ? (back ? t.lastIndexOf(keywords) : t.indexOf(keywords))
                            : back ? t.lastIndexOf(keywords, from.mOffset - 1) : t.indexOf(keywords, from.mOffset);
                    while (at >= 0 && mSearching) {
                        int s = Math.max(0, at - 10);
                        int e = Math.min(t.length(), at + keywords.length() + 20);
                        cb.onFind(new Positon(i, at).getPositionString(),
                                new Positon(i, at + keywords.length()).getPositionString(), t.substring(s, e).replace('\n', ' '));
                        at = back ? t.lastIndexOf(keywords, at - 1) : t.indexOf(keywords, at + keywords.length());
                    }
                }
                mSearching = false;
                cb.onSearchEnd(false);
            }
        }, "Thread_Search").start();
    }

    public void exitSearch() {
        mSearching = false;
    }

    /** len characters of a chapter's text, from its start or (fromEnd) its end. */
    public String readStringFromTxt(int chapIndex, int len, boolean fromEnd) {
        if (chapIndex < 0 || chapIndex >= mChaps.size()) {
            return null;
        }
        String t = mChaps.get(chapIndex).text;
        len = Math.min(len, t.length());
        return fromEnd ? t.substring(t.length() - len) : t.substring(0, len);
    }

    // ---- resources ----------------------------------------------------------------------------

    /** A file of the open EPUB (path inside the archive), or a file next to the book; null when none. */
    public InputStream createResStream(String path) throws IOException {
        if (mFile != null && mFile.toLowerCase().endsWith(".epub")) {
            try (ZipFile zip = new ZipFile(mFile)) {
                ZipEntry entry = zip.getEntry(path);
                if (entry != null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        return new ByteArrayInputStream(readAll(in));
                    }
                }
            }
        }
        File f = mFile == null ? new File(path) : new File(new File(mFile).getParentFile(), path);
        return f.isFile() ? new FileInputStream(f) : null;
    }

    // ---- static helpers -----------------------------------------------------------------------

    public static String convertStrFanJian(String str, int mode) {
        return str;
    }

    /**
     * The engine gives a name's pinyin for sorting; for text without Chinese characters that is the
     * text itself, which is what this returns, in upper case and without spaces.
     */
    public static String getPinYinStr(String name) {
        if (name == null) {
            return "";
        }
        return name.replace(" ", "").toUpperCase();
    }

    public static String createPosition(int chapIndex, int offset, boolean start) {
        return new Positon(chapIndex, offset).getPositionString();
    }

    public static int getPositionChapIndex(String position) {
        return Positon.createFromString(position).mChapIndex;
    }

    /** Seconds since the epoch, with the offset set by setPhoneCurtTime/setMemTime. */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000 + sTimeOffset;
    }

    private static long sTimeOffset;

    /** The phone's time in seconds; the server time set by setMemTime is kept relative to it. */
    public static void setPhoneCurtTime(long seconds) {
        sPhoneTime = seconds;
    }

    private static long sPhoneTime;

    public static void setMemTime(long serverSeconds) {
        sTimeOffset = sPhoneTime == 0 ? 0 : serverSeconds - sPhoneTime;
    }

    /** The dictionary plug-in's folder; the stand-in has no look-up, so it is only kept. */
    public static String sDictPath;

    public static void setDictPath(String path) {
        sDictPath = path;
    }

    /** Whether the chapter file of a chapter-cached book is on disk (book path + "_" + index). */
    public static boolean hasChap(String bookPath, int chapIndex) {
        return bookPath != null && new File(bookPath + "_" + chapIndex).isFile();
    }

    /** The chapter index a chapter file's name carries ("<book id>_<index>.chap2"), -1 for none. */
    public static int chapIndexOf(String chapFile) {
        Matcher m = Pattern.compile("_(\\d+)\\.[^./]*$").matcher(chapFile);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** Appends a downloaded chapter file to the book's chapter store, in the place of its chapter index. */
    public static boolean appendChapFile(String bookPath, String chapFile, int bookId, ZLError error) {
        File src = new File(chapFile);
        int index = chapIndexOf(chapFile);
        if (!src.isFile() || index < 0) {
            if (error != null) {
                error.code = 1;
            }
            return false;
        }
        File dst = new File(bookPath + "_" + index);
        return (!dst.exists() || dst.delete()) && src.renameTo(dst);
    }

    public static boolean appendEpubFile(String bookPath, String part) {
        return new File(part).isFile() && new File(part).renameTo(new File(bookPath));
    }

    /** Copies an EPUB's cover image (an image entry named like "cover") to the target file. */
    public static boolean extractCover(String bookPath, String target) {
        if (bookPath == null || !bookPath.toLowerCase().endsWith(".epub")) {
            return false;
        }
        try (ZipFile zip = new ZipFile(bookPath)) {
            for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String n = entry.getName().toLowerCase();
                if (n.contains("cover") && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        out.write(readAll(in));
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
