/*
 * Holds one list section's chapters, unique by index, and splits them into rows of pageSize, the
 * cartoon column count read once when the group is built. GroupAdapter uses getPageCount and
 * getPage as its children, and the item methods for labels, selection and moves between groups.
 */
package app.cartoon;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.book2.CartoonBookUtil;
import app.download.PageInfo;

public class DownloadGroup {
	public int type;
	public ArrayList<PageInfo> items;
	public final int pageSize = CartoonBookUtil.getCartoonColumnCount(APP.getAppContext());

	public DownloadGroup(int type) {
		this.type = type;
		items = new ArrayList<PageInfo>();
	}

	public int getItemCount() {
		return items.size();
	}

	public ArrayList<Integer> getItemIds() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		int size = getItemCount();
		for (int i = 0; i < size; i++) {
			list.add(items.get(i).index);
		}
		return list;
	}

	/**
	 * Orders the items by ascending chapter index.
	 */
	public void sortItems() {
		if (items.size() > 1) {
			Collections.sort(items, new Comparator<PageInfo>() {
				@Override
				public int compare(PageInfo o1, PageInfo o2) {
					return o1.index > o2.index ? 1 : -1;
				}
			});
		}
	}

	public ArrayList<PageInfo> getItems() {
		return items;
	}

	public long getTotalSize() {
		long size = 0;
		int count = items == null ? 0 : items.size();
		for (int i = 0; i < count; i++) {
			PageInfo chapter = items.get(i);
			size += chapter.size;
		}
		return size;
	}

	// Number of rows, each row holding up to pageSize items
	public int getPageCount() {
		// Ceiling division: 7 items with pageSize 3 give 7 / 3 = 2 with remainder 1, so 3 rows; 0
		// items give 0.
		boolean overflow = items.size() % pageSize != 0;
		int pc = items.size() / pageSize;
		if (overflow) {
			pc++;
		}
		return pc;
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Adds the chapter only when no item has the same index, so repeated rebuilds or moves never
	 * duplicate a chapter.
	 */
	public void addItem(PageInfo chapter) {
		boolean found = false;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PageInfo entry = items.get(i);
			if (entry.index == chapter.index) {
				found = true;
				break;
			}
		}
		if (!found) {
			items.add(chapter);
		}
	}

	/**
	 * Removes the first item with this index and returns it, or returns null when none matches.
	 */
	public PageInfo removeItemById(int id) {
		int index = -1;
		boolean found = false;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PageInfo entry = items.get(i);
			if (entry.index == id) {
				index = i;
				found = true;
				break;
			}
		}

		if (found) {
			return items.remove(index);
		}
		return null;
	}

	/**
	 * A row covers positions index*pageSize up to the next row. With 7 items and pageSize 3, row 2
	 * spans positions 6 to 8 and returns only item 6, and a row past the end comes back empty.
	 */
	public ArrayList<PageInfo> getPage(int index) {
		int startPos = index * pageSize;
		int endPos = startPos + pageSize;
		int last = items.size();
		ArrayList<PageInfo> tmplst = new ArrayList<PageInfo>();
		for (int i = startPos; i < endPos; i++) {
			if (i < last)
				tmplst.add(items.get(i));
		}
		return tmplst;
	}
}
