package bookshelf.detail;

import app.book.BookSettings;

import java.util.Comparator;

/**
 * Sorts ascending by shelfOrder. Ties go by subOrder, with the larger value placed after.
 */
public class ShelfOrderComparator implements Comparator<BookSettings> 
{
	@Override
	public int compare(BookSettings lhs, BookSettings rhs)
	{
		if (null == lhs||null == rhs)
			return lhs == rhs ? 0 : (null == lhs ? -1 : 1);
		int s1 = lhs.shelfOrder < rhs.shelfOrder ? -1 : (lhs.shelfOrder == rhs.shelfOrder ? 0 : 1);
		if (s1 == 0) {
			return lhs.subOrder < rhs.subOrder ? -1 : (lhs.subOrder == rhs.subOrder ? 0 : 1);
		} else {
			return s1;
		}
	}
}
