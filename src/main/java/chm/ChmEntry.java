/*
 * Holds one directory-listing record. parseEntry decodes a name and three variable-length numbers,
 * and derives a flag byte from the name's shape. The is* methods test bits of that byte. The
 * section id, offset and size are stored as read, and the path helpers split the name at its last
 * slash.
 */
package chm;

import java.io.UnsupportedEncodingException;

public final class ChmEntry {
    public static final byte FLAG_CONTENT = (byte) 2;
    public static final byte FLAG_DIRECTORY = (byte) 16;
    public static final byte FLAG_FILE_ALT = (byte) 8;
    public static final byte FLAG_HHC = (byte) 64;
    public static final byte FLAG_HTML = (byte) 32;
    public static final byte FLAG_MASK = (byte) 31;
    /**
     * Equals FLAG_ROOT | FLAG_FILE_ALT. With flags from parseEntry, isRootFile is true only for a
     * non-directory name that starts with '/' but not with "/#" or "/$".
     */
    public static final byte FLAG_RESERVED = (byte) 9;
    public static final byte FLAG_ROOT = (byte) 1;
    public static final byte FLAG_SPECIAL = (byte) 4;
    public static final byte TYPE_FILE = (byte) 1;
    public static final byte TYPE_UNKNOWN = (byte) 0;
    public byte flags;
    public int offset;
    public String path;
    public int size;
    public byte sectionId;

    public boolean isHtml() {
        return (this.flags & FLAG_HTML) == FLAG_HTML;
    }

    public String getFileName() {
        if (this.path != null) {
            int pos = this.path.lastIndexOf(47);
            if (-1 != pos) {
                return this.path.substring(pos + 1);
            }
        }
        return null;
    }

    public boolean isFile() {
        return (this.flags & FLAG_CONTENT) == FLAG_CONTENT;
    }

    public boolean isSpecial() {
        return (this.flags & FLAG_SPECIAL) == FLAG_SPECIAL;
    }

    /**
     * This is an exact comparison, not a bit test. parseEntry yields 16|1 = 17 for directory names
     * such as "/" or "/docs/".
     */
    public boolean isRootEntry() {
        return this.flags == (FLAG_DIRECTORY | FLAG_ROOT);
    }

    public boolean isRootFile() {
        return (this.flags & FLAG_RESERVED) == FLAG_RESERVED;
    }

    public boolean isTocFile() {
        return (this.flags & FLAG_HHC) == FLAG_HHC;
    }

    /**
     * Decodes one entry at pos and returns the position just past it. Each number is big-endian
     * base-128: seven bits per byte, with the high bit set on every byte except the last, so 0x81
     * 0x05 reads as 133. The fields come in this order: name length, UTF-8 name, section id,
     * offset, size. The section id is truncated to a byte, and offset and size to int.
     */
    public int parseEntry(byte[] listing, int pos, String currentLevel) throws UnsupportedEncodingException {
        int pos2 = pos;
        long nameLen = 0;
        while (true) {
            nameLen = (nameLen << 7) | ((long) (listing[pos2] & Byte.MAX_VALUE));
            pos = pos2 + 1;
            if ((listing[pos2] & 128) != 128) {
                break;
            }
            pos2 = pos;
        }
        // A zero length, or one that runs past the end of the array, is rejected with
        // UnsupportedEncodingException. A valid length also means the decoded name is never empty,
        // so charAt(0) below has a character to read.
        if (nameLen <= 0 || nameLen > listing.length - pos) {
            throw new UnsupportedEncodingException("invalid name length: " + nameLen);
        }
        this.path = new String(listing, pos, (int) nameLen, "utf8");
        pos += (int) nameLen;
        this.flags = (byte) 0;
        // A trailing '/' marks a directory (16). Otherwise the name is a file (8) and gains 32 if
        // ".htm" or ".HTM" occurs anywhere in it, or else 64 for ".hhc" or ".HHC". ".html" also
        // matches, while mixed case such as ".Htm" sets neither bit.
        if (listing[pos - 1] == (byte) 47) {
            this.flags = (byte) (this.flags | 16);
        } else {
            this.flags = (byte) (this.flags | FLAG_FILE_ALT);
            if (-1 == this.path.lastIndexOf(".htm")) {
                if (-1 == this.path.lastIndexOf(".HTM")) {
                    if (-1 != this.path.lastIndexOf(".hhc")) {
                        this.flags = (byte) (this.flags | FLAG_HHC);
                    } else if (-1 != this.path.lastIndexOf(".HHC")) {
                        this.flags = (byte) (this.flags | FLAG_HHC);
                    }
                } else {
                    this.flags = (byte) (this.flags | FLAG_HTML);
                }
            } else {
                this.flags = (byte) (this.flags | FLAG_HTML);
            }
        }
        // Names starting with "/#" or "/$" get FLAG_SPECIAL, other names starting with '/' get
        // FLAG_ROOT, and names without a leading '/' get FLAG_CONTENT. For example, "/a.htm" ends
        // with flags 8|32|1 = 41.
        if (this.path.charAt(0) == '/') {
            if (this.path.length() <= 1 || (this.path.charAt(1) != '#' && this.path.charAt(1) != '$')) {
                this.flags = (byte) (this.flags | FLAG_ROOT);
            } else {
                this.flags = (byte) (this.flags | FLAG_SPECIAL);
            }
        } else {
            this.flags = (byte) (this.flags | FLAG_CONTENT);
        }
        long value = 0;
        while (true) {
            value = (value << 7) | ((long) (listing[pos] & Byte.MAX_VALUE));
            pos2 = pos + 1;
            if ((listing[pos] & 128) != 128) {
                break;
            }
            pos = pos2;
        }
        // The cursor alternates between pos and pos2 from loop to loop. After the size loop, pos2
        // is one past the last size byte, and that is the value returned.
        this.sectionId = (byte) ((int) value);
        value = 0;
        while (true) {
            value = (value << 7) | ((long) (listing[pos2] & Byte.MAX_VALUE));
            pos = pos2 + 1;
            if ((listing[pos2] & 128) != 128) {
                break;
            }
            pos2 = pos;
        }
        this.offset = (int) value;
        value = 0;
        while (true) {
            value = (value << 7) | ((long) (listing[pos] & Byte.MAX_VALUE));
            pos2 = pos + 1;
            if ((listing[pos] & 128) != 128) {
                break;
            }
            pos = pos2;
        }
        this.size = (int) value;
        return pos2;
    }

    /**
     * Uses the same rule as ByteUtils.parentPath. getFileName, by contrast, returns null rather
     * than "" when the path has no slash.
     */
    public String getDirectory() {
        if (this.path != null) {
            int pos = this.path.lastIndexOf(47);
            if (-1 != pos) {
                return this.path.substring(0, pos);
            }
        }
        return "";
    }

    /**
     * Compares without regard to case. When searchPath is exactly one character longer, its first
     * character is dropped first, so "/Index.htm" matches the path "index.htm". Any other length
     * difference is compared as is, and null on either side gives false.
     */
    public boolean matchesPath(String searchPath) {
        if (this.path == null || searchPath == null) {
            return false;
        }
        if (searchPath.length() - this.path.length() == 1) {
            searchPath = searchPath.substring(1);
        }
        return this.path.equalsIgnoreCase(searchPath);
    }
}
