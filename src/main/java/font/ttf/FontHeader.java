/*
 * Reads the TrueType offset table at the current position as six 16-bit fields in file order,
 * refusing any version other than 1.0 before the table count and directory search values are
 * taken.
 */
package font.ttf;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;

/**
 * TTF 文件头：版本号、表项（tables）数及表目录的查找参数。
 */
public final class FontHeader {
    public int majorVersion;
    public int minorVersion;
    public int numTables;
    public int searchRange;
    public int entrySelector;
    public int rangeShift;

    public void read(DataInput in) throws IOException, FontException {
        majorVersion = 0x07FFFFFFF & in.readShort();
        minorVersion = 0x07FFFFFFF & in.readShort();
        if (majorVersion != 1 || minorVersion != 0) {
            // Major goes in the high 16 bits, so a header with major 2 and minor 0 reports
            // 0x20000.
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT,(majorVersion << 16) | minorVersion);
        }

        numTables = 0x07FFFFFFF & in.readShort();
        searchRange = 0x07FFFFFFF & in.readShort();
        entrySelector = 0x07FFFFFFF & in.readShort();
        rangeShift = 0x07FFFFFFF & in.readShort();
    }
}
