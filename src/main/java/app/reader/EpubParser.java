/*
 * Opens EPUB books through a LayoutCore and serves their embedded resources over HTTP. openBook
 * opens the file, passing a DRM key path when one is available, and caches a cover image.
 * supportsAnnotation copies the book's properties into the book record and saves it, inserts cover
 * and trial-download pages, and opens at the stored position. getCharInfo supplies a proxy handler
 * that streams the resource named by the request's path query parameter, either whole or as a byte
 * range.
 */
package app.reader;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener4.EbkDrmUtils;
import app.util.BitmapUtils;
import app.util3.Base64Codec;
import app.util3.LanguageManager;
import app.proxy.ProxyHandler;
import app.proxy.HttpStreamWriter;

public class EpubParser extends BaseReader {
    public String tempPath;
    /**
     * Stream of the resource the proxy handler is serving; it is replaced on each request and
     * closed when that request ends.
     */
    public InputStream resourceStream;

    public EpubParser(String filePath) {
        super(filePath);
    }

    // Returns the DRM key file path, writing it from the DRM token when missing.
    private String resolveBookPath() {
        // A zero id is filled in from the file's own properties; without an id no key path can be
        // built, so null is returned.
        if (this.mBookItem.mBookID == 0) {
            Book_Property bookProperty = LayoutCore.getFileBookProperty(this.mBookItem.mFile);
            if (bookProperty == null || bookProperty.getBookId() == 0) {
                return null;
            }
            if (bookProperty.getBookId() != 0) {
                this.mBookItem.mBookID = bookProperty.getBookId();
            }
        }
        String bookPath = EbkDrmUtils.getFullEbsnPath(this.mBookItem.mBookID);
        if (FILE.isExist(bookPath)) {
            return bookPath;
        }
        // Creating the file needs a token; the decoded bytes are written so that the next call
        // finds the existing file.
        if (TextUtils.isEmpty(this.mBookItem.mDRMToken)) {
            return null;
        }
        byte[] drmData = Base64Codec.decode(this.mBookItem.mDRMToken);
        if (drmData == null) {
            return null;
        }
        if (FILE.writeFile(drmData, bookPath)) {
            return bookPath;
        }
        return null;
    }

    @Override
    public boolean isEpubTrial() {
        return this.mBookProperty != null && this.mBookProperty.isZYEpubTrail();
    }

    @Override
    public boolean isEncrypted() {
        return this.mBookProperty != null && this.mBookProperty.isZYEpub();
    }

    @Override
    public boolean supportsAnnotation() {
        // Without a layout core nothing can be opened, so it returns false.
        if (this.mLayoutCore == null) {
            return false;
        }
        // Reads fresh properties and overwrites the record's author, name, id, type and resource
        // fields, resets the new-chapter count and source type to 0, then saves the record.
        this.mBookProperty = this.mLayoutCore.getBookProperty();
        if (this.mBookProperty != null) {
            this.mBookItem.mAuthor = this.mBookProperty.getBookAuthor();
            this.mBookItem.mName = this.mBookProperty.getBookName();
            this.mBookItem.mBookID = this.mBookProperty.getBookId();
            this.mBookItem.mType = this.mBookProperty.getBookType();
            this.mBookItem.mResourceId = this.mBookProperty.getBookMagazineId();
            this.mBookItem.mResourceType = this.mBookProperty.getZYBookType();
            this.mBookItem.mResourceName = this.mBookProperty.getBookMagazineName();
            this.mBookItem.mNewChapCount = 0;
            this.mBookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(this.mBookItem);
        }
        applyReadConfig();
        // Cover pages are added only for a book not yet saved. Chinese app languages get the plain
        // cover files and all others the _en variants, in slots 1 and 2.
        if (!this.mIsSaved) {
            if ("zh-cn".equals(LanguageManager.getAppLanguageCode()) || "zh-tw".equals(LanguageManager.getAppLanguageCode())) {
                this.mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
                this.mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
            } else {
                this.mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
                this.mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
            }
        }
        onBeforeOpen();
        // Trial books also get a download page whose link carries the book id.
        if (isEpubTrial()) {
            this.mLayoutCore.insertEpubDownload(PATH.getCoverDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + this.mBookProperty.getBookId());
        }
        loadHighlights();
        // The result is whether the core opened at the stored position.
        return this.mLayoutCore.openPosition(this.mPosition, this.mPendingFlag);
    }

    @Override
    public boolean hasTextContent() {
        // True only for magazine books.
        return this.mBookItem.isMagazine();
    }

    @Override
    public int openBook() {
        // resolveBookPath can return null, and that null is passed on when no key path exists.
        int state = this.mLayoutCore.openBook(this.mBookItem.mFile, resolveBookPath());
        if (this.mBookItem.mCoverPath == null || "".equals(this.mBookItem.mCoverPath)) {
            String coverPath = PATH.getCoverImageByName(this.mBookItem.mFile);
            if (!new File(coverPath).exists()) {
                // The cover is extracted to a .tmp file and converted into the cached image, and
                // the temp file is deleted only after conversion succeeds. If that step fails,
                // mCoverPath stays empty, so the next open tries again.
                String tempCoverPath = coverPath + ".tmp";
                if (core.extractCover(this.mBookItem.mFile, tempCoverPath)) {
                    try {
                        BitmapUtils.createCoverCache(tempCoverPath, coverPath);
                        FILE.delete(tempCoverPath);
                        this.mBookItem.mCoverPath = coverPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                this.mBookItem.mCoverPath = coverPath;
            }
        }
        // The core's open state is stored and returned unchanged.
        this.mState = state;
        return state;
    }

    @Override
    public ProxyHandler getCharInfo() {
        // Created on first use and cached in mCharInfo, so later calls get the same handler.
        if (this.mCharInfo == null) {
            this.mCharInfo = new ProxyHandler() {
                @Override
                public boolean isActive() {
                    return true;
                }

                @Override
                public boolean isOpen() {
                    return EpubParser.this.mLayoutCore.isBookOpened();
                }

                @Override
                public boolean writeResponse(OutputStream out, String path, int from, int to) throws IOException {
                    // Only the path query parameter selects the resource; a missing or empty one
                    // gets an error response.
                    String resPath = Uri.parse(path).getQueryParameter("path");
                    if (resPath != null && !resPath.equals("")) {
                        String mime = HttpStreamWriter.getMimeType(resPath);
                        byte[] data = new byte[10240];
                        EpubParser.this.resourceStream = EpubParser.this.mLayoutCore.createResStream(resPath);
                        // The total size is read before any skip.
                        int usedSize = EpubParser.this.resourceStream.available();
                        // A negative start means the whole resource is sent without a range.
                        if (from < 0) {
                            // For a full response the length is available(), and the body is
                            // copied in chunks of up to 10240 bytes until read returns 0 or less.
                            // Both streams are closed afterwards.
                            HttpStreamWriter.writeHeader(out, EpubParser.this.resourceStream.available(), mime);
                            while (true) {
                                int read = EpubParser.this.resourceStream.read(data);
                                if (read <= 0) {
                                    break;
                                }
                                out.write(data, 0, read);
                            }
                            out.flush();
                            out.close();
                            EpubParser.this.resourceStream.close();
                            return false;
                        }
                        // Skips to from and ends at to when that does not exceed the size. With
                        // size 5000, from 1000 and to 2999 the end is 2999 and 1999 bytes are
                        // sent. With to 9000 the end is 5000 and 4000 bytes are sent. The last
                        // writeRange argument is what remains after the skip, 4000 in both cases.
                        EpubParser.this.resourceStream.skip(from);
                        if (to <= usedSize) {
                            usedSize = to;
                        }
                        int viewSize = usedSize - from;
                        HttpStreamWriter.writeRange(out, viewSize, mime, from, usedSize, EpubParser.this.resourceStream.available());
                        while (viewSize > 0) {
                            // Each read asks for at most one buffer or the bytes still owed,
                            // whichever is smaller.
                            int len = EpubParser.this.resourceStream.read(data, 0, Math.min(data.length, viewSize));
                            out.write(data, 0, len);
                            viewSize -= len;
                        }
                        out.flush();
                        out.close();
                        EpubParser.this.resourceStream.close();
                        return false;
                    }
                    // Returns false here too, as both streaming branches do.
                    HttpStreamWriter.writeErrorResponse(out, path);
                    return false;
                }
            };
        }
        return this.mCharInfo;
    }

    @Override
    public int getBookType() {
        // Type 5; isImageBook below always answers true.
        return 5;
    }

    @Override
    public boolean isImageBook() {
        return true;
    }
}
