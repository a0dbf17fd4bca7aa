// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.parser;

/**
 * Stand-in for the native engine's chapter entry of a chapter-cached (ebk3) book: a catalog
 * entry that also carries its edit version and whether the chapter was deleted online.
 */
public class EBK3ChapterItem extends ChapterItem {
    public int mEditVersion;
    public boolean mDeleted;

    public EBK3ChapterItem(String name, int index) {
        super(name, index);
    }

    public int getEditVersion() {
        return mEditVersion;
    }

    public void setEditVersion(int editVersion) {
        mEditVersion = editVersion;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }
}
