/*
 * Describes one chapter's page list, its identifiers and a completion status, and each PageInfo
 * points back to its owner. Reads and writes of pages lock on the list itself. getPages hands out
 * the live list, so a caller that iterates it is outside that lock unless it takes it too.
 */
package app.book2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterPages implements Serializable
{
	public static final long serialVersionUID = -1568895612435265052L;
	public int status;
	public String chapterName;
	public String chapterId;
	public String bookId;
	public int chapterIndex;
	public String cachePath;
	public int pageTotal;
	public String bookName;
	public String epubUrl;
	public int readType;
	public List<PageInfo> pages = new ArrayList<PageInfo>();

	public int countPages()
	{
		synchronized (pages)
		{
			return pages.size();
		}
	}

	public List<PageInfo> getPages()
	{
		synchronized (pages)
		{
			return pages;
		}
	}

	public boolean isComplete()
	{
		// Status 2 is the complete state that markComplete sets.
		return status == 2;
	}

	public void markComplete()
	{
		status = 2;
	}

	public void addPage(PageInfo info)
	{
		synchronized (pages)
		{
			int size = pages.size();
			// Pages are unique by pageNumber: a page whose number is already present is ignored,
			// so repeated adds keep the first one.
			for (int i = 0; i < size; i++)
			{
				if (pages.get(i).pageNumber == info.pageNumber)
					return;
			}
			pages.add(info);
		}

	}

	public PageInfo getPage(int pageIndex)
	{
		synchronized (pages)
		{
			// Looks up by list position, not by pageNumber; positions outside the list return
			// null.
			return pageIndex >= pages.size() || pageIndex < 0 ? null : pages.get(pageIndex);
		}
	}

	/***************************************************************************************************************** 图片信息类 *****************************************************************************************************************/
	public static class PageInfo
	{
		public ChapterPages owner;
		public int pageNumber;
		public String localPath;
		public String url;
		public int quality;
		public int width;
		public int height;
		public int length;

		public int offset;
		public int size;

		public PageInfo(ChapterPages chapterPages)
		{
			this.owner = chapterPages;
		}

		public boolean isOversized()
		{
			return size >= 2000;
		}

		public int getBlockSize()
		{
			return 1000;
		}
	}
}
