// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.runtime;

import android.content.Context;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the native engine's layout core of one open book (see core for what it does):
 * adds the book's properties, fetched chapter files of chapter-cached books, page galleries (none for
 * text books) and the slots of the current page (a paid chapter's fee view).
 */
public class LayoutCore extends core {
    public final ArrayList<JNIAdItem> curtPageAdList = new ArrayList<>();

    public LayoutCore(Context context) {
        super(context);
    }

    public static Book_Property getFileBookProperty(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new Book_Property(path);
    }

    public Book_Property getBookProperty() {
        return mFile == null ? null : getFileBookProperty(mFile);
    }

    /**
     * Adds a chapter file (plain text or HTML) to the open book: a fetched chapter file of a
     * chapter-cached book ("<book id>_<index>.chap2") in the place of its chapter, shown at once
     * when a move was waiting for it; any other file at the end.
     */
    public boolean appendChap(String path, int type, ZLError error) {
        File file = new File(path);
        if (!file.isFile()) {
            if (error != null) {
                error.code = 1;
            }
            return false;
        }
        int index = chapIndexOf(path);
        Book_Property property = getBookProperty();
        if (index >= 0 && index < mChaps.size() && property != null && file.getName().startsWith(property.getBookId() + "_")) {
            if (!loadChapFile(index, file)) {
                return false;
            }
            if (index == mPendingChap || index == mChapIndex) { // awaited, or bought over its price page
                mPendingChap = -1;
                mChapIndex = index;
                mPageIndex = 0;
                onRefreshPage(false);
            }
            return true;
        }
        try {
            String text = decode(java.nio.file.Files.readAllBytes(file.toPath()));
            String name = file.getName();
            mChaps.add(new Chap(name, text));
            return true;
        } catch (java.io.IOException e) {
            if (error != null) {
                error.code = 2;
            }
            return false;
        }
    }

    public boolean isMissingChap(int chapIndex) {
        return chapIndex < 0 || chapIndex >= mChaps.size() || mChaps.get(chapIndex).missing;
    }

    public JNIGalleryImageInfo getCurGalleryInfo(int index) {
        return new JNIGalleryImageInfo();
    }

    public void setGalleryIndex(int gallery, int image) {
    }

    /** The current page's slots: a paid chapter's price page leaves one for the app's fee view (type 1000, id its chapter). */
    public ArrayList<JNIAdItem> getCurtPageAdList() {
        curtPageAdList.clear();
        if (mOpened && mChaps.get(mChapIndex).fee) {
            JNIAdItem item = new JNIAdItem();
            item.adId = mChapIndex;
            item.adType = 1000;
            curtPageAdList.add(item);
        }
        return curtPageAdList;
    }

    /**
     * The text of an HTML page that fits above the given height at the current font size and
     * page width.
     */
    public String extractHtmlContentAbove(JNIHtmlItem item, float height) {
        if (item == null || item.htmlData == null) {
            return "";
        }
        String text = android.text.Html.fromHtml(new String(item.htmlData, java.nio.charset.StandardCharsets.UTF_8),
                android.text.Html.FROM_HTML_MODE_LEGACY).toString();
        int lines = (int) (height / (mFontSize * (1 + mLineSpacePer)));
        int perLine = Math.max(1, (int) ((mWidth > 0 ? mWidth - 2 * mPadding : 640) / mPaint.measureText("中")));
        return text.substring(0, Math.min(text.length(), Math.max(0, lines * perLine)));
    }
}
