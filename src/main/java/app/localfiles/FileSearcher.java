/*
 * Finds the list position for a section label by scanning the items of the attached
 * FileListAdapter.
 */
package app.localfiles;

import android.content.Context;

import app.book.BookFile;

import app.filebrowser.LetterIndexAdapter;

import java.util.ArrayList;

public class FileSearcher extends LetterIndexAdapter
{
	public FileListAdapter adapter;

	public FileSearcher(Context context)
	{
		super(context);
	}

	@Override
	public int getSectionIndex(String mSelection)
	{
		// Returns the index of the first separator entry whose lastOpenTime equals mSelection
		// ignoring case; -1 without an adapter, with an empty list or with no match.
		int position = -1;
		
		if (adapter == null || adapter.getCount() <= 0)
			return position;
		final ArrayList<BookFile> items = adapter.getItems();
		for (int index = 0; index < items.size(); index++) 
		{
			BookFile item = items.get(index);
			if (item.isDownloaded() && item.lastOpenTime.equalsIgnoreCase(mSelection)) 
			{
				position =  index;
				break;
			}
		}

		return position;
	}

	public void setAdapter(FileListAdapter adapter) 
	{
		this.adapter = adapter;
	}
}
