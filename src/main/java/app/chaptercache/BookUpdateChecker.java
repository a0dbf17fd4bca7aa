/*
 * Loads a book's cached chapter-update XML from the path PATH gives for its id, parses it with the
 * nested SAX handler, and hands the filled handler to a ChapterCallback. startUpdate parses on a
 * single background thread that re-checks bookId after each pass, so overlapping requests collapse
 * into one worker that reports the latest id. fetchResult does the same parse on the caller's
 * thread. The handler object is itself the parse result: its fields hold the code, version, newest
 * entry and list of book entries, which writeResultFile can merge with an older result and write
 * back through tempPath. Setting cancelled stops parsing, writing and every notification.
 */
package app.chaptercache;

import android.util.Xml;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import app.net2.UrlRewritingClient;
import app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

/**
 * 章节更新检查
 */
public class BookUpdateChecker {

    public static final String IFIX_SUFFIX = ".ifix";

    /**
     * Destination of the final rename in writeResultFile; set by both startUpdate and fetchResult.
     */
    public String filePath;
    /**
     * Staging file that writeResultFile fills before renaming it onto filePath; a missing or
     * unparsable result file also deletes it.
     */
    public String tempPath;
    /**
     * Receives parse results and every error report, including those raised while notifying
     * upgrades.
     */
    public ChapterCallback resultListener;
    /**
     * Receives only what notifyUpgrade reports, together with the canUp decision.
     */
    public ChapterCallback upgradeListener;
    /**
     * Id of the most recent request; the worker compares against it to detect a newer startUpdate,
     * and every callback reports it.
     */
    public int bookId;
    /**
     * Only touched by cancel, which cancels it and then drops the reference.
     */
    public UrlRewritingClient updateTask;
    /**
     * Once true, parseResultFile returns null, writeResultFile stops before writing or renaming,
     * and the notify methods return without calling listeners.
     */
    public boolean cancelled;
    /**
     * True while a worker thread exists; set and cleared only while holding this object's lock.
     */
    public volatile boolean running = false;

    private String buildPath(int bookId){
        return PATH.getChapLIndexPath(bookId);
    }

    /**
     * The new id and path are recorded before the running check, so an already running worker
     * picks up this id after its current pass instead of a second thread starting.
     */
    public synchronized void startUpdate(int bookId) {
        this.bookId = bookId;
        filePath = buildPath(bookId);
        if (running) {
            return;
        }
        // Because the worker clears running in the same locked block that confirms the id, a call
        // arriving after that check sees false and starts a fresh thread, so no request is lost.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The bookId field is read at the start of each pass, not when the thread is started.
                    int id = BookUpdateChecker.this.bookId;
                    // Parsing happens outside the lock so startUpdate and the setters do not wait
                    // on file I/O.
                    UpdateXmlHandler result = parseResultFile(buildPath(id));
                    synchronized (BookUpdateChecker.this) {
                        // A newer startUpdate changed bookId during the parse; load that one instead.
                        if (id != BookUpdateChecker.this.bookId) {
                            continue;
                        }
                        // 通知自己
                        notifyListener(result);

                        // The listener call above runs on this worker thread while the lock is
                        // still held.
                        running = false;
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Parses on the calling thread and returns the handler or null; it also moves bookId and
     * filePath to this book, so later callbacks and writes use it.
     */
    public UpdateXmlHandler fetchResult(int bookId) {
        // 预加载BOOKID章节更新信息
        this.bookId = bookId;
        filePath = buildPath(bookId);
        return parseResultFile(filePath);
    }

    public synchronized void setResultListener(ChapterCallback resultListener) {
        this.resultListener = resultListener;
    }

    public synchronized void setUpgradeListener(ChapterCallback upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    /**
     * The flag is set first, so parse and notify paths that check it stop even if the request is
     * not cancelled in time.
     */
    public synchronized void cancel() {
        cancelled = true;
        if (updateTask != null) {
            updateTask.cancel();
        }
        updateTask = null;
    }

    /**
     * Returns the filled handler, or null when cancelled, when the file is absent or when parsing
     * fails. A failure first sends an error labelled with the exception type; when called from
     * startUpdate, notifyListener then reports the null result again with an empty message.
     */
    private UpdateXmlHandler parseResultFile(String path) {
        if (cancelled) return null;
        // 解析xml
        UpdateXmlHandler result = null;
        if (FILE.isExist(path)) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser pass element names as localName, which is what
            // the handler compares against.
            factory.setNamespaceAware(true);
            FileInputStream is = null;
            try {
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();
                // Must run before parse so entity declarations in the file cannot pull in outside
                // content.
                disableExternalEntities(xmlReader);
                result = new UpdateXmlHandler();
                is = new FileInputStream(path);
                xmlReader.setContentHandler(result);
                xmlReader.parse(new InputSource(is));
            } catch (IOException e) {
                e.printStackTrace();
                notifyError("--ParserConfigurationException--");
                result = null;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                notifyError("--ParserConfigurationException--");
                result = null;
            } catch (SAXException e) {
                e.printStackTrace();
                notifyError("--SAXException--");
                result = null;
            } finally {
                // Runs on success and on every caught failure, so the stream is never left open.
                FILE.close(is);
            }
            if (result == null) {
                // 解析失败,删除临时文件
                FILE.delete(tempPath);
            }
        } else {
            // 文件不存在,删除临时文件
            FILE.delete(tempPath);
        }

        return result;
    }

    // 禁止加载外部实体,解析器不支持时忽略
    private static void disableExternalEntities(XMLReader xmlReader) {
        try {
            // Each feature sits in its own try, so a parser that rejects one still gets the other.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (SAXException e) {
            // 忽略
        }
        try {
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // 忽略
        }
    }

    /**
     * 对比结果和原来的差异，并保存成xml文件
     *
     * @param currentResult 最新的更新结果信息
     * @param oldResult     之前的更新结果信息
     */
    private void writeResultFile(UpdateXmlHandler currentResult, UpdateXmlHandler oldResult) {
        // Nothing is written for a null result or after cancel.
        if (currentResult == null || cancelled) return;
        // books starts as an empty list, so a result with no bk elements stops here.
        if (currentResult.books != null && currentResult.books.size() == 0) return;

        // Taken from the new result and, below, from the old one when the new result had no newest
        // element, so the written newest node survives.
        BookChapterInfo newest = null;
        // 取最新的vid和dt
        newest = UpdateXmlHandler.getNewestBook(currentResult);

        // 对比两个结果的book数据
        ArrayList<BookChapterInfo> books = new ArrayList<BookChapterInfo>();
        // Old entries are kept, ahead of the new ones, only when both results carry the same ver
        // text, which is what getResultCode returns; no duplicates are removed. Example: old ver 3
        // with 5 entries and new ver 3 with 2 entries writes 7 entries, old first; a new ver 4
        // writes only the 2.
        if (oldResult != null && oldResult.books != null && !oldResult.books.isEmpty() && UpdateXmlHandler
                .getResultCode(currentResult)
                .equals(UpdateXmlHandler.getResultCode(oldResult))) {
            // 恢复原有书籍数据
            books.addAll(oldResult.books);
        }

        // 加入新数据
        if (currentResult.books != null && !currentResult.books.isEmpty()) {
            // 新数据
            books.addAll(currentResult.books);
        }

        if (newest == null && oldResult != null) {
            newest = UpdateXmlHandler.getNewestBook(oldResult);
        }

        int dataSize = books.size();
        if (dataSize == 0) {
            return;
        }

        // 生成临时文件
        FileOutputStream fos = null;
        try {
            File file = new File(tempPath);
            // createNewFile does nothing when the file already exists, and the FileOutputStream
            // then truncates it.
            file.createNewFile();
            fos = new FileOutputStream(file);
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fos, "UTF-8");
            xmlSerializer.startDocument("UTF-8", false);
            xmlSerializer.startTag(null, "result");
            xmlSerializer.startTag(null, "code");
            // code repeats the new result's code, and msg is always written empty.
            xmlSerializer.text(currentResult.resultCode);
            xmlSerializer.endTag(null, "code");
            xmlSerializer.startTag(null, "msg");
            xmlSerializer.text("");
            xmlSerializer.endTag(null, "msg");
            // 版本号
            xmlSerializer.startTag(null, "vs");
            // The vs number written here is the value notifyUpgrade compares between old and new
            // results.
            xmlSerializer.text(String.valueOf(UpdateXmlHandler.getLatestVersion(currentResult)));
            xmlSerializer.endTag(null, "vs");

            // 最新节点
            xmlSerializer.startTag(null, "newest");
            // An empty newest element is written when neither result had one.
            if (newest != null) {
                xmlSerializer.startTag(null, "vid");
                xmlSerializer.text(newest.count);
                xmlSerializer.endTag(null, "vid");

                xmlSerializer.startTag(null, "dt");
                xmlSerializer.text(newest.path);
                xmlSerializer.endTag(null, "dt");
            }
            xmlSerializer.endTag(null, "newest");

            xmlSerializer.startTag(null, "data");
            for (int i = 0; i < dataSize; i++) {
                BookChapterInfo item = books.get(i);
                // Each bk mirrors what UpdateXmlHandler reads back: bid from bookType, name from
                // url, displayName from name, vid from count, dt from path and pic from id; values
                // StringUtils.isNullString flags become empty text.
                xmlSerializer.startTag(null, "bk");
                xmlSerializer.startTag(null, "bid");
                xmlSerializer.text(StringUtils.isNullString(item.bookType) ? "" : item.bookType);
                xmlSerializer.endTag(null, "bid");
                xmlSerializer.startTag(null, "name");
                xmlSerializer.text(StringUtils.isNullString(item.url) ? "" : item.url);
                xmlSerializer.endTag(null, "name");

                xmlSerializer.startTag(null, "displayName");
                xmlSerializer.text(StringUtils.isNullString(item.name) ? "" : item.name);
                xmlSerializer.endTag(null, "displayName");


                xmlSerializer.startTag(null, "vid");
                xmlSerializer.text(StringUtils.isNullString(item.count) ? "" : item.count);
                xmlSerializer.endTag(null, "vid");
                xmlSerializer.startTag(null, "dt");
                xmlSerializer.text(StringUtils.isNullString(item.path) ? "" : item.path);
                xmlSerializer.endTag(null, "dt");
                xmlSerializer.startTag(null, "pic");
                xmlSerializer.text(StringUtils.isNullString(item.id) ? "" : item.id);
                xmlSerializer.endTag(null, "pic");
                xmlSerializer.endTag(null, "bk");
            }
            xmlSerializer.endTag(null, "data");
            xmlSerializer.endTag(null, "result");
            xmlSerializer.endDocument();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FILE.close(fos);
        }

        // After cancel the staging file stays in place and filePath is not replaced.
        if (cancelled) return;
        // 更新文件
        FILE.rename(tempPath, filePath);
        FILE.delete(tempPath);
    }


    /**
     * canUp is true unless an old result exists whose vs number is the same or higher, e.g.
     * current 8 against old 7 gives true and 7 against 7 gives false; a null current goes to
     * resultListener as an error instead.
     */
    private void notifyUpgrade(UpdateXmlHandler current, UpdateXmlHandler old) {
        if (current == null) {
            notifyError("");
            return;
        }
        if (upgradeListener != null) {
            if (cancelled) return;
            // 是否可以升级策略
            boolean canUp = true;
            if (old != null && UpdateXmlHandler.getLatestVersion(current) <= UpdateXmlHandler.getLatestVersion
                    (old)) {
                canUp = false;
            }
            upgradeListener.onChaptersLoaded(current.resultCode, bookId,
                    UpdateXmlHandler.getNewestBook(current),
                    current.books, false, "", canUp);
        }
    }

    /**
     * Passes the code, current bookId, newest entry and entry list to resultListener with canUp
     * always false; a null result becomes an empty-message error.
     */
    private void notifyListener(UpdateXmlHandler result) {
        if (result == null) {
            notifyError("");
            return;
        }
        if (resultListener != null) {
            if (cancelled) return;
            resultListener.onChaptersLoaded(result.resultCode, bookId,
                    UpdateXmlHandler.getNewestBook(result),
                    result.books, false, "", false);
        }
    }


    /**
     * Errors always go to resultListener with an empty code and null entries, never to
     * upgradeListener, and are dropped after cancel.
     */
    private void notifyError(String msg) {
        if (cancelled) return;
        if (resultListener != null) {
            resultListener.onChaptersLoaded("", bookId, null, null, false, msg, false);
        }
    }

    /**
     * SAX handler that is also the parse result. state is a bit mask of the known elements
     * currently open: startElement sets an element's bits, endElement clears them, and on each
     * close the buffered text goes to the field chosen by the exact mask value.
     */
    public static class UpdateXmlHandler extends DefaultHandler2 {
        /**
         * Text of ver; getResultCode returns this, not resultCode.
         */
        public String version = "";
        /**
         * One entry per closed bk, in document order; starts empty and is not set to null by this
         * handler.
         */
        public ArrayList<BookChapterInfo> books = new ArrayList<BookChapterInfo>();
        /**
         * Text of code, stored only when the mask is exactly FLAG_CODE.
         */
        public String resultCode = "";
        /**
         * Number from vs, or 0 when its text is not an integer.
         */
        public int latestVersion = 0;
        /**
         * Created at each newest start, so a later newest replaces an earlier one; null when the
         * document has none.
         */
        public BookChapterInfo newestBook;
        /**
         * Entry being filled between a bk start and its end.
         */
        public BookChapterInfo currentItem;
        /**
         * SAX may split one text node over several characters calls, so chunks are joined here
         * until the element ends.
         */
        public StringBuilder textBuffer = new StringBuilder();

        public static final String TAG_RESULT = "result";
        public static final int FLAG_VS = 5;
        public static final int FLAG_VER = 4;
        public static final int FLAG_BK = 16;
        public static final int FLAG_BID = 256;
        public static final int FLAG_VID = 512;
        public static final int FLAG_NAME = 256 * 3;
        public static final int FLAG_DT = 1024;
        public static final int FLAG_PIC = 1024 + 256;
        public static final int FLAG_DISPLAY_NAME = 1536;
        public static final String TAG_DISPLAY_NAME = "displayName";
        public static final int FLAG_NEWEST = 3;
        public static final int FLAG_CODE = 1;
        public static final String TAG_BODY = "body";
        public static final String TAG_VER = "ver";
        public static final String TAG_VS = "vs";
        public static final String TAG_CODE = "code";
        public static final String TAG_MSG = "msg";
        public static final String TAG_NEWEST = "newest";
        public static final String TAG_BK = "bk";
        public static final String TAG_BID = "bid";
        public static final String TAG_VID = "vid";
        public static final String TAG_DT = "dt";
        public static final String TAG_NAME = "name";
        public static final String TAG_PIC = "pic";
        public static final int FLAG_DATA = 2;
        public static final String TAG_DATA = "data";
        // 组合状态: newest 或 data/bk 下的子节点
        public static final int STATE_VID_BK = FLAG_VID | FLAG_BK | FLAG_DATA;
        public static final int STATE_BID_BK = FLAG_BID | FLAG_BK | FLAG_DATA;
        public static final int STATE_NEWEST_DT = FLAG_DT | FLAG_NEWEST;
        public static final int STATE_NEWEST_VID = FLAG_VID | FLAG_NEWEST;
        /**
         * A name inside data/bk gives 768|16|2 = 786, which endElement matches to store the text
         * in url.
         */
        public static final int STATE_NAME = FLAG_NAME | FLAG_BK | FLAG_DATA;
        public static final int STATE_DT = FLAG_DT | FLAG_BK | FLAG_DATA;
        public static final int STATE_PIC = FLAG_PIC | FLAG_BK | FLAG_DATA;
        public static final int STATE_DISPLAY_NAME = FLAG_DISPLAY_NAME | FLAG_BK | FLAG_DATA;
        /**
         * Starts at 0; elements with no flag, such as result, body and msg, leave it unchanged.
         */
        public int state;

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);

            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            // 处理缓存区数据
            if (textBuffer.length() > 0) {
                String data = textBuffer.toString();
                // Requiring exactly 1 means only a code element outside newest and data is stored,
                // whereas vs is matched by name whatever the mask.
                if (state == FLAG_CODE) {
                    resultCode = data;
                } else if (localName.compareTo(TAG_VS) == 0) {
                    try {
                        // Text that is not an integer, such as spaces, leaves latestVersion at 0.
                        latestVersion = Integer.parseInt(data);
                    } catch (Exception e1) {
                        latestVersion = 0;
                    }
                } else if (state == STATE_NEWEST_DT) {
                    newestBook.path = data;
                } else if (state == STATE_NEWEST_VID) {
                    newestBook.count = data;
                } else if (state == STATE_BID_BK) {
                    currentItem.bookType = data;
                } else if (state == STATE_DT) {
                    currentItem.path = data;
                } else if (state == STATE_NAME) {
                    currentItem.url = data;
                } else if (state == STATE_VID_BK) {
                    currentItem.count = data;
                } else if (state == STATE_PIC) {
                    currentItem.id = data;
                } else if (state == FLAG_VER) {
                    version = data;
                } else if (state == STATE_DISPLAY_NAME) {
                    currentItem.name = data;
                }
                // Cleared after use so a closed child's text is not seen again when its parent
                // ends.
                textBuffer.setLength(0);
            }
            // 移除状态
            if (localName.compareTo(TAG_VER) == 0) {
                state = state & ~FLAG_VER;
            } else if (localName.compareTo(TAG_CODE) == 0) {
                state = state & ~FLAG_CODE;
            } else if (localName.compareTo(TAG_VS) == 0) {
                state = state & ~FLAG_VS;
            } else if (localName.compareTo(TAG_NEWEST) == 0) {
                state = state & ~FLAG_NEWEST;
            } else if (localName.compareTo(TAG_BK) == 0) {
                state = state & ~FLAG_BK;
                // Every closed bk is added, whether or not data is open.
                books.add(currentItem);
            } else if (localName.compareTo(TAG_BID) == 0) {
                state = state & ~FLAG_BID;
            } else if (localName.compareTo(TAG_NAME) == 0) {
                state = state & ~FLAG_NAME;
            } else if (localName.compareTo(TAG_VID) == 0) {
                state = state & ~FLAG_VID;
            } else if (localName.compareTo(TAG_DT) == 0) {
                state = state & ~FLAG_DT;
            } else if (localName.compareTo(TAG_PIC) == 0) {
                state = state & ~FLAG_PIC;
            } else if (localName.compareTo(TAG_DATA) == 0) {
                state = state & ~FLAG_DATA;
            }else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
                state = state & ~FLAG_DISPLAY_NAME;
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws
                SAXException {
            super.startElement(uri, localName, qName, attributes);
            // Drops text seen before this element so the parent's whitespace does not prefix this
            // element's value.
            textBuffer.setLength(0);
            if (localName.compareTo(TAG_VER) == 0) {
                state = state | FLAG_VER;
            } else if (localName.compareTo(TAG_CODE) == 0) {
                state = state | FLAG_CODE;
            } else if (localName.compareTo(TAG_VS) == 0) {
                state = state | FLAG_VS;
            } else if (localName.compareTo(TAG_NEWEST) == 0) {
                newestBook = new BookChapterInfo();
                state = state | FLAG_NEWEST;
            } else if (localName.compareTo(TAG_BK) == 0) {
                // A fresh entry per bk keeps entries already in books from being overwritten.
                currentItem = new BookChapterInfo();
                state = state | FLAG_BK;
            } else if (localName.compareTo(TAG_BID) == 0) {
                state = state | FLAG_BID;
            } else if (localName.compareTo(TAG_NAME) == 0) {
                state = state | FLAG_NAME;
            } else if (localName.compareTo(TAG_VID) == 0) {
                state = state | FLAG_VID;
            } else if (localName.compareTo(TAG_DT) == 0) {
                state = state | FLAG_DT;
            } else if (localName.compareTo(TAG_PIC) == 0) {
                state = state | FLAG_PIC;
            } else if (localName.compareTo(TAG_DATA) == 0) {
                state = state | FLAG_DATA;
            } else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
                state = state | FLAG_DISPLAY_NAME;
            }
        }

        /**
         * Returns the ver text; writeResultFile uses it to decide whether old entries are kept.
         */
        public static String getResultCode(UpdateXmlHandler updateXmlHandler) {
            return updateXmlHandler.version;
        }

        public static int getLatestVersion(UpdateXmlHandler updateXmlHandler) {
            return updateXmlHandler.latestVersion;
        }

        public static BookChapterInfo getNewestBook(UpdateXmlHandler updateXmlHandler) {
            return updateXmlHandler.newestBook;
        }
    }
}
