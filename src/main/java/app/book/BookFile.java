/*
 * Describes one file-system entry for a book list. init fills the fields from a File: directories
 * get their child count as size and leave type unchanged, files get a type code from their
 * extension, a title without that extension and their byte length, and then the pinyin sort key is
 * set. The type field and the TYPE_ constants use the numbering of getTypeFromExtension;
 * getStorageType maps each code into the numbering that getTypeFromPath returns, and the static
 * isOfficeType checks that second numbering. The three nested comparators all put directories
 * before files, then order by modification time, byte length or pinyin key.
 */
package app.book;

import com.torbedor.iReader.JNI.core;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class BookFile implements Serializable
{
  /**
   * Fixed serial id; Java serialization compares it, instead of a computed hash, when reading
   * entries back.
   */
  public static final long serialVersionUID = -856572194359751574L;
  public File file;
  public String title;
  /**
   * Sort key for BookFilePinyinComparator; init fills it from core.getPinYinStr(title) unless a
   * value is passed in.
   */
  public String pinyinName;
  public boolean directory = false;
  public boolean loaded;
  /**
   * After init, the extension without its dot, or the whole name when the name has no dot.
   */
  public String name;
  /**
   * Holds a code from getTypeFromExtension for files; init leaves it unchanged for directories, so
   * a new directory entry keeps 0.
   */
  public int type;
  /**
   * Starts at 1 (STATE_DOWNLOADED) but init sets it to 0; isDownloaded is true only at 1 and
   * isReadyToOpen only at 0.
   */
  public int state = 1;
  public boolean selected;
  public String lastOpenTime;
  /**
   * These codes match getTypeFromExtension's results, e.g. "docx" gives 14 and "mobi" gives 22.
   */
  public static final int TYPE_DOCX = 14;
  public static final int TYPE_WPS = 15;
  public static final int TYPE_XLS = 16;
  public static final int TYPE_XLSX = 17;
  public static final int TYPE_ET = 18;
  public static final int TYPE_PPT = 19;
  public static final int TYPE_PPTX = 20;
  public static final int TYPE_DPS = 21;
  public static final int TYPE_MOBI = 22;
  public static final int STATE_DOWNLOADED = 1;
  public static final int STATE_NOT_DOWNLOADED = 0;
  public static final int TYPE_OTHER = 1;
  public static final int TYPE_CHM = 2;
  public static final int TYPE_HTML = 3;
  public static final int TYPE_TXT = 4;
  public static final int TYPE_UMD = 5;
  public static final int TYPE_IMAGE = 6;
  public static final int TYPE_PDB = 7;
  public static final int TYPE_EBK2 = 8;
  public static final int TYPE_XML = 9;
  public static final int TYPE_EPUB = 10;
  public static final int TYPE_EBK3 = 11;
  public static final int TYPE_PDF = 12;
  public static final int TYPE_DOC = 13;
  /**
   * Byte length for a file, number of children for a directory.
   */
  public long size;
  public boolean hidden;
  /** already a book of the shelf */
  public boolean onShelf;

  /**
   * Case-sensitive exact match on an extension given without its dot, so "doc" is true but "DOC"
   * or ".doc" is false; it accepts more extensions than the type codes cover, such as "csv" and
   * "dotx".
   */
  public static boolean isOfficeFile(String extension)
  {
    return (extension.equals("doc")) || (extension.equals("docx")) || (extension.equals("wps")) || (extension.equals("wpt")) || (extension.equals("dot")) || (extension.equals("dotx")) || (extension.equals("xls")) || (extension.equals("xlsx")) || (extension.equals("xltx")) || (extension.equals("xlt")) || (extension.equals("et")) || (extension.equals("ett")) || (extension.equals("csv")) || (extension.equals("xlsm")) || (extension.equals("xlsb")) || (extension.equals("ppt")) || (extension.equals("pptx")) || (extension.equals("potx")) || (extension.equals("pot")) || (extension.equals("ppsx")) || (extension.equals("pps")) || (extension.equals("dps")) || (extension.equals("dpt"));
  }

  /**
   * True only at state 1; an entry after init has state 0 and reads false until state is changed.
   */
  public boolean isDownloaded()
  {
    return this.state == 1;
  }

  /**
   * Checks codes 13 to 21, doc through dps in the numbering of the type field.
   */
  public boolean isOfficeTypeAlt()
  {
    return (this.type == 13) || (this.type == 14) || (this.type == 15) || (this.type == 16) || (this.type == 17) || (this.type == 18) || (this.type == 19) || (this.type == 20) || (this.type == 21);
  }

  public final boolean isCategoryTen()
  {
    return this.type == 10;
  }

  public boolean isCategoryTwo()
  {
    return this.type == 2;
  }

  public static boolean isCategoryThree(int type)
  {
    return type == 3;
  }

  public boolean isEpub()
  {
    return this.type == 5;
  }

  public int getType()
  {
    return this.type;
  }

  public boolean isNotDirectory()
  {
    return this.directory == false;
  }

  public String getAbsolutePath()
  {
    // A missing file gives an empty path, which getParentPath then turns into an empty parent.
    if (this.file == null)
      return "";
    return this.file.getAbsolutePath();
  }

  public boolean isCategoryFour()
  {
    return this.type == 4;
  }

  public String getTitle()
  {
    return this.title;
  }

  public final boolean isCategorySix()
  {
    return this.type == 6;
  }

  /**
   * 12 is the pdf code in both numberings this class uses.
   */
  public boolean isCategoryTwelve()
  {
    return this.type == 12;
  }

  /**
   * Maps a path's extension straight into the numbering getStorageType produces, e.g. "a.txt"
   * gives 1 and "b.html" gives 4, matching getStorageType(4) and getStorageType(3).
   */
  public static int getTypeFromPath(String path)
  {
    File bookFile = new File(path);
    String extension = bookFile.getName();
    // With no dot the whole lowercased name is tested, so "README" falls through to 11.
    int dot = extension.lastIndexOf('.');
    if (-1 != dot)
      extension = extension.substring(dot + 1);
    extension = extension.toLowerCase();
    if ((extension.equalsIgnoreCase("htm")) || (extension.equalsIgnoreCase("html")))
      return 4;
    if (extension.equalsIgnoreCase("chm"))
      return 3;
    if ((extension.equalsIgnoreCase("txt")) || (extension.equalsIgnoreCase("text")))
      return 1;
    if (extension.equalsIgnoreCase("epub"))
      return 5;
    if (extension.equalsIgnoreCase("ebk2"))
      return 8;
    if (extension.equalsIgnoreCase("pdf"))
      return 12;
    if (extension.equals("doc"))
      return 14;
    if (extension.equals("docx"))
      return 15;
    if (extension.equals("wps"))
      return 16;
    if (extension.equals("xls"))
      return 17;
    if (extension.equals("xlsx"))
      return 18;
    if (extension.equals("et"))
      return 19;
    if (extension.equals("ppt"))
      return 20;
    if (extension.equals("pptx"))
      return 21;
    if (extension.equals("dps"))
      return 22;
    if (extension.equals("mobi"))
      return 25;
    // For ebk3 the result depends on the file name: one containing "oo" gives 10; any other, with
    // or without "ff", gives 9.
    if (extension.equalsIgnoreCase("ebk3"))
    {
      String fileName = bookFile.getName().toLowerCase();
      if (fileName.indexOf("oo") >= 0)
        return 10;
      if (fileName.indexOf("ff") >= 0)
        ;
      return 9;
    }
    return 11;
  }

  public boolean isCategoryThreeAlt()
  {
    return this.type == 3;
  }

  public boolean isDirectory()
  {
    return this.directory;
  }

  /**
   * Sets state to 0 before anything else, then fills fields by kind. Example: "novel.part1.txt"
   * gives type 4, name "txt", title "novel.part1"; "README" gives type 1 with name and title
   * "README". Any exception, such as from a null bookFile, is printed and swallowed, leaving only
   * the fields set so far.
   */
  public void init(File bookFile, String pinyin)
  {
    try
    {
      this.state = 0;
      this.file = bookFile;
      if (this.file.isDirectory())
      {
        this.directory = true;
        File[] children = this.file.listFiles();
        // listFiles returns null when the directory can't be listed; size then keeps its earlier
        // value.
        if (children != null)
          this.size = children.length;
        this.title = this.file.getName();
      }
      else
      {
        this.directory = false;
        String extension = this.file.getName();
        int dot = extension.lastIndexOf('.');
        if (-1 != dot)
          extension = extension.substring(dot + 1);
        this.type = getTypeFromExtension(extension);
        this.name = extension;
        String fileName = this.file.getName();
        this.title = fileName;
        int titleEnd = fileName.lastIndexOf(".");
        this.title = titleEnd >= 0 ? fileName.substring(0, titleEnd) : fileName;
        this.size = this.file.length();
      }
      // A passed pinyin is used as is; null asks core.getPinYinStr to derive one from the title.
      if (pinyin == null)
        this.pinyinName = core.getPinYinStr(this.title);
      else
        this.pinyinName = pinyin;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Lowercases first, so "PDF" gives 12; unknown extensions give 1 (TYPE_OTHER).
   */
  public static int getTypeFromExtension(String extension)
  {
    String lower = extension.toLowerCase();
    if ((lower.equals("txt")) || (lower.equals("text")))
      return 4;
    if (lower.equals("ebk3"))
      return 11;
    if (lower.equals("epub"))
      return 10;
    if (lower.equals("umd"))
      return 5;
    if (lower.equals("pdf"))
      return 12;
    if (lower.equals("doc"))
      return 13;
    if (lower.equals("docx"))
      return 14;
    if (lower.equals("wps"))
      return 15;
    if (lower.equals("xls"))
      return 16;
    if (lower.equals("xlsx"))
      return 17;
    if (lower.equals("et"))
      return 18;
    if (lower.equals("ppt"))
      return 19;
    if (lower.equals("pptx"))
      return 20;
    if (lower.equals("dps"))
      return 21;
    if ((lower.equals("jpg")) || (lower.equals("png")) || (lower.equals("gif")) || (lower.equals("bmp")) || (lower.equals("jpeg")))
      return 6;
    if ((lower.equals("htm")) || (lower.equals("html")))
      return 3;
    if (lower.equals("chm"))
      return 2;
    if ((lower.equals("pdb")) || (lower.equals("prc")))
      return 7;
    if ((lower.equals("xml")) || (lower.equals("xhtml")))
      return 9;
    if (lower.equals("ebk2"))
      return 8;
    if (lower.equals("mobi"))
      return 22;
    return 1;
  }

  /**
   * Converts a type-field code into getTypeFromPath's numbering: 4 (txt) gives 1, 10 (epub) gives
   * 5, 22 (mobi) gives 25; codes with no case, such as 1, 6, 7 and 9, give 11.
   */
  public static int getStorageType(int type)
  {
    int result;
    switch (type)
    {
    default:
      result = 11;
      break;
    case 5:
      result = 2;
      break;
    case 10:
      result = 5;
      break;
    case 11:
      result = 9;
      break;
    case 8:
      result = 8;
      break;
    case 4:
      result = 1;
      break;
    case 3:
      result = 4;
      break;
    case 2:
      result = 3;
      break;
    case 13:
      result = 14;
      break;
    case 14:
      result = 15;
      break;
    case 12:
      result = 12;
      break;
    case 15:
      result = 16;
      break;
    case 16:
      result = 17;
      break;
    case 17:
      result = 18;
      break;
    case 18:
      result = 19;
      break;
    case 19:
      result = 20;
      break;
    case 20:
      result = 21;
      break;
    case 21:
      result = 22;
      break;
    case 22:
      result = 25;
    }
    return result;
  }

  /**
   * True only for a non-directory entry whose state is 0, the value init sets.
   */
  public boolean isReadyToOpen()
  {
    if (this.state == 0)
      return isNotDirectory();
    return false;
  }

  public int getStorageType()
  {
    return getStorageType(getType());
  }

  public BookFile()
  {
  }

  /**
   * Builds through init with no pinyin, so the key is derived from the title.
   */
  public BookFile(File bookFile)
  {
    init(bookFile, null);
    this.loaded = false;
  }

  /**
   * Keeps everything up to and including the last '/', e.g. "/sdcard/books/a.txt" gives
   * "/sdcard/books/"; a path with no '/' gives "".
   */
  public String getParentPath()
  {
    String path = getAbsolutePath();
    return path.substring(0, path.lastIndexOf("/") + 1);
  }

  public static boolean isCategoryFour(int type)
  {
    return type == 4;
  }

  /**
   * Checks codes 14 to 22, doc through dps in the numbering of getStorageType and getTypeFromPath.
   */
  public static boolean isOfficeType(int type)
  {
    return (type == 14) || (type == 15) || (type == 16) || (type == 17) || (type == 18) || (type == 19) || (type == 22) || (type == 21) || (type == 20);
  }

  public static boolean isCategoryTwelve(int type)
  {
    return type == 12;
  }

  /**
   * Directories first, then newest lastModified first; both entries need a non-null file.
   */
  public static class BookFileDateComparator
    implements Comparator<BookFile>
  {
    @Override
    public int compare(BookFile first, BookFile second)
    {
      long firstModified = first.file.lastModified();
      long secondModified = second.file.lastModified();
      if ((first.isDirectory()) && (!second.isDirectory()))
        return -1;
      if ((second.isDirectory()) && (!first.isDirectory()))
        return 1;
      if (firstModified < secondModified)
        return 1;
      if (firstModified > secondModified)
        return -1;
      return 0;
    }
  }

  /**
   * Directories first, then smaller file.length() first; equal lengths compare as 0.
   */
  public static class BookFileNameComparator
    implements Comparator<BookFile>
  {
    @Override
    public int compare(BookFile first, BookFile second)
    {
      long firstLength = first.file.length();
      long secondLength = second.file.length();
      if ((first.isDirectory()) && (!second.isDirectory()))
        return -1;
      if ((second.isDirectory()) && (!first.isDirectory()))
        return 1;
      if (firstLength > secondLength)
        return 1;
      if (firstLength < secondLength)
        return -1;
      return 0;
    }
  }

  /**
   * Directories first, then String.compareTo on pinyinName, which orders by UTF-16 code unit and
   * is case-sensitive.
   */
  public static class BookFilePinyinComparator
    implements Comparator<BookFile>
  {
    @Override
    public int compare(BookFile first, BookFile second)
    {
      if ((first.isDirectory()) && (!second.isDirectory()))
        return -1;
      if ((second.isDirectory()) && (!first.isDirectory()))
        return 1;
      // A null pinyin sorts before any non-null pinyin; two nulls compare as equal.
      if (first.pinyinName == null)
        return second.pinyinName == null ? 0 : -1;
      if (second.pinyinName == null)
        return 1;
      return first.pinyinName.compareTo(second.pinyinName);
    }
  }
}
