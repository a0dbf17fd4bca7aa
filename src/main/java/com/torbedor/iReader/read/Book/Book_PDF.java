/*
 * Wraps a BookItem as a PDF book, passing most getters and setters straight to its fields, and
 * builds per-book storage paths under the PDF directory. Every forwarding method needs bookItem to
 * be non-null; convertFrom is where it gets set. toBookItem stamps the item's type and fills in a
 * missing cover path before handing it back.
 */
package com.torbedor.iReader.read.Book;

import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;

import java.io.File;

public class Book_PDF {
	public long addedTime;
	public BookItem bookItem;
	
	public String tag;

	public Book_PDF() {
		
	}
	
	public static Book_PDF convertFrom(String fullfilePath, BookItem bookItem) {
		Book_PDF pdf = new Book_PDF();
		pdf.bookItem = bookItem;
		
		return pdf;
	}
	
	
	public boolean setCoverOnImageView(ImageView iv) {
		return true;
	}
	
	/**
	 * 返回该书中指定页指定chapterid的批注信息所对应的绘画数据文件地址
	 */
	public static String getAnnotationDrawingDataPath(Book_PDF pdfBook, int pageIndex, int chapterId) {
		// Example: book "a.pdf", chapter 3, page 7 gives
		// <pdfDir>anno/a.pdf_3/drawing/anno_7.scov2. The folder is created as a side effect, and
		// the result of mkdirs is ignored.
		String parentPath = PATH.getPdfDir() + "anno/" + pdfBook.getBookName() + "_" + chapterId + "/drawing/";
		File parent = new File(parentPath);
		if (!parent.isDirectory() || !parent.exists()) {
			parent.mkdirs();
		}
		
		return parentPath + "anno_" + pageIndex + ".scov2";
	}
	
	/**
	 * 返回该书中指定页指定chapterid的缩略图数据路径
	 */
	public static String getThumbPath(Book_PDF pdfBook, int pageIndex, int chapterId) {
		// Built like the annotation path, e.g. <pdfDir>pagethumbs/a.pdf_3/thumb_7.scov, and the
		// folder is created the same way.
		String parentPath = PATH.getPdfDir() + "pagethumbs/" + pdfBook.getBookName() + "_" + chapterId + "/";
		File parent = new File(parentPath);
		if (!parent.isDirectory() || !parent.exists()) {
			parent.mkdirs();
		}
		
		return parentPath + "thumb_" + pageIndex + ".scov";
	}
	
	public long getAddedTime() {
		return addedTime;
	}

	/**
	 * 获取书名
	 * @return 书名，如：心理的分析
	 */
	public String getBookName() {
		return bookItem.mName;
	}

	/**
	 * 返回移除pdf后缀的书名
	 */
	public String getBookNameWithoutLastfix() {
		String name = getBookName();
		// The search is case-insensitive and uses the last match, so "x.PDF" gives "x", and
		// "a.pdfnotes" gives "a".
		int lastFixStartIndex = name.toLowerCase().lastIndexOf(".pdf");
		if (lastFixStartIndex < 0) {
			return name;
		} else {
			return name.substring(0, lastFixStartIndex);
		}
	}

	/**
	 * 获取书的存储地址
	 * @return 书的存储地址
	 */
	public String getBookPath() {
		return bookItem.mFile;
	}

	/**
	 * 获取封面图片路径
	 * @return 封面图片路径
	 */
	public String getCoverPath() {
		return bookItem.mCoverPath;
	}

	/**
	 * 返回书的存储地址作为书籍标识
	 * @return 书籍标识
	 */
	public String getFileIdentity() {
		// Identity and path share mFile, so setFileIdentity and setBookPath overwrite each other.
		return bookItem.mFile;
	}

	/**
	 * 书的最后页码  readPercent字段 最后观看的pdf页码
	 * @return 最后页码
	 */
	public int getLastPageIndex() {
		// The read-percent field holds the page index here; the cast drops any fraction.
		return (int)bookItem.mReadPercent;
	}

	/**
	 * 获取最后阅读时间
	 * @return 最后阅读时间（时间戳） readTime字段
	 */
	public long getLastReadedTime() {
		return bookItem.mReadTime;
	}

	public String getPinyinCode() {
			return bookItem.getPinYin();
	}

	public String getTag() {
		return tag;
	}

	public void setAddedTime(long addedTime) {
		this.addedTime = addedTime;
	}

	public void setBookName(String name) {
			bookItem.mName = name;
	}

	public void setBookPath(String bookPath) {
		bookItem.mFile = bookPath;
	}

	public void setCoverPath(String coverPath) {
		bookItem.mCoverPath = coverPath;
	}


	/**
	 * 设置该文件的标识
	 * @param fileIdentity
	 */
	public void setFileIdentity(String fileIdentity) {
		bookItem.mFile = fileIdentity;
	}

	/**
	 * 设置最后一次看到的位置信息
	 * @param pageIndex 页码编号
	 */
	public void setLastPageIndex(int pageIndex) {
			bookItem.mReadPercent = pageIndex;
	}
	
	public void setLastReadedTime(long lastReadedTime) {
		bookItem.mReadTime = lastReadedTime;
	}

	public void setPinyinCode(String UID) {
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public BookItem toBookItem() {
		bookItem.mType = 12;
		if (bookItem.mCoverPath == null || "".equals(bookItem.mCoverPath)) {
			// When the cover path is null or empty, it is derived from the book's file path; the
			// same BookItem is changed in place and returned.
			bookItem.mCoverPath = PATH.getCoverImageByName(getBookPath());
		}
 		return bookItem;
	}
	
}
