/*
 * An item record ordered by ascending sortOrder through compareTo; its other fields play no part
 * in the ordering.
 */
package app.util2;

/**
 * 可排序项
 */
public class SortableItem implements Comparable<SortableItem>
{
	public int sortOrder;

	@Override
	public int compareTo(SortableItem other)
	{
		return sortOrder - other.sortOrder;
	}

	public int count;
	public String coverUrl;
	public String title;
	public String author;
	public String summary;
	public float weight;
}
