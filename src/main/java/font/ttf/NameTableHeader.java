package font.ttf;

import java.io.DataInput;
import java.io.IOException;

/**
 * 名称表头
 * 写死的东西，啥也不说，说什么也不对，要问 ，请参考TT字体官方文档或 百度
 */
public final class NameTableHeader {
    public int format;      // Format selector (=0).
    public int count;       // Number of name records.
    public int stringOffset;// Offset to start of string storage (from start of table).

    public void read(DataInput in) throws IOException {
        format = 0x07FFFFFFF & in.readShort();
        count = in.readUnsignedShort();
        stringOffset = in.readUnsignedShort();
    }

}
