/*
 * Extracts a display name from a TrueType file or collection, plus the glyph count from its maxp
 * table. readFontName opens the file and tries it as a TTC, passing each member font through
 * readNameTable; when the collection tag is absent it reads the file as a single TTF instead.
 * readNameTable scans the table directory and then the name records, preferring a Chinese
 * (language 2052) name ID 1 string over the first other one. The header and record objects, the
 * open file and numGlyphs are fields reused by every call, and the cancelled flag is polled inside
 * each loop.
 */
package font.ttf;

import android.text.TextUtils;

import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 读取字体文件字体名称.<br>
 * 简单来说就是从字体文件中读取nameid为1的行。
 * 字体各个name说明详见{@link NameRecord}.
 * <p>字库文件说明详见TTF或SFNT.
 *
 * @see NameRecord
 */
public final class FontNameParser {
    /**
     * Sentinel for numGlyphs meaning no maxp table was read.
     */
    public static final int notFound = -1;

    /**
     * 1 - font family name
     * 2 - font subfamily name  like 常规
     * 3 - font full unique name
     * 4 - font full name like 华康标题黑
     * 5 - font version name    like Version 4.00
     * 6 - PostScript name      like DFBaoTiS2-W7-WIN-NBP-HK
     */
    public static int
            copyrightNameId = 0,        //版权
            familyNameId = 1,           //字体家族名称
            subfamilyNameId = 2,        //子族名称
            uniqueIdNameId = 3,
            fullNameId = 4,             // 字体的标准名称，如"黑体"，"Arial"...
            versionNameId = 5,          //字体文件版本，如"Version 5.01"
            postScriptNameId = 6,
            typographicFamilyNameId = 7,
            manufacturerNameId = 8,     //字体生产厂商
            designerNameId = 9,         //字体设计师
            descriptionNameId = 10,
            vendorUrlNameId = 11,       //字体开发商链接
            designerUrlNameId = 12,     //字体设计师链接
            curveTypeId = 13;


    /**
     * Set from the maxp table of the last font readNameTable reached, and reset to notFound at the
     * start of each readFontName.
     */
    public int numGlyphs = notFound;  //字形数量

    /**
     * 字库解析状态. true表示需要停止
     */
    public boolean cancelled;

    /**
     * Scratch objects overwritten by each read, so one instance should parse one file at a time.
     */
    public TtcHeader ttcHeader = new TtcHeader();
    public NameRecord nameRecord = new NameRecord();
    public FontHeader fontHeader = new FontHeader();
    public TableRecord tableRecord = new TableRecord();
    public NameTableHeader nameTableHeader = new NameTableHeader();
    public RandomAccessFile file;

    public boolean hasNumGlyphs() {
        return (numGlyphs != notFound);
    }

    public long getNumGlyphs() {
        return numGlyphs;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    /**
     * 根据指定字体文件的路径，解析并返回字体名称
     * @param fontPath File path of font file.
     * @return 字体名称，未找到或解析失败时为null
     * @throws FontException
     */
    public String readFontName(String fontPath) throws FontException {
        // Cleared first so a count from an earlier file is not reported if this one has no maxp
        // table.
        numGlyphs = notFound;
        String fontName;
        try {
            String tempv = fontPath.toLowerCase();
            // .tmp files are refused before opening, and .otf files are not parsed at all: their
            // name is the file name without its suffix.
            if (tempv.endsWith(".tmp")) {
                throw new FontException();
            } else if (tempv.endsWith(".otf")) {
                return FILE.getNameNoPostfix(fontPath);
            }
            file = new RandomAccessFile(fontPath, "r");
            try {
                //先按ttc读取
                ttcHeader.read(file);
                //依次读取各字体，返回第一个取到的名称
                for (int i = 0; i < ttcHeader.numFonts && !isCancelled(); ++i) {
                    // Each offset points at one member font's offset table, which is where
                    // readNameTable expects the file pointer; the first member that yields a name
                    // wins.
                    file.seek(ttcHeader.tableOffsets[i]);
                    fontName = readNameTable();
                    if (fontName != null) {
                        return fontName;
                    }
                }
            } catch (FontException e) {
                //尝试一下纯粹的.ttf
                if (e.getErrCode() == FontException.ERR_TTC_TAG_EXCEPTION) {
                    // The TTC attempt consumed the first four bytes, so rewind to where a plain
                    // TTF's version field starts.
                    file.seek(0);
                    return readNameTable();
                } else {
                    throw e;
                }
            }
        } catch (IOException e) {
            // I/O failures, including a negative font count from TtcHeader, surface as
            // FontException with ERR_IO_EXCEPTION.
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        } catch (OutOfMemoryError ignored) {
            // 解析失败时返回null
        } catch (Exception ex) {
            // 解析失败时返回null
        } finally {
            // Runs on every exit, including the early returns above, so the file is handed to
            // FILE.close each time.
            FILE.close(file);
        }
        return null;
    }

    /**
     * 文件指针从TTF的版本号开始
     *
     * @return 字体家族名称，未找到时为null
     * @throws IOException
     * @throws FontException
     */
    private String readNameTable() throws IOException, FontException {
        long offsetMaxp = -1;
        long offsetName = -1;
        String fontFamilyName = null;
        fontHeader.read(file);
        //读取表信息
        for (int i = 0; i < fontHeader.numTables && !isCancelled(); ++i) {
            // Entries are read back to back; the loop stops at the name entry, so maxp is seen
            // only if it is listed earlier, and tableRecord keeps the name entry's offset for use
            // below.
            tableRecord.readRecord(file);
            //寻找maxp offset
            if ((tableRecord.tag[0] == 'm' || tableRecord.tag[0] == 'M')
                    && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'x' || tableRecord.tag[2] == 'X')
                    && (tableRecord.tag[3] == 'p' || tableRecord.tag[3] == 'P')) {
                offsetMaxp = tableRecord.offset;
            }
            //寻找name table offset
            if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N')
                    && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M')
                    && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')) {
                offsetName = tableRecord.offset;
                break;
            }
        }

        //没有nameTable
        if (offsetName == -1) {
            // No name table means no name, and numGlyphs keeps whatever value it already had.
            return null;
        }

        //先找到该字体的字符数
        if (offsetMaxp != -1) {
            // maxp starts with a 4-byte version, followed by the 16-bit glyph count.
            file.seek(offsetMaxp);
            //version
            file.readInt();
            numGlyphs = file.readUnsignedShort();
        }

        //已经跳转到nametable起始位置
        file.seek(offsetName);
        nameTableHeader.read(file);

        //读取文件名称 ，起始文件名为tableRecord.offset+nameTableHeader.stringOffset
        byte[] nameBuf = new byte[128];
        for (int i = 0; i < nameTableHeader.count && !isCancelled(); ++i) {
            nameRecord.read(file);

            if (1 == nameRecord.nameId) {
                //在nameid为1的里面找fontfamilyname
                long fp2 = file.getFilePointer();
                //该记录字符串在文件中的位置
                long index = tableRecord.offset + nameTableHeader.stringOffset + nameRecord.offset;
                // Strings are addressed from the name table start: a table at 1000 with
                // stringOffset 200 and record offset 16 puts the string at byte 1216.
                file.seek(index);
                int len = nameRecord.length;
                if (len > nameBuf.length) {
                    // The buffer only grows, from 128 bytes up to the largest record length met.
                    nameBuf = new byte[len];
                }
                //中文
                if (nameRecord.length > 0 && nameRecord.languageId == 2052) {
                    String name;
                    file.readFully(nameBuf, 0, nameRecord.length);
                    name = new String(nameBuf, 0, nameRecord.length, nameRecord.getCharset());
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
                // Otherwise the first non-empty name ID 1 string is kept as a fallback while the
                // scan keeps looking for a Chinese one.
                if (fontFamilyName == null && nameRecord.length > 0) {
                    String name;
                    file.readFully(nameBuf, 0, nameRecord.length);
                    name = new String(nameBuf, 0, nameRecord.length, nameRecord.getCharset());
                    if (!TextUtils.isEmpty(name)) {
                        fontFamilyName = name;
                    }
                }
                // Restore the pointer to just after this record so the next NameRecord is read
                // from the record array, not from string storage.
                file.seek(fp2);
            }
        }

        // Null when no name ID 1 record had text.
        return fontFamilyName;
    }
}
