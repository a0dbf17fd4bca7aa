/*
 * Describes one local file: the serializable fields keep its type constant, absolute path, size,
 * modification time and a name-derived sort string, while transient fields such as name, selected,
 * state, tag, locked and sortKey hold screen state that is dropped on serialization. initFromFile
 * fills path, name, fileType and pinyin from a java.io.File, and getFileTypeCode translates the
 * TYPE_ constants into a separate numbering.
 */
package app.localfiles;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import app.book.BookFile;

import java.io.File;
import java.io.Serializable;

/**
 * 本地book实体
 *
 */
public final class FileEntry implements Serializable
{
	/**
	 * Fixed so serialized entries stay readable while the non-transient fields stay compatible.
	 */
	public static final long serialVersionUID = 6684529284334181044L;

	public static final transient int TYPE_FOLDER = 1;
	public static final transient int TYPE_CHM = 2;
	public static final transient int TYPE_TXT = 3;
	public static final transient int TYPE_DOC = 4;
	public static final transient int TYPE_UMD = 5;
	public static final transient int TYPE_PPT = 6;
	public static final transient int TYPE_XLS = 7;
	public static final transient int TYPE_EBK = 8;
	public static final transient int TYPE_DOCX = 9;
	public static final transient int TYPE_EPUB = 10;
	public static final transient int TYPE_ZIP = 11;
	public static final transient int TYPE_PDF = 12;
	public static final transient int TYPE_UNKNOWN = 0;

	public transient boolean selected;

	/**
	 * 文件类型
	 */
	public int fileType;

	/**
	 * 名称
	 */
	public transient String name;

	/**
	 * 文件绝对路径
	 */
	public String path = "";

	public long size;
	
	public long lastModified;

	/**
	 * 拼音名称
	 */
	public String pinyin;

	public transient int state = 0;

    public boolean isPdf() 
    {
        return fileType == TYPE_PDF;
    }

	/**
	 * 文件格式的编码
	 *
	 * @return
	 */
	public int getFileTypeCode() 
	{
		// 11 is the result for any type without its own branch, e.g. TYPE_FOLDER or TYPE_PPT;
		// TYPE_DOC (4) gives 1 and TYPE_PDF (12) keeps 12.
		int code = 11;

		if (TYPE_CHM == fileType) 
			code = 3;
		else if (TYPE_TXT == fileType) 
			code = 4;
		else if (TYPE_DOC == fileType) 
			code = 1;
		else if (TYPE_UMD == fileType) 
			code = 2;
		else if (TYPE_EPUB == fileType) 
			code = 5;
        else if (TYPE_EBK == fileType)
            code = 8;
        else if (TYPE_EBK == fileType)
            code = 8;
		else if (TYPE_ZIP == fileType) 
			code = 9;
		else if (TYPE_PDF == fileType) 
			code = 12;
		return code;
	}

	public transient String tag = "";

	public transient boolean locked;

	public boolean isMarked() 
	{
		// Only state 1 counts as marked; the default 0 does not.
		return state == 1;
	}

	/**
	 * 是否为chm格式
	 */
	public boolean isChm()
	{
		return fileType == TYPE_CHM;
	}

	/**
	 * 是否为txt格式
	 */
	public boolean isTxt() 
	{
		return fileType == TYPE_TXT;
	}

	public boolean isHidden() 
	{
		return locked;
	}

	/**
	 * 取文件所在目录
	 */
	public String getParentPath() 
	{
		// Keeps everything up to and including the last slash, so "/sdcard/books/a.txt" gives
		// "/sdcard/books/"; with no slash lastIndexOf is -1 and the result is the empty string.
		return path.substring(0, path.lastIndexOf("/") + 1);
	}
	
	public transient int sortKey;

	/**
	 * 根据文件初始化其它参数
	 * 
	 * @param mFile
	 *            文件对象
	 */
	public void initFromFile(final File mFile) 
	{
		// 空文件不处理
		if (mFile == null) 
			return;

		try 
		{
			// Fields are assigned in order, so if a later step throws, the values set before it
			// stay and the rest keep their old values; the exception is only printed.
			path = mFile.getAbsolutePath();

			name = FILE.getName(path);
			String ext = FILE.getExt(name);
			String nameNoPostfix = FILE.getNameNoPostfix(path);

			fileType = BookFile.getTypeFromExtension(ext);

			// 转换为拼音编码
			pinyin = core.getPinYinStr(nameNoPostfix);

		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
