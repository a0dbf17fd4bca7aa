/*
 * Parses a TrueType collection header from the current input position: the 'ttcf' tag in any
 * letter case, a version of 1.0 or 2.0, the font count and one offset per font, then the three
 * DSIG fields for version 2.0. A missing tag throws FontException with ERR_TTC_TAG_EXCEPTION,
 * which FontNameParser treats as the cue to read a plain TTF.
 */
package font.ttf;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

/**
 * TTC 字体集合首部。<br>
 * <p>
 * ttc首部：
 * 4字节，标记 “ttcf”
 * 4字节，版本号：0x00010000 或 0x00020000
 * 4字节，存在于ttc包中ttc字体文件数量
 * 4字节的数组，每个都是一个指向特定ttc字体的TrueType字体文件首部的偏移量（相对于字体文件的起始位置）
 * 当版本号为0x0002 0x0000时，接着是三个额外的值：
 * 4字节，DSIG的标签
 * 4字节，DSIG数据表数据的长度
 * 4字节，DSIG数据表偏移量
 */
public final class TtcHeader {
    public byte[] tag = new byte[4];    //TTC 标签 'ttcf'
    public int version;                 //0x00010000、0x00020000
    public int numFonts;                //TTC 中的字体数
    public long[] tableOffsets;
    public long dsigTag;
    public long dsigLength;
    public long dsigOffset;

    public final boolean isTtcTag() throws IOException {
        return (tag[0] == 't' || tag[0] == 'T') &&
                (tag[1] == 't' || tag[1] == 'T') &&
                (tag[2] == 'c' || tag[2] == 'C') &&
                (tag[3] == 'f' || tag[3] == 'F');
    }

    public boolean read(DataInput in) throws IOException, FontException {
        tag[0] = 0;
        in.readFully(tag);
        if (!isTtcTag()) {
            throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);
        }
        version = in.readInt();
        if (version != 0x00010000 && version != 0x00020000) {
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT,version);
        }
        numFonts = in.readInt();
        // A negative count is thrown as an IOException, not a FontException.
        if (numFonts < 0) {
            throw new IOException("Invalid number of fonts: " + numFonts);
        }
        // 按实际读到的偏移量逐步扩容，避免按文件中声明的数量一次性分配
        long[] offsets = tableOffsets != null ? tableOffsets : new long[0];
        for (int i = 0; i < numFonts; ++i) {
            if (i >= offsets.length) {
                // Capacity doubles from 1 and is capped at numFonts; for 5 fonts the array grows
                // to 1, 2, 4 and then 5 slots.
                int newLength = (int) Math.min((long) numFonts, Math.max(1L, 2L * offsets.length));
                offsets = Arrays.copyOf(offsets, newLength);
                // Published on every growth, so offsets already read stay in tableOffsets if a
                // later readInt fails.
                tableOffsets = offsets;
            }
            offsets[i] = 0x07FFFFFFF & in.readInt();
        }
        // An array left from an earlier, larger read is reused, so its length can exceed numFonts;
        // loops must be bounded by numFonts.
        tableOffsets = offsets;
        if (version == 0x00020000) {
            dsigTag = 0x07FFFFFFF & in.readInt();
            dsigLength = 0x07FFFFFFF & in.readInt();
            dsigOffset = 0x07FFFFFFF & in.readInt();
        }
        // Always true; every failure is reported by an exception.
        return true;
    }
}
