/*
 * Returns the first non-empty name ID 1 string of a single TrueType font: it reads the offset
 * table from the start of the file, finds the name table in the directory and walks its records.
 * It has no collection handling, no cancellation and no maxp read, and it leaves the file open in
 * the file field until close() is called.
 */
package font.ttf;

import com.torbedor.iReader.read.Font.FontException;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {
    //nameid
    // 1 - font family name
    // 2 - font subfamily name  like 常规
    // 3 - font full unique name
    // 4 - font full name like 华康标题黑
    // 5 - font version name    like Version 4.00
    // 6 - PostScript name      like DFBaoTiS2-W7-WIN-NBP-HK

    public RandomAccessFile file;

    public NameRecord nameRecord = new NameRecord();
    public FontHeader fontHeader = new FontHeader();
    public TableRecord tableRecord = new TableRecord();
    public NameTableHeader nameTableHeader = new NameTableHeader();

    /**
     * Errors on close are ignored and the field is always nulled, so a second call, or a call
     * before any read, does nothing.
     */
    public final void close() {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
        } finally {
            file = null;
        }
    }

    /**
     * 根据指定字体文件的路径，解析并返回字体名称
     *
     * @param ttfPath ttf字体文件路径
     * @return 字体名称，未找到时为null
     * @throws FontException
     */
    public String readFontName(String ttfPath) throws FontException {
        try {
            file = new RandomAccessFile(ttfPath, "r");
            fontHeader.read(file);
            //读取表信息
            boolean found = false;
            for (int i = 0; i < fontHeader.numTables; ++i) {
                tableRecord.readRecord(file);
                if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N')
                        && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                        && (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M')
                        && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')) {
                    found = true;
                    break;
                }
            }
            //没有nameTable
            if (!found) {
                return null;
            }
            //已经跳转到nametable起始位置
            file.seek(tableRecord.offset);
            nameTableHeader.read(file);

            //读取文件名称 ，起始文件名为tableRecord.offset+nameTableHeader.stringOffset
            byte[] nameBuf = new byte[128];
            for (int i = 0; i < nameTableHeader.count; ++i) {
                nameRecord.read(file);
                //在nameid为1的里面找fontfamilyname
                if (1 == nameRecord.nameId) {
                    long fp2 = file.getFilePointer();
                    // Same addressing as in FontNameParser: table offset plus stringOffset plus
                    // the record's own offset.
                    file.seek(tableRecord.offset + nameTableHeader.stringOffset + nameRecord.offset);
                    if (nameRecord.length > nameBuf.length) {
                        nameBuf = new byte[nameRecord.length];
                    }

                    // A string running past the end of the file throws EOFException, which is
                    // turned into FontException below.
                    file.readFully(nameBuf, 0, nameRecord.length);
                    String nameTableStr = new String(nameBuf, 0, nameRecord.length, nameRecord.getCharset());
                    if (nameTableStr.length() > 0) {
                        return nameTableStr;
                    }
                    // An empty string sends the pointer back to the record array so the search
                    // continues.
                    file.seek(fp2);
                }
            }
        } catch (IOException e) {
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        }
        return null;
    }
}
