/*
 * Opens CHM archives and serves their pages to a WebView through a local proxy. The constructor
 * registers the parser with the shared ProxyServer. parse opens the archive and builds the chapter
 * list, and openBook posts the start URL and the saved scroll offsets to the UI Handler. Page URLs
 * go both ways: resolveUrl turns a path inside the book into a proxy URL, and stripBaseUrl turns
 * the WebView's URL back into that path. That path is the key for bookmarks, chapter lookup and
 * the saved reading position. writeResponse answers proxy requests and puts a small scrolling
 * script ahead of each HTML page.
 */
package app.reader;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import chm.ChmEntry;
import chm.ChmReader;
import chm.TocEntry;
import chm.TocParser;
import app.proxy.HttpStreamWriter;
import app.proxy.ProxyServer;
import reader.page.ParagraphStyle;

public class ChmParser extends BookParser {
    /**
     * Script served as /readerscroll.js: initialize scrolls the window by one pixel every 60 ms,
     * and sc clears that timer.
     */
    public static String SCROLL_SCRIPT = "var currentpos, timer; \r\n function initialize() {\r\n timer = setInterval(\"scrollwindow()\", 60); }\r\n  function sc() {\r\n clearInterval(timer);\r\n }\r\n  function scrollwindow() {\r\n  window.scrollBy(0, 1);\r\n   }\r\n";
    /**
     * Written ahead of each HTML page's content so the browser requests readerscroll.js from the
     * proxy.
     */
    public static String SCRIPT_TAG = "<script src='readerscroll.js'></script>";
    public TocParser chmReader;
    public ChmReader chmManager;
    /**
     * Last HTML entry served; responses of any other MIME type leave it unchanged.
     */
    public ChmEntry currentResource;
    /**
     * Start URL that openBook computes from the saved read position.
     */
    public String currentPosition;
    /**
     * True when the archive's main entry was extracted, which makes parse read the
     * table-of-contents file instead of listing chapters.
     */
    public boolean hasIndex;

    public ChmParser(String filePath) {
        super(filePath);
        this.chmReader = new TocParser();
        this.chmManager = new ChmReader();
        // Type 3 matches the value getBookType returns.
        this.mBookItem.mType = 3;
        // Registers this parser with the shared proxy server as it is built.
        ProxyServer.getInstance().start(this, 0);
    }

    /**
     * A null URL, or any URL with a scheme, counts as outside the book; callers then refuse to
     * bookmark, save or look up that page.
     */
    private boolean isExternalUrl(String url) {
        return url == null || url.contains("://");
    }

    /**
     * Null and empty become the root path. Without a running proxy the archive manager builds a
     * full path instead.
     */
    private String resolveUrl(String url) {
        ProxyServer proxy = ProxyServer.getInstance();
        if (url == null || "".equals(url)) {
            url = "";
        }
        if (!proxy.isRunning()) {
            return this.chmManager.toFullPath(url);
        }
        // Adds the missing separator, so "ch1.htm" and "/ch1.htm" both become the proxy URL
        // followed by "/ch1.htm".
        if (url.length() > 0 && url.charAt(0) != '/') {
            return proxy.getProxyUrl() + "/" + url;
        }
        return proxy.getProxyUrl() + url;
    }

    @Override
    public boolean removeBookmark(Object target) {
        // Deletes by book id plus the page's path inside the book, and returns false when there is
        // no view or the page is outside the book.
        WebView webTarget = (WebView) target;
        if (webTarget == null) {
            return false;
        }
        String url = stripBaseUrl(webTarget.getOriginalUrl());
        if (isExternalUrl(url)) {
            return false;
        }
        BookMark bmk = new BookMark();
        bmk.bookId = this.mBookItem.mID;
        bmk.url = url;
        return DBAdapter.getInstance().deleteBookMark(bmk.bookId, bmk.url);
    }

    @Override
    public void parse() throws IOException {
        // The main entry is extracted to this per-book path, and the table of contents is read
        // back from it.
        String sysPath = PATH.getBookHhcPath(this.mBookItem.mFile);
        this.chmManager.reset(this.mBookItem.mFile, PATH.getCacheDir());
        // A stopped manager skips open and raises no error; only a failed open throws.
        if (!this.chmManager.isStopped() && !this.chmManager.open(false)) {
            throw new IOException("Read Fail");
        }
        // A charset already set on the book is kept; only a missing one takes the archive's
        // encoding.
        if (this.mBookItem.mCharset == null) {
            this.mBookItem.mCharset = this.chmManager.getEncoding();
        }
        if (this.chmManager.hasMainEntry()) {
            this.hasIndex = this.chmManager.extractMainEntry(sysPath);
        }
        // Lists chapters straight from the archive when there is no main entry or its extraction
        // failed; otherwise the extracted file is parsed with the archive's encoding.
        if (!this.chmManager.hasMainEntry() || !this.hasIndex) {
            this.chmManager.listChapters(this.chmReader.getItems());
        } else {
            this.chmReader.parseToc(sysPath, this.chmManager.getEncoding());
        }
    }

    @Override
    public ChapterItem getCurrentChapter(Object target) {
        TocEntry selectedItem = null;
        WebView webTarget = (WebView) target;
        if (webTarget != null) {
            String url = stripBaseUrl(webTarget.getOriginalUrl());
            if (isExternalUrl(url)) {
                return null;
            }
            ArrayList<ChapterItem> chapters = getChapters(true);
            int count = chapters.size();
            boolean found = false;
            int i = 0;
            while (true) {
                if (i >= count) {
                    break;
                }
                TocEntry ci = (TocEntry) chapters.get(i);
                if (ci != null && url.equals(ci.getPath())) {
                    selectedItem = (TocEntry) chapters.get(i);
                    found = true;
                } else if (found) {
                    break;
                }
                i++;
            }
        }
        return selectedItem;
    }

    @Override
    public int openBook() {
        // Sends status 400 before parsing and 402 if parsing throws, then returns -1; on success
        // it posts a message with what 401 and returns 1.
        sendStatus(400);
        try {
            parse();
        } catch (Exception e) {
            e.printStackTrace();
            sendStatus(402);
            return -1;
        }
        // An empty saved position resolves to the archive's default page.
        this.currentPosition = resolvePath(this.mBookItem.mReadPosition);
        // ParagraphStyle only carries values here: fontName holds the start URL, and lineSpacing
        // and paragraphSpacing hold the saved X and Y offsets.
        ParagraphStyle style = new ParagraphStyle();
        style.fontName = this.currentPosition;
        style.lineSpacing = this.mBookItem.mReadOffsetX;
        style.paragraphSpacing = this.mBookItem.mReadOffsetY;
        // State becomes 3 before the message is posted, so isOpen is already true when the Handler
        // receives it.
        this.state = 3;
        Message msg = new Message();
        msg.what = 401;
        msg.obj = style;
        postMessage(msg);
        return 1;
    }

    @Override
    public boolean isOpen() {
        return this.state == 3;
    }

    @Override
    public String resolvePath(String url) {
        if (url == null || "".equals(url)) {
            url = this.chmManager.getDefaultPage();
        }
        return resolveUrl(url);
    }

    public String getRootPath() {
        return this.chmManager.getDefaultPage();
    }

    @Override
    public void release() {
        if (this.chmReader != null) {
            this.chmReader.stop();
        }
        if (this.chmManager != null) {
            LOG.E("LOG", "CHM CLOSE");
            this.chmManager.stop();
        }
        super.release();
    }

    @Override
    public synchronized boolean writeResponse(OutputStream out, String path, int from, int to) throws IOException {
        // The path arrives URL-encoded and is decoded before the entry lookup.
        String uri = Uri.decode(path);
        ChmEntry entry = this.chmManager.findEntry(uri);
        // The script path is checked before the entry result is used, so it is served although it
        // is not an archive entry.
        if ("/readerscroll.js".equals(uri)) {
            byte[] data = SCROLL_SCRIPT.getBytes(this.chmManager.getEncoding());
            HttpStreamWriter.writeHeader(out, data.length, "application/x-javascript");
            out.write(data);
            out.flush();
        } else if (entry == null) {
            HttpStreamWriter.writeErrorResponse(out, uri);
        } else {
            String mime = HttpStreamWriter.getMimeType(uri);
            // HTML pages get the scroll script tag written before their content.
            if (mime.equals("text/html")) {
                byte[] data2 = SCRIPT_TAG.getBytes(this.chmManager.getEncoding());
                // The declared length is the entry size plus the encoded tag length, matching the
                // bytes written after it.
                HttpStreamWriter.writeHeader(out, entry.size + data2.length, mime);
                HttpStreamWriter.writeBytes(out, data2);
                this.chmManager.writeEntryData(out, entry);
                this.currentResource = entry;
            } else {
                HttpStreamWriter.writeHeader(out, entry.size, mime);
                this.chmManager.writeEntryData(out, entry);
            }
        }
        // Returns true in every branch, including the error response for a missing entry.
        return true;
    }

    @Override
    public String stripBaseUrl(String fullUrl) {
        if (fullUrl == null) {
            return fullUrl;
        }
        ProxyServer proxy = ProxyServer.getInstance();
        String base = proxy.getProxyUrl();
        int idx = fullUrl.indexOf(this.chmManager.getBasePath());
        if (-1 != idx) {
            return fullUrl.substring(this.chmManager.getBasePathLength() + idx);
        }
        int idx2 = fullUrl.indexOf(base);
        if (-1 == idx2) {
            return fullUrl;
        }
        return fullUrl.substring(base.length() + idx2 + 1);
    }

    @Override
    public void onLongPress(Object target, float offsetX, float offsetY) {
        try {
            WebView webTarget = (WebView) target;
            if (webTarget != null) {
                String url = stripBaseUrl(webTarget.getOriginalUrl());
                if (isExternalUrl(url)) {
                    return;
                }
                String title = webTarget.getTitle();
                if (title != null) {
                    this.mBookItem.mLastPageTitle = title;
                }
                if (this.mBookItem.mLastPageTitle == null) {
                    this.mBookItem.mLastPageTitle = url;
                }
                this.mBookItem.mReadPosition = url;
                this.mBookItem.mReadOffsetX = offsetX;
                this.mBookItem.mReadOffsetY = offsetY;
                this.mBookItem.mReadZoom = (int) (webTarget.getScale() * 100.0f);
                this.mBookItem.setLastDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLongPress(target, offsetX, offsetY);
    }

    @Override
    public boolean addBookmark(Object target, String title) {
        WebView webTarget = (WebView) target;
        if (webTarget == null) {
            return false;
        }
        String url = stripBaseUrl(webTarget.getOriginalUrl());
        if (isExternalUrl(url)) {
            return false;
        }
        BookMark bmk = new BookMark();
        bmk.bookId = this.mBookItem.mID;
        bmk.url = url;
        bmk.progress = 0.0f;
        bmk.note = title;
        bmk.time = System.currentTimeMillis();
        return DBAdapter.getInstance().insertBookMark(bmk) != -1;
    }

    @Override
    public boolean hasBookmark(Object target) {
        // Checks the database by book id and page path.
        WebView webTarget = (WebView) target;
        if (webTarget == null) {
            return false;
        }
        String path = stripBaseUrl(webTarget.getOriginalUrl());
        if (isExternalUrl(path)) {
            return false;
        }
        BookMark mark = new BookMark();
        mark.bookId = this.mBookItem.mID;
        mark.url = path;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(mark.bookId, mark.url);
    }

    @Override
    public ArrayList<ChapterItem> getChapters(boolean isEpub) {
        return this.chmReader.getItems();
    }

    /**
     * The values from here on are fixed: there is no chapter count, page index or chapter offset,
     * highlight editing does nothing, and position parsing returns null.
     */
    @Override
    public int getChapterCount() {
        return 0;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public long getChapterOffset(String label, int chapterIndex) {
        return 0L;
    }

    @Override
    public void addHighlight(BookHighLight highlight) {
    }

    @Override
    public void updateHighlight(BookHighLight highlight, int index) {
    }

    @Override
    public void updateHighlightRemark(BookHighLight highlight, String remark) {
    }

    @Override
    public Positon parsePosition(String path) {
        return null;
    }

    @Override
    public boolean isPrintable() {
        return true;
    }

    @Override
    public int getBookType() {
        return 3;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void reload() {
    }
}
