/*
 * Feeds a list view of BookFile entries with two row kinds, file or folder rows and text label
 * rows, the kind taken from each item's state. Checkbox selection lives in each item's loaded
 * flag, while selectedCount keeps a running total that the selection methods report to the handler
 * as message 808 with the count in arg1. Entries whose isDownloaded() is true act as separators
 * that removal and sorting either delete or rebuild. sortItems sorts the shared list in place and
 * stores the chosen order under the "fileSortType" preference.
 */
package app.localfiles;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookFile;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileListAdapter extends BaseAdapter
{
    public LayoutInflater inflater = null;
    public ArrayList<BookFile> items;
	public Handler handler;
    /**
     * Running count of checked items kept beside the loaded flags; reduceSelectedBy never lets it
     * drop below 0, and isAllSelected compares it with countSelectableItems.
     */
    public int selectedCount;
    /**
     * File name whose row gets the highlight color and a shake on first inflation; it is compared
     * with item.file.getName(), so it holds a bare name, not a path.
     */
    public String highlightName;
    
	public FileListAdapter(Handler handler, ArrayList<BookFile> items, String highlightName) 
	{
		this.items = items;
		this.handler = handler;
		
		Context context;
		// Falls back to the application context when no activity is current.
		context = APP.getCurrActivity();
		if (context == null)
			context = APP.getAppContext();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		selectedCount = 0;
		this.highlightName = highlightName;
	}
	
    public void removeDeletedItems()
    {
    	if (this.items == null) return;
    	// i advances only when nothing is removed, because remove shifts the next entry into slot
    	// i; for [H, a, H, b] the H at 0 is removed, a moves to 0 and is checked next, ending as
    	// [a, b].
    	for(int i=0; items != null && i<items.size();)
    	{
    		if (items.get(i).isDownloaded())
    			items.remove(i);
    		else 
    			i++;    			
    	}
    }
    
    public void selectAll() 
    {
    	// The count is rebuilt from scratch; items that cannot be opened or are already on the
    	// shelf are forced unchecked, so the total is the number of ready, off-shelf items.
    	selectedCount = 0;
    	
        if (items == null || items.size() <= 0) 
            return;

        for (int i = 0, N = items.size(); i < N; i++) 
        {
            BookFile item = items.get(i);
            if ( !item.isReadyToOpen() || item.onShelf)
            	item.loaded = false;
            else 
            {
            	item.loaded = true;
            	selectedCount++;
            }
        }

        sendSelectionMessage();
        notifyDataSetChanged();
    }

    public void deselectAll() 
    {
        // On a null or empty list nothing changes: selectedCount keeps its value and no message is
        // sent.
        if (items == null || items.size() <= 0) 
            return;

        for (int i = 0, N = items.size(); i < N; i++) 
        {
            BookFile item = items.get(i);
            if ( !item.isReadyToOpen() || item.onShelf)
            	item.loaded = false;
            else
            	item.loaded = false;
        }

        selectedCount = 0;
        sendSelectionMessage();
        notifyDataSetChanged();
    }
    
    public void recountSelected() 
    {
        // Counts only items that are both loaded and ready to open; an empty list leaves the count
        // at 0 without sending a message or redrawing.
        selectedCount = 0;

        if (items == null || items.size() <= 0) 
            return;

        for (int i = 0, N = items.size(); i < N; i++) 
        {
            BookFile item = items.get(i);
            if (item.loaded && item.isReadyToOpen()) 
            	selectedCount++;
        }

        sendSelectionMessage();
        notifyDataSetChanged();
    }
    
	public void removeItem(BookFile item)
	{
		if (items == null || item == null) return;
		// Removes the first entry equal to item, leaving neighbouring separators and selectedCount
		// untouched; deleteItem handles both.
		items.remove(item);
		notifyDataSetChanged();
	}
	
    public boolean isAllSelected() 
    {
    	// countSelectableItems counts non-separator, non-folder, off-shelf items while selectAll
    	// checks ready, off-shelf items, so the two totals agree only when those sets match; an
    	// empty list gives 0 == 0 and reports true.
    	int i = countSelectableItems();
        return selectedCount == i;
    }
	
	/**
	 * Caches the label view of a type 1 row in the row's tag so recycled rows skip findViewById.
	 */
	public static class LabelViewHolder
	{
		public BookFile item;
		public TextView labelText;
		public CheckBox checkBox;
	}

	/**
	 * Caches the child views of a type 0 row in its tag; only the name, icon, type, size, checkbox
	 * and include views are looked up.
	 */
	public static class EditViewHolder
	{
		public BookFile item;
		public TextView nameText;
		public TextView typeText;
		public TextView sizeText;
		public TextView includeText;
		public TextView hiddenText;
		public TextView extraText;
		public CheckBox checkBox;
		public ImageView iconView;
	}

	
	private int getFileIconRes(BookFile item) 
	{
        // Null and type 3 give 0; types 8 and 11 share the ebk icon, and any type without a case
        // falls back to the txt icon.
        if (item == null)
        	return 0;
        
        int res;
        switch (item.type) 
		{
        	case 2:
        		res = R.drawable.file_type_chm;
        		break;
        	case 3:
        		res = 0;
        		break;
    		case 5:
    			res = R.drawable.file_type_umd;
                break;
            case 10:
                res = R.drawable.file_type_epub;
                break;
            case 12:
                res = R.drawable.file_type_pdf;
                break;
            case 13:
                res = R.drawable.file_type_doc;
                break;
            case 14:
                res = R.drawable.file_type_docx;
                break;
            case 15:
                res = R.drawable.file_type_wps;
                break;
            case 16:
                res = R.drawable.file_type_xls;
                break;
            case 17:
                res = R.drawable.file_type_xlsx;
                break;
            case 18:
                res = R.drawable.file_type_et;
                break;
            case 19:
                res = R.drawable.file_type_ppt;
                break;
            case 20:
                res = R.drawable.file_type_pptx;
                break;
            case 21:
                res = R.drawable.file_type_dps;
                break;
            case 8:
            case 11:
                res = R.drawable.file_type_ebk;
                break;
            case 22:
                res = R.drawable.file_type_mobi;
                break;
            default:
                res = R.drawable.file_type_txt;
                break;
    	}
        return res;
    }

    public String getHighlightName() 
    {
        return highlightName;
    }
	
	public int getCount() 
	{
		// A null list counts as empty, so the list view shows no rows.
		return items == null ? 0 : items.size();
	}

	public BookFile getItem(int position) 
	{
		// position must lie within 0..size-1 when a list is set; a null list yields null.
		return items == null ? null : items.get(position);
	}

	public long getItemId(int position) 
	{
		// Ids are plain positions, so they change whenever items are inserted, removed or sorted.
		return position;
	}

	public ArrayList<BookFile> getItems() 
	{
		return items;
	}

	public void setItems(ArrayList<BookFile> items) 
	{
		// Stores the caller's list reference and zeroes the count without touching the loaded
		// flags of the new items.
		this.items = items;
		selectedCount = 0;
		notifyDataSetChanged();
	}
	
	public void setItemsSilently(ArrayList<BookFile> items) 
	{
		// Same as setItems but without notifyDataSetChanged, so the caller must trigger the
		// redraw; setItemsReset behaves the same.
		this.items = items;
		selectedCount = 0;
	}

    public void setHighlightName(String highlightName) 
    {
        this.highlightName = highlightName;
    }

    public void setItemsReset(ArrayList<BookFile> items) 
    {
        this.items = items;
        selectedCount = 0;
    }
	
	public void addItem(BookFile item)
	{
		if (item == null) return;
		// Creates the list lazily so addItem works after a null list was passed in.
		if (this.items == null)
			this.items = new ArrayList<BookFile>();
		
		items.add(item);
		notifyDataSetChanged();
	}
	
	public void deleteItem(BookFile item) 
	{
		if (item == null)
			return;
		
		removeItemAndSeparator(item);

	    // The count drops only when the removed item was checked, and the new total is reported.
	    if (item.loaded) 
	    {
	        selectedCount--;
	        sendSelectionMessage();
	    }
	    notifyDataSetChanged();
	}
	
	public void removeItemAndSeparator(BookFile item)
	{
		if (items == null) return;
		
		// item must be present; otherwise indexOf gives -1 and the remove calls below throw.
		int index = items.indexOf(item);
		// Last entry: if the entry before it is a separator, that separator heads an otherwise
		// empty section and goes too.
		if (index == items.size() - 1)
		{
			if (index -1 >= 0) 
			{
				if (items.get(index - 1).isDownloaded())
				{
					// The higher index is removed first so index - 1 still points at the
					// separator.
					items.remove(index);
					items.remove(index - 1);
				}
				else 
					items.remove(index);
			}
			else
				items.remove(index);
		}
		else if (index - 1 >= 0 && index + 1 <= items.size() - 1)
		{
			BookFile preItem = items.get(index - 1);
			BookFile nextItem = items.get(index + 1);
			
			// An entry between two separators is the only member of its section, so the separator
			// above goes with it; for [A, x, B, y], removing x leaves [B, y].
			if (preItem.isDownloaded() && nextItem.isDownloaded())
			{
				items.remove(index);
				items.remove(index - 1);
			}
			else 
			{
				items.remove(index);
    		}
		}
		else
			items.remove(index);
	}
	
	
    public void reduceSelectedBy(int mInterval) 
    {
        // Clamps at zero: a count of 3 reduced by 5 gives -2, stored as 0.
        selectedCount -= mInterval;
        selectedCount = selectedCount <= 0 ? 0 : selectedCount;
        sendSelectionMessage();
    }
    
    public void deselectByName(String mPath) 
    {
        // Zeroes the count, then unchecks only the first checked item whose path differs from
        // mPath and stops; no message or redraw follows.
        selectedCount = 0;
        if (items == null || items.size() <= 0) 
            return;

        for (int i = 0, N = items.size(); i < N; i++) 
        {
            BookFile mCheckFile = items.get(i);
            if(!mCheckFile.getAbsolutePath().equals(mPath) && mCheckFile.loaded)
            {
            	mCheckFile.loaded=false;
            	return;
            }
        }
    }
    
	public int getItemViewType(int position)
	{
		// The item's state serves as the view type and has to be 0 or 1 to fit getViewTypeCount; a
		// null list reports 1.
		return items == null ? 1 : items.get(position).state;
	}

	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View cv = convertView;
		// Records whether the row is freshly inflated, which gates the shake animation below.
		boolean isNeedActionView = convertView == null;
		
	    int viewType = getItemViewType(position);
	    switch(viewType)
	    {
	    case 0:
	    	EditViewHolder editHolder;
	    	cv = convertView;
	    	if (cv == null)
	    	{
	    		editHolder = new EditViewHolder();
	    		cv = inflater.inflate(R.layout.file_browser_edititem, null);
	    		editHolder.nameText = (TextView)cv.findViewById(com.facebook.R.id.text);
	    		editHolder.iconView = (ImageView)cv.findViewById(com.facebook.R.id.icon);
	    		editHolder.typeText = (TextView)cv.findViewById(R.id.item_type);
	    		editHolder.sizeText = (TextView)cv.findViewById(R.id.item_size);
	    		editHolder.checkBox = (CheckBox)cv.findViewById(R.id.selectBox);
	    		editHolder.includeText = (TextView)cv.findViewById(R.id.tvinclude);
	    	}
	    	else
	    		editHolder = (EditViewHolder)cv.getTag();

	    	final BookFile item = getItem(position);
	    	editHolder.item = item;
	    	// The tag is set on every bind so a recycled row keeps its holder.
	    	cv.setTag(editHolder);
	    	
	    	int itemIconRes  = item.isDirectory() ? R.drawable.file_type_folder : getFileIconRes(item);
	    	editHolder.iconView.setImageResource(itemIconRes);	    	
	    	
		    String itemName = item.title;
		    boolean containSearchKey = false;
		    // A row counts as highlighted only when it has a file whose bare name equals a
		    // non-empty highlightName; all other rows get the plain dark text color.
		    if ( !(item.file != null && !StringUtils.isNullString(highlightName) && highlightName.equals(item.file.getName())))
		    {
		    	editHolder.nameText.setTextColor(0xFF333333);
		    }
		    else
		    {
		    	containSearchKey = true;
		    	editHolder.nameText.setTextColor(cv.getContext().getResources().getColor(R.color.barcode_corner_color));
		    }

		    editHolder.nameText.setText(itemName);
		    
		    if (item.isNotDirectory())
		    {
		    	editHolder.typeText.setVisibility(View.VISIBLE);
		    	editHolder.sizeText.setVisibility(View.VISIBLE);
		    	String fileType = item.name;
			    
		    	editHolder.typeText.setText(fileType);
		    	
		    	String fileSizeFormatStr = Util.getFileSizeFormatStr(item.size);
		    	// An empty formatted size is shown as "0B".
		    	if (fileSizeFormatStr.equals(""))
		    		fileSizeFormatStr = "0B";
		    		
		    	editHolder.sizeText.setText(fileSizeFormatStr);
		    	
		    	// Items already on the shelf show the include label instead of the checkbox, so
		    	// they cannot be toggled from this row.
		    	if (item.onShelf)
		    	{
		    		editHolder.includeText.setVisibility(View.VISIBLE);
		    		editHolder.checkBox.setVisibility(View.INVISIBLE);
		    	}
		    	else
		    	{
		    		editHolder.checkBox.setVisibility(View.VISIBLE);
		    		editHolder.includeText.setVisibility(View.INVISIBLE);
		    	}
		    }
		    else
		    {
		    	// Folder rows hide the size column, show item.size with the item string in the
		    	// type column, and never show a checkbox.
		    	editHolder.sizeText.setVisibility(View.GONE);
		    	editHolder.typeText.setText(String.format("%d %s", item.size, APP.getString(R.string.item)));
		    	editHolder.checkBox.setVisibility(View.INVISIBLE);
		    	editHolder.includeText.setVisibility(View.INVISIBLE);
		    }
		    editHolder.checkBox.setChecked(item.loaded);
	    	// A new listener is set on each bind so it toggles the item now shown, not the one the
	    	// recycled row held before; each click moves selectedCount by one and reports it.
	    	editHolder.checkBox.setOnClickListener(new View.OnClickListener() 
	    	{
	    		public void onClick(View cv) 
	    		{                
	                item.loaded = !item.loaded;
	                if (item.loaded) 
	                	selectedCount++;
	                else 
	                	selectedCount--;
	                sendSelectionMessage();                
	            }
	    	});
		    
	    	// Shake a freshly created row whose file matches the highlighted name
	    	if (isNeedActionView && containSearchKey)
	    	{
	    		final View anchor = cv;
	    		// The shake starts 500 ms later on the handler's thread; handler must be non-null
	    		// on this path.
	    		handler.postDelayed(new Runnable() 
	    		{
					
					@Override
					public void run() 
					{
						Animation shake = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.shake);
						anchor.startAnimation(shake);
					}
				}, 500);
	    	}
	    	break;
	    case 1:
	    	LabelViewHolder labelHolder;
	    	cv = convertView;
	    	if (cv == null)
	    	{
	    		labelHolder = new LabelViewHolder();
	    		cv = inflater.inflate(R.layout.file_browser_label_layout, null);
	    		labelHolder.labelText = (TextView)cv.findViewById(R.id.file_list_label_text);
	    		
	    		cv.setTag(labelHolder);
	    	}
	    	else
	    		labelHolder = (LabelViewHolder)cv.getTag();
	    	
	    	BookFile itemLabel = getItem(position);
	    	labelHolder.item = itemLabel;
	    	cv.setTag(labelHolder);
	    	
	    	// Label rows show the item's lastOpenTime as their text.
	    	labelHolder.labelText.setText(itemLabel.lastOpenTime);
	    	break;
	    }
	    return cv;
	}
	
	private void sendSelectionMessage()
	{
		// Without a handler, selection changes go unreported.
		if (handler == null)
			return;
		
		Message msg = new Message();
		// Receivers get the current count in arg1 under what code 808.
		msg.what = 808;
		msg.arg1 = selectedCount;
		handler.sendMessage(msg);
	}
	
	public int countSelectableItems() 
	{
		if (items == null) return 0;
		int count = 0;
	    for (int i = 0, N = items.size(); i < N; i++) 
	    {
	    	BookFile item = items.get(i);
	    	// Selectable means not a separator, not a folder and not on the shelf.
	    	if ( !item.isDownloaded() && !item.isDirectory() && !item.onShelf) 
	    		count++;
	    }
	    return count;
	}

    public void renameItem(BookFile file, String name) 
    {
        if (file == null || TextUtils.isEmpty(name)) 
            return;

        // The name is wrapped in a File and handed to BookFile.init with a null second argument;
        // null or empty names were ignored above.
        file.init(new File(name), null);

        notifyDataSetChanged();
    }
    
    public void clearSelection() 
    {
    	// Unlike deselectAll, the count is zeroed even for an empty list, though no message is
    	// sent then.
    	selectedCount = 0;
        if (items == null || items.size() <= 0) 
            return;

        for (int i = 0, N = items.size(); i < N; i++) 
        {
            BookFile item = items.get(i);
            if (item.loaded)
            	item.loaded = false;
        }
        
        sendSelectionMessage();
        notifyDataSetChanged();
    }
    
    public void sortItems(int sortType) 
    {
    	// Each case compares the requested order with the stored "fileSortType" (default 1) and
    	// returns without sorting or saving when they match, so repeating the current choice does
    	// nothing.
    	switch (sortType) 
    	{
		case 1:
		{
			int v = SPHelper.getInstance().getInt("fileSortType", 1);
			if (v == 1)
			{
				return;
			}
			ArrayList<BookFile> items = getItems();
			Comparator<BookFile> comparator = FileComparators.createComparator(1, true);
			if (items != null && !items.isEmpty()) 
			{
				if (comparator != null) 
				{
					Collections.sort(items, comparator);
					// Order 1 inserts section headers into the sorted list.
					LocalFileManager.getInstance().insertSectionHeaders(items);
				}
			}
			notifyDataSetChanged();
		}
		break;
			
		case 2:
		{
			int v = SPHelper.getInstance().getInt("fileSortType", 1);
			if (v == 2)
			{
				return;
			}
			// Orders 2 and 3 drop separator entries first, so only files and folders are sorted
			// and no headers are added.
			removeDeletedItems();
			ArrayList<BookFile> items = getItems();
			Comparator<BookFile> comparator = FileComparators.createComparator(2, true);
			if (items != null && !items.isEmpty()) 
			{
				if (comparator != null) 
				{
					Collections.sort(items, comparator);
				}
			}
			notifyDataSetChanged();
		}
		break;

		case 3:
		{
			int v = SPHelper.getInstance().getInt("fileSortType", 1);
			if (v == 3)
			{
				return;
			}
			removeDeletedItems();
			ArrayList<BookFile> items = getItems();
			Comparator<BookFile> comparator = FileComparators.createComparator(3, true);
			if (items != null && !items.isEmpty()) 
			{
				if (comparator != null) 
				{
					Collections.sort(items, comparator);
				}
			}
			notifyDataSetChanged();
		}
		break;
		}
    	// Reached for each sortType that did not return early, including values other than 1 to 3,
    	// which are stored without any sorting; e.g. with 1 stored, sortItems(2) strips
    	// separators, sorts with comparator 2 and stores 2, and a second sortItems(2) returns at
    	// once.
    	SPHelper.getInstance().setInt("fileSortType", sortType);
	}
	
}
