/*
 * Keeps the chapter list of one book, read from a per-book XML index file and refreshed from the
 * network. loadChapters parses the local index with ChapterXmlHandler. downloadChapters fetches a
 * fresh list into one cache file shared by every instance. When that download finishes, mergeCache
 * parses the file, copies it over the local index and, depending on showErrorOnFail, either
 * replaces the in-memory list or only signals the app. A static flag allows one download at a time
 * across all instances, and results reach the UI through numbered APP messages because downloads
 * finish asynchronously.
 */
package app.chaptercache;

import android.text.TextUtils;
import android.util.Xml;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

import app.net2.UrlRewritingClient;

public class ChapterCache implements Serializable {

    public int totalCount;
    public int bookId;
    public ArrayList<ChapterItem> chapters;
    /**
     * Only ever set to false here, when a download starts; when true, mergeCache abandons the
     * merge before parsing and the 114 and 113 messages are suppressed.
     */
    public boolean stopped;
    /**
     * Set by the entry points: load() clears it and getChapters() takes it from its argument. It
     * decides whether mergeCache swaps the in-memory list or only reports through messages 113 and
     * 114.
     */
    public boolean showErrorOnFail;
    public String bookTitle;
    public int chapterVersion;
    public UrlRewritingClient downloader;
    public int cacheVersion;
    public String bookSource = "";
    /**
     * One path for every book and instance, which is why downloads are serialized through the
     * static loading flag.
     */
    public static final String CACHE_FILE_PATH = PATH.getCacheDir() + "cl.cache2";
    /**
     * Set by downloadChapters and cleared only by the download listener on finish or failure;
     * while it is true, further download requests just hide the progress dialog.
     */
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public static final long serialVersionUID = -384668919236586003L;
    /**
     * Element names are compared with the SAX local name, so a namespace prefix does not affect
     * matching.
     */
    public static final String TAG_CHAPTER = "cp";
    public static final String TAG_NAME = "cn";
    public static final String TAG_ID = "id";
    public static final String TAG_DELETED = "cs";
    public static final String TAG_EDIT_VERSION = "cv";
    public static final String TAG_VERSION = "vs";
    public static final String TAG_BOOK_SOURCE = "bs";
    public static final String TAG_TOTAL_RECORD = "totalRecord";
    /**
     * Bit flags kept in ChapterXmlHandler.tagFlags. Each per-chapter flag contains the 0x0010
     * chapter bit, so ORing NAME_FLAG into the chapter state 0x0010 gives 0x0011, which equals
     * NAME_VALUE_FLAG and selects where the text goes.
     */
    public static final int CHAPTER_FLAG = 0x0010;
    public static final int NAME_FLAG = 0x0011;
    public static final int NAME_VALUE_FLAG = 0x0011;
    public static final int INDEX_FLAG = 0x0012;
    public static final int ID_VALUE_FLAG = 0x0012;
    public static final int DELETED_FLAG = 0x0013;
    public static final int DELETED_VALUE_FLAG = 0x0013;
    public static final int EDIT_VERSION_FLAG = 0x0014;
    public static final int EDIT_VERSION_VALUE_FLAG = 0x0014;
    /**
     * Document-level flags are set while no chapter is open and tagFlags is 0, so opening vs gives
     * exactly 0x0100.
     */
    public static final int TOTAL_RECORD_FLAG = 0x0120;
    public static final int VERSION_FLAG = 0x0100;
    public static final int BOOK_SOURCE_FLAG = 0x0130;

    public ChapterCache(int bookId) {
        this.bookId = bookId;
        this.totalCount = 0;
        this.cacheVersion = 0;
    }

    /**
     * Parses the local index only when no list is in memory, so repeat calls reuse it. A missing
     * file or a parse error leaves chapters as it was, possibly null, because the fields are
     * assigned only after a parse completes.
     */
    private ArrayList<ChapterItem> loadChapters() {
        if (chapters == null || chapters.isEmpty()) {
            try {
                String indexPath = PATH.getChapLIndexPath(this.bookId);
                if (FILE.isExist(indexPath)) {
                    LOG.I("LOG", "-------Start XML Parser-------");
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    factory.setNamespaceAware(true); // the handler reads local names, as Android's parser gives them by default
                    SAXParser parser = factory.newSAXParser();
                    XMLReader xmlReader = parser.getXMLReader();
                    ChapterXmlHandler handler = new ChapterXmlHandler();
                    xmlReader.setContentHandler(handler);
                    // The stream is closed even when parsing throws, and the exception then
                    // reaches the outer catch.
                    try (FileInputStream in = new FileInputStream(indexPath)) {
                        xmlReader.parse(new InputSource(in));
                    }
                    chapters = handler.parsedChapters;
                    chapterVersion = handler.version;
                    bookSource = handler.bookSource;
                    totalCount = chapters.size();
                    LOG.I("LOG", "-------End XML Parser-------");
                    // Sent only after a successful parse, with chapters and totalCount already
                    // set.
                    APP.sendEmptyMessage(141);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return chapters;
    }

    private void downloadChapters() {
        // The check and the set happen as one atomic step, so two instances cannot both start
        // writing into the shared cache file.
        if (!loading.compareAndSet(false, true)) {
            APP.hideProgressDialog();
            return;
        }
        synchronized (ChapterCache.class) {
            // A previous download by this instance is cancelled and its partial cache file removed
            // before a new one starts.
            if (downloader != null) {
                downloader.cancel();
                downloader = null;
                FILE.delete(CACHE_FILE_PATH);
            }
            stopped = false;
            if (bookId == 0) {
                return;
            }
            String url = URL.CHAPTER_LIST_VERSION_URL + "&bid=" + bookId + "&sid=" + 1 + "&vs=" + -1;
            downloader = new UrlRewritingClient();
            downloader.setListener((client, event, data) -> {
                // 0: download failed, 7: download finished
                if (event != 0) {
                    // mergeCache runs before the flag is cleared, so no new download can overwrite
                    // the cache file while it is being parsed. Other non-zero events leave the
                    // flag set.
                    if (event == 7) {
                        mergeCache();
                        loading.set(false);
                    }
                    return;
                }
                if (showErrorOnFail && !stopped) {
                    APP.sendEmptyMessage(114);
                }
                loading.set(false);
            });
            url = URL.applyEnvAndParams(url);
            downloader.downloadAsyncNoCache(url, CACHE_FILE_PATH);
        }
    }

    /**
     * Parses the downloaded file and, if it holds any chapters, makes it the new local index.
     * Exceptions are caught here, and the listener clears the loading flag after this returns.
     */
    private void mergeCache() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true); // the handler reads local names, as Android's parser gives them by default
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            String indexPath = PATH.getChapLIndexPath(this.bookId);
            File f = new File(CACHE_FILE_PATH);
            if (f.exists()) {
                ChapterXmlHandler handler = new ChapterXmlHandler();
                xmlReader.setContentHandler(handler);
                InputSource is;

                // A stopped cache skips the merge without any message, and the downloaded file
                // stays in place.
                if (stopped) {
                    return;
                }

                boolean exist = f.exists();
                if (!exist) {
                    return;
                }
                try (FileInputStream in = new FileInputStream(CACHE_FILE_PATH)) {
                    is = new InputSource(in);
                    xmlReader.parse(is);
                }
                cacheVersion = handler.version;
                // An empty download never replaces the local index, so an existing list survives
                // an empty response. Deleting the cache file afterwards means a later merge finds
                // no file.
                if (handler.parsedChapters != null && !handler.parsedChapters.isEmpty()) {
                    FILE.delete(indexPath);
                    FILE.createEmptyFile(indexPath);
                    File idxfile = new File(indexPath);
                    idxfile.createNewFile();
                    FILE.copy(CACHE_FILE_PATH, indexPath);
                    FILE.delete(CACHE_FILE_PATH);
                }

                // In this branch the in-memory list is left unchanged and only the file on disk
                // has changed. Message 114 is sent when neither the old list nor the download has
                // chapters, and that return also skips the -114 message.
                if (this.showErrorOnFail) {
                    if ((chapters == null || chapters.size() == 0)
                            && (handler.parsedChapters == null || handler.parsedChapters.isEmpty())) {
                        APP.sendEmptyMessage(114);
                        return;
                    }

                    if (!stopped) {
                        APP.sendEmptyMessage(113);
                    }
                } else {
                    // On the load() path a non-empty download replaces the list, cacheVersion and
                    // bookSource in memory, while an empty one keeps the old list.
                    if (handler.parsedChapters != null && handler.parsedChapters.size() > 0) {
                        LOG.E("@Tango", "覆盖式下载章节，章节总数 = " + handler.parsedChapters.size());
                        LOG.E("@Tango", "服务器完全覆盖本地章节");
                        this.chapters = handler.parsedChapters;
                        this.cacheVersion = handler.version;
                        this.bookSource = handler.bookSource;
                    }
                    this.totalCount = this.chapters == null ? 0 : this.chapters.size();
                    if (this.chapters != null && !this.chapters.isEmpty()) {
                        APP.sendEmptyMessage(141);
                    }
                }
                // The argument is 1 only for a non-empty bookSource other than N in any case: Y
                // gives 1, n or an empty value gives 0. In the error-reporting branch, bookSource
                // still holds the value read from the local index.
                APP.sendMessage(-114, !TextUtils.isEmpty(bookSource) && !bookSource.equalsIgnoreCase("N") ? 1 : 0);
            } else if (this.showErrorOnFail && !stopped) {
                APP.sendEmptyMessage(114);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (this.showErrorOnFail && !stopped) {
                APP.sendEmptyMessage(114);
            }
        }
    }

    /**
     * SAX handler that turns the chapter XML into EBK3ChapterItems plus the document's version and
     * book source; each parse uses a new instance.
     */
    public class ChapterXmlHandler extends DefaultHandler2 {
        public ArrayList<ChapterItem> parsedChapters;
        public int version;
        public String bookSource;
        public StringBuilder textBuffer;
        public EBK3ChapterItem currentChapter;
        /**
         * 0 outside any chapter, 0x0010 inside one, or that bit combined with the bits of the one
         * child element that is open.
         */
        public int tagFlags;

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            super.characters(ch, start, length);
            // SAX may deliver an element's text in several calls, so the pieces are gathered until
            // endElement.
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            // Text is dispatched before the flag is cleared below, since clearing first would make
            // the equality tests fail. An empty element is not dispatched, so the item keeps its
            // default value.
            if (textBuffer.length() > 0) {
                String s = textBuffer.toString();
                if (tagFlags == VERSION_FLAG) {
                    // A non-numeric value throws NumberFormatException, which aborts the parse and
                    // is caught by the caller.
                    version = Integer.parseInt(s);
                } else if (tagFlags == TOTAL_RECORD_FLAG) {
                    // Not used
                } else if (tagFlags == BOOK_SOURCE_FLAG) {
                    bookSource = s;
                } else if (tagFlags == NAME_VALUE_FLAG) {
                    currentChapter.mName = s;
                } else if (tagFlags == ID_VALUE_FLAG) {
                    // Ids are 1-based in the file and stored 0-based, so id 3 becomes index 2.
                    currentChapter.setIndex(Integer.parseInt(s) - 1);
                } else if (tagFlags == DELETED_VALUE_FLAG) {
                    int deleted = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                    // Only the value 1 marks a chapter deleted; 0 or 2 both give false.
                    currentChapter.setDeleted(deleted == 1);
                } else if (tagFlags == EDIT_VERSION_VALUE_FLAG) {
                    int editVersion = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                    currentChapter.setEditVersion(editVersion);
                }
                textBuffer.setLength(0);
            }
            // Closing cn clears its full flag 0x0011 and leaves 0, chapter bit included; the next
            // child still matches because its own flag carries that bit. The finished chapter is
            // added when cp closes.
            if (localName.compareTo(TAG_CHAPTER) == 0) {
                tagFlags &= ~CHAPTER_FLAG;
                parsedChapters.add(currentChapter);
            } else if (localName.compareTo(TAG_DELETED) == 0) {
                tagFlags &= ~DELETED_FLAG;
            } else if (localName.compareTo(TAG_EDIT_VERSION) == 0) {
                tagFlags &= ~EDIT_VERSION_FLAG;
            } else if (localName.compareTo(TAG_NAME) == 0) {
                tagFlags &= ~NAME_FLAG;
            } else if (localName.compareTo(TAG_ID) == 0) {
                tagFlags &= ~INDEX_FLAG;
            } else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
                tagFlags &= ~TOTAL_RECORD_FLAG;
            } else if (localName.compareTo(TAG_VERSION) == 0) {
                tagFlags &= ~VERSION_FLAG;
            } else if (localName.compareTo(TAG_BOOK_SOURCE) == 0) {
                tagFlags &= ~BOOK_SOURCE_FLAG;
            }
        }

        @Override
        public void startDocument() throws SAXException {
            parsedChapters = new ArrayList<ChapterItem>();
            textBuffer = new StringBuilder();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            // Drops whitespace between tags so it is not prefixed to the next element's text.
            textBuffer.setLength(0);

            if (localName.compareTo(TAG_CHAPTER) == 0) {
                // Resetting per chapter discards bits left over from the previous chapter or from
                // document-level tags.
                tagFlags = 0;
                currentChapter = new EBK3ChapterItem("", 0);
                tagFlags |= CHAPTER_FLAG;
            } else if (localName.compareTo(TAG_DELETED) == 0) {
                tagFlags |= DELETED_FLAG;
            } else if (localName.compareTo(TAG_EDIT_VERSION) == 0) {
                tagFlags |= EDIT_VERSION_FLAG;
            } else if (localName.compareTo(TAG_NAME) == 0) {
                tagFlags |= NAME_FLAG;
            } else if (localName.compareTo(TAG_ID) == 0) {
                tagFlags |= INDEX_FLAG;
            } else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
                tagFlags |= TOTAL_RECORD_FLAG;
            } else if (localName.compareTo(TAG_VERSION) == 0) {
                tagFlags |= VERSION_FLAG;
            } else if (localName.compareTo(TAG_BOOK_SOURCE) == 0) {
                tagFlags |= BOOK_SOURCE_FLAG;
            }
        }

    }

    /**
     * Returns what the local index holds right away, null if it could not be read, and always
     * starts a refresh whose result later replaces the in-memory list in mergeCache.
     */
    public ArrayList<ChapterItem> load() {
        showErrorOnFail = false;
        if (bookId != 0) {
            loadChapters();
            downloadChapters();
        }
        return chapters;
    }

    /**
     * Downloads only when the local index gave no chapters, and shows a toast instead when the
     * device type is -1. A download's result is not in the return value; it arrives later through
     * app messages.
     */
    public ArrayList<ChapterItem> getChapters(boolean showErrorOnFail) {
        this.showErrorOnFail = showErrorOnFail;
        if (bookId != 0) {
            loadChapters();
            if (chapters == null || chapters.isEmpty()) {
                if (Device.getDeviceType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                } else {
                    downloadChapters();
                }
            }
        }
        return chapters;
    }

    public int getLastIndex() {
        // For example, 10 chapters give 9, while 0 or 1 chapters give Integer.MAX_VALUE.
        if (totalCount <= 1) {
            return Integer.MAX_VALUE;
        }
        return totalCount - 1;

    }

    /**
     * Writes the in-memory chapters, then lists, into one index in the format ChapterXmlHandler
     * reads. It writes to a .tmp file and renames that over the index only after the write
     * completes. Every item must be an EBK3ChapterItem or the cast throws.
     */
    private void saveChapters(ArrayList<ChapterItem> lists, int vs, String bs) throws Exception {
        String path = PATH.getChapLIndexPath(bookId) + ".tmp";
        File f = new File(path);
        f.createNewFile();
        FileOutputStream fos = new FileOutputStream(f);

        long begin = System.currentTimeMillis();
        XmlSerializer serilalize = Xml.newSerializer();
        serilalize.setOutput(fos, "UTF-8");
        int additionalSize = lists == null ? 0 : lists.size();
        int localSize = this.chapters == null ? 0 : this.chapters.size();
        // Counts both lists, so 5 local plus 3 new gives 8.
        String totalSize = String.valueOf(additionalSize + localSize);
        serilalize.startDocument("UTF-8", false);
        serilalize.startTag(null, "cb");

        serilalize.startTag(null, TAG_VERSION);
        serilalize.text(String.valueOf(vs));
        serilalize.endTag(null, TAG_VERSION);

        serilalize.startTag(null, TAG_BOOK_SOURCE);
        serilalize.text(bs);
        serilalize.endTag(null, TAG_BOOK_SOURCE);

        serilalize.startTag(null, "page");

        serilalize.startTag(null, TAG_TOTAL_RECORD);
        serilalize.text(totalSize);
        serilalize.endTag(null, TAG_TOTAL_RECORD);

        serilalize.endTag(null, "page");
        serilalize.startTag(null, "cls");

        EBK3ChapterItem item;
        for (int i = 0; i < localSize; i++) {
            item = (EBK3ChapterItem) this.chapters.get(i);
            serilalize.startTag(null, TAG_CHAPTER);

            serilalize.startTag(null, TAG_ID);
            // Written 1-based, matching the minus one applied on reading.
            String id = String.valueOf(i + 1);
            serilalize.text(id);
            serilalize.endTag(null, TAG_ID);

            serilalize.startTag(null, TAG_NAME);
            serilalize.text(item.mName);
            serilalize.endTag(null, TAG_NAME);

            serilalize.startTag(null, TAG_EDIT_VERSION);
            String editVersion = String.valueOf(item.getEditVersion());
            serilalize.text(editVersion);
            serilalize.endTag(null, TAG_EDIT_VERSION);

            serilalize.startTag(null, TAG_DELETED);
            String deleted = String.valueOf(item.isDeleted() ? 1 : 0);
            serilalize.text(deleted);
            serilalize.endTag(null, TAG_DELETED);

            serilalize.endTag(null, TAG_CHAPTER);
        }

        for (int i = 0; i < additionalSize; i++) {
            item = (EBK3ChapterItem) lists.get(i);
            serilalize.startTag(null, TAG_CHAPTER);

            serilalize.startTag(null, TAG_ID);
            // New chapters continue the numbering, so with 5 local items the first new one gets id
            // 6.
            String id = String.valueOf(localSize + i + 1);
            serilalize.text(id);
            serilalize.endTag(null, TAG_ID);

            serilalize.startTag(null, TAG_NAME);
            serilalize.text(item.mName);
            serilalize.endTag(null, TAG_NAME);

            serilalize.startTag(null, TAG_EDIT_VERSION);
            String editVersion = String.valueOf(item.getEditVersion());
            serilalize.text(editVersion);
            serilalize.endTag(null, TAG_EDIT_VERSION);

            serilalize.startTag(null, TAG_DELETED);
            String deleted = String.valueOf(item.isDeleted() ? 1 : 0);
            serilalize.text(deleted);
            serilalize.endTag(null, TAG_DELETED);

            serilalize.endTag(null, TAG_CHAPTER);
        }
        serilalize.endTag(null, "cls");
        serilalize.endTag(null, "cb");
        serilalize.endDocument();

        long end = System.currentTimeMillis();
        long parseTime = end - begin;
        LOG.I("LOG", "Chap 2 XML parser Time :"
                + parseTime);

        fos.flush();
        fos.close();

        FILE.rename(path, PATH.getChapLIndexPath(this.bookId));
    }

}
