/*
 * Mutable result holder for a chapter DRM check. It carries error and server codes, the book and
 * chapter, user and expiry strings, fee and range fields, a purchase flag and a type, with a
 * toString that prints every field.
 */
package app.download4;

public class EbkDrmBean {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_STATIC = 1;
    public static final int TYPE_SWITCH = 2;

    /**
     * The flag constants are distinct single bits (4, 8, 16, 32), so several can be combined with
     * | and tested with &.
     */
    public static final int FLAG_THROWS = 1 << 2;
    public static final int FLAG_NEED_PURCHASE = 1 << 3;
    public static final int FLAG_PREVIEW = 1 << 4;
    public static final int FLAG_PAID = 1 << 5;

    public static final int CODE_RETRY = 100;
    public static final int CODE_PACKAGE = 101;
    public static final int CODE_PRIVATE = 102;
    public static final int CODE_LIMIT = 103;
    public static final int CODE_LIMIT_ALT = 103;

    public int errorCode = 0;
    public int serverCode;
    public int bookId;
    public int chapterId;
    public String userName;
    public String expiredTime;

    public int feeUnit;
    public int chapterPrice;
    public int chapterBegin;
    public int chapterCount;

    public boolean isNeedPurchased;
    public int type;

    @Override
    public String toString() {
        return "EBKDrmBean{" +
                "errorCode=" + errorCode +
                ", serverCode=" + serverCode +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", userName='" + userName + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", feeUnit=" + feeUnit +
                ", chapterPrice=" + chapterPrice +
                ", chapterBegin=" + chapterBegin +
                ", chapterCount=" + chapterCount +
                ", isNeedPurchased=" + isNeedPurchased +
                ", type=" + type +
                '}';
    }

    public boolean isFeeUnitTen() {
        return feeUnit == 10;
    }
}
