package com.torbedor.iReader.nativeBookStore.model;

/**
 * A clickable store item: valueType says what opening it does (book, channel, section, url...),
 * value is its target (a book id, channel id or link), text its label and image its picture.
 */
public class BaseEntity extends DownloadAbleBean {
    public String value;
    public String valueType;
    public String text;
    public String image;
    public String prePageInfo;
    public int position;
    public boolean download;

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDownload() {
        return download;
    }
}
