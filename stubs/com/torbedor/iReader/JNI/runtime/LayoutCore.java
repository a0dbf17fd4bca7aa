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
 * adds the book's properties, chapter files of chapter-cached books, page galleries (none for
 * text books) and the ad slots of the current page (none).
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

    /** Adds a chapter file (plain text or HTML) at the end of the open book. */
    public boolean appendChap(String path, int type, ZLError error) {
        File file = new File(path);
        if (!file.isFile()) {
            if (error != null) {
                error.code = 1;
            }
            return false;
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
        return chapIndex < 0 || chapIndex >= mChaps.size();
    }

    public JNIGalleryImageInfo getCurGalleryInfo(int index) {
        return new JNIGalleryImageInfo();
    }

    public void setGalleryIndex(int gallery, int image) {
    }

    public ArrayList<JNIAdItem> getCurtPageAdList() {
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
