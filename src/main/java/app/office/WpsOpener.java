/*
 * Holds one static DocumentOpener and uses it to open an office document for reading. setOpener
 * must run first: it wraps the given opener, or a new intent-based one when given null, in a
 * ForwardingDocumentOpener. Until then openDocument returns false. openDocument sets read mode, a
 * close broadcast, this app's package and auto-jump. It then looks the book up in the database,
 * inserting it if new or moving it to the front of the order otherwise. Finally it restores the
 * saved percent, zoom and offsets, logs an analytics event and passes the path to the opener.
 */
package app.office;

import android.content.Context;
import android.text.TextUtils;

import app.book.BookFile;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;

public class WpsOpener
{
	public static final int TYPE_WPS = 0;
		
	
	public static DocumentOpener opener;
	

	public static boolean openDocument(String fileName)
	{
		if (opener == null)
		{
			return false;
		}

		if (TextUtils.isEmpty(fileName))
		{
			return false;
		}
		opener.setOpenMode(DocumentOpener.READ_MODE);
		opener.setSendCloseBroad(true);
		opener.setThirdPackage(APP.getPackageName());
		opener.setAutoJump(true);

		// Database lookup is keyed by the file path. A new record takes its storage type from the
		// file extension and its class from the current shelf setting.
		BookItem bkItem = DBAdapter.getInstance().queryBook(fileName);
		if (bkItem == null)
		{
			bkItem = new BookItem(fileName);
			bkItem.mType = BookFile.getStorageType(BookFile.getTypeFromExtension(FILE.getExt(fileName)));
			bkItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
			bkItem.mID = DBAdapter.getInstance().insertBook(bkItem);

		}
		else 
		{
			DBAdapter.getInstance().pushBookToFirstOrder(bkItem.mID);

		}
		opener.setReadPercent(bkItem.mReadPercent);
		opener.setReadZoom(bkItem.mReadZoom);
		opener.setReadOffsetX((int)bkItem.mReadOffsetX);
		opener.setReadOffsetY((int)bkItem.mReadOffsetY);

		BEvent.gaEvent("open_wps", "open_wps", "open_wps", null);
		return opener.openFile(fileName);
	}

	/**
	 * Only TYPE_WPS is handled; any other type returns null.
	 */
	public static DocumentOpener createOpener(int type, Context context)
	{
		DocumentOpener d = null;
		switch (type)
		{
			case TYPE_WPS:
				d = new WpsIntentOpener(context);
				break;

		}

		return d;

	}

	public static void setOpener(DocumentOpener d, Context context)
	{
		if (d == null)
		{
			d = createOpener(TYPE_WPS, context);
		}
		opener = new ForwardingDocumentOpener(d);

	}

	public static DocumentOpener getOpener()
	{
		return opener;
	}

	/**
	 * Suffix test only, case-sensitive and without a leading dot; a null path throws.
	 */
	public static boolean isOfficeFile(String path)
	{
		return path.endsWith("doc")||path.endsWith("docx")||path.endsWith("wps")||path.endsWith("xls")||path.endsWith("xlsx")||path.endsWith("et")
				||path.endsWith("ppt")||path.endsWith("pptx")||path.endsWith("dps");
	}

}
