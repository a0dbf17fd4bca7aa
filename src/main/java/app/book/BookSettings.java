/*
 * Public-field holder mixing reader display settings, account and session strings, and the fields
 * of one shelf book. String fields with an initializer start empty, and cacheLimit and
 * maxFileBytes start at 100000000. Equality uses userId, brightness, updateTime and id; the hash
 * uses the first three, so equal objects always hash alike.
 */
package app.book;

public class BookSettings {
    public String encoding = "";
    public String fontFamily = "";
    public int fontSize;
    public String language;
    public int lineSpacing;
    public int pageMargin;
    public boolean nightMode;
    public int columns;
    public int backgroundColor;
    public String userId = "";
    public String deviceId = "";
    public long updateTime;
    public long lastSyncTime;
    public byte orientation;
    public int tapMode;
    public boolean autoScroll;
    public int brightness;
    public int theme;
    public String fontName;
    public String cookie = "";
    public String sessionKey = "";
    public String account = "";
    public String avatarUrl = "";
    public long cacheSize;
    public BookPosition position;
    public String nickname = "";
    public String email = "";
    public int textColor;
    public long cacheLimit = 100000000L;
    public long maxFileBytes = 100000000L;

    // A book of the shelf, as the shelf views hold it (a row of the shelf's book list).
    public long id;
    /**
     * A value separate from id; equals ignores bookId and compares id.
     */
    public long bookId;
    public String name;
    public String path;
    public String coverPath;
    public boolean coverUserDef;
    public int type;
    public String author;
    public String summary;
    public String readPosition;
    public String readPercent;
    public int readProgress;
    public boolean hasNewChapter;
    public String pinyin;
    public String ext3;
    public String bookClass;
    public int itemType;
    public int itemState;
    public long shelfOrder;
    public long subOrder;
    public int retryCount;
    public int coverType;
    public int status;
    public byte bookType;
    public int bookSource;
    public int bookFlag;
    public String bookTag;
    public int labelType;
    public int downloadFlag;
    public int color;
    public int bookFromType;
    public long downTotalSize;
    public int shareFlag;
    public int resourceType;
    public int resourceId;
    public int resourceVersion;
    public String resourceName;

    /**
     * Equality compares userId, brightness and updateTime, and for a book of the shelf its row id;
     * every other field is ignored.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // Exact class match, so a subclass instance never equals a BookSettings even with the same
        // fields.
        if (BookSettings.class != other.getClass())
            return false;
        BookSettings settings = (BookSettings)other;
        // userId may be null; two nulls match, a null and a non-null don't.
        if (this.userId == null)
        {
            if (settings.userId != null)
                return false;
        }
        else if (!this.userId.equals(settings.userId))
            return false;
        if (this.brightness != settings.brightness)
            return false;
        if (this.updateTime != settings.updateTime)
            return false;
        // id takes part in equality but not in hashCode, so objects differing only in id are
        // unequal yet share a hash, which the hashCode contract allows.
        if (this.id != settings.id)
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Starting at 1, the 31-multiplier mix folds in the userId hash (0 for null) and then
        // brightness.
        int hash = 31 * (31 * 1 + (this.userId == null ? 0 : this.userId.hashCode())) + this.brightness;
        // Folds the 64-bit updateTime into 32 bits by xoring its high half onto its low half, as
        // Long.hashCode does.
        return 31 * hash + (int)(this.updateTime ^ this.updateTime >>> 32);
    }
}
