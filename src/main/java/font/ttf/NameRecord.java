package font.ttf;

import java.io.DataInput;
import java.io.IOException;

/**
 * 命名记录.<br>
 * name table 包一个字体的很多元信息.
 * 对我们有用的有字体名名，版权信息，默认语言版本等.
 * 具体含义请参考TT官方文档或百度。
 */
public final class NameRecord {
    public int platformId; // Platform identifier.
    public int encodingId; // Platform-specific encoding identifier.
    public int languageId; // Language identifier.
    public int nameId;     // Name identifiers. 具体含义请参考TT官方文档或百度
    public int length;     // Name string length in bytes.
    public int offset;     // Name string offset   in bytes from start of string storage.

    public void read(DataInput in) throws IOException {
        platformId = in.readUnsignedShort();
        encodingId = in.readUnsignedShort();
        languageId = in.readUnsignedShort();
        nameId = in.readUnsignedShort();
        length = in.readUnsignedShort();
        offset = in.readUnsignedShort();
    }

    /**
     *  取得字体文本的字符集。
     *  若平台id为1则为“ISO-8859-1”。
     *  否则为UTF-16BE
     */
    public final String getCharset() {
        return 1 == platformId ? "ISO-8859-1" : "UTF-16BE";
    }
}
