/*
 * Backs a list view of BookFile entries in which items whose isDownloaded() is true render as
 * title labels and, in mode 1, the other items render as edit rows with a checkbox, type text and
 * file-type icon. Each item's loaded flag records whether it is checked, and checkedCount tracks
 * how many are checked. The bulk selection methods, removeItem and the per-row checkbox listener
 * update the flags and the count together. After each count change, sendSelectionMessage posts the
 * mode and count to the handler. selectAll, removeItem, renameItem and toggleSelectAll also redraw
 * the list; addItem, setItems, removeHiddenItems, subtractChecked and clearSelectionExcept leave
 * redrawing to the caller.
 */
package app.filebrowser.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.BookFile;

import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

public class FileBrowserAdapter extends BaseAdapter
{
    // message that reports the current mode and the number of checked items
    private static final int MSG_SELECT_MODE = 808;

    /**
     * Held by reference: the list given to the constructor or setItems is used directly, so
     * removals made here also change the caller's list. Most methods return early or act as if the
     * list were empty when it is null.
     */
    public ArrayList<BookFile> items;
    /**
     * Mode 1 is edit mode, the only mode in which non-label rows are built. The initial 2 is
     * always replaced by the constructor argument, and the current value travels as the message
     * obj.
     */
    public int mode = 2;
    public LayoutInflater inflater = null;
    public Context context;
    /**
     * Number of checked items reported to the handler. It is changed alongside each loaded flag
     * this class sets, and subtractChecked lets callers lower it, never below zero.
     */
    public int checkedCount;
    /**
     * Receives selection messages; when it is null, sendSelectionMessage does nothing.
     */
    public Handler handler;

    public FileBrowserAdapter(Context context, Handler handler, ArrayList<BookFile> items, int mode)
    {
        this.items = items;
        this.mode = mode;
        this.context = context;
        this.handler = handler;
        // Shared by every row builder below to inflate label and edit layouts.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Removes every label item (isDownloaded() true). The index advances only when nothing was
     * removed, because remove shifts the next element into slot i. Trace for [L, a, L, b]: remove
     * at 0 gives [a, L, b], keep a, remove at 1 gives [a, b], keep b.
     */
    public void removeHiddenItems()
    {
        if (items == null)
            return;
        for (int i = 0; items != null && i < items.size();)
        {
            BookFile f = items.get(i);
            if (f.isDownloaded())
            {
                items.remove(i);
            }
            else
            {
                i++;
            }
        }
    }

    /**
     * Checks each item that isReadyToOpen() and is not hidden, and unchecks all others, so
     * checkedCount ends equal to the number checked. With a null or empty list the count is
     * zeroed, but no message or redraw follows.
     */
    public void selectAll()
    {
        checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            for (int i = 0; i < size; i++)
            {
                BookFile file = items.get(i);
                if (file.isReadyToOpen() && !file.hidden)
                {
                    file.loaded = true;
                    checkedCount++;
                }
                else
                    file.loaded = false;
            }
            sendSelectionMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * Zero for a null list as well as an empty one.
     */
    public int getCount()
    {
        if (items == null || items.size() <= 0)
            return 0;
        return items.size();
    }

    /**
     * Null for a null list or a position at or past the end.
     */
    public Object getItem(int position)
    {
        if (items == null)
            return null;
        if (position >= items.size())
        {
            return null;
        }
        return items.get(position);
    }

    /**
     * The position serves as the id, so ids shift after a removal.
     */
    public long getItemId(int arg0)
    {
        return arg0;
    }

    /**
     * Label items get a label view in any mode. Other items get an edit row only in mode 1;
     * otherwise the recycled view is returned as given.
     */
    public View getView(int position, View view, ViewGroup parent)
    {
        if (items != null && items.size() > 0 && position < items.size())
        {
            BookFile myItem = items.get(position);
            if (myItem.isDownloaded())
                view = buildLabelView(position, view, parent);
            else if (mode == 1)
                view = buildEditView(position, view, parent);
        }
        return view;
    }

    /**
     * Removes the item, and a label left with no rows under it, on a non-empty list. If the item
     * was checked, checkedCount drops by one and is reported before the redraw.
     */
    public void removeItem(BookFile item)
    {

        if (items != null && items.size() > 0)
        {
            removeItemAndSeparator(item);
            if (item.loaded)
            {
                checkedCount--;
                sendSelectionMessage();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Counts items that are neither labels, directories nor hidden. It does not consult
     * isReadyToOpen(), which is the test selectAll uses.
     */
    public int getSelectableCount()
    {
        int count = 0;
        if (items == null)
            return count;
        for (int i = 0, size = items.size(); i < size; i++)
        {
            BookFile dataObject = items.get(i);
            if (!dataObject.isDownloaded() && !dataObject.isDirectory() && !dataObject.hidden)
                count++;
        }
        return count;
    }

    /**
     * Unlike selectAll, the message and notifyDataSetInvalidated run even for a null or empty
     * list, so the handler always receives a zero count.
     */
    public void clearSelection()
    {
        checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            for (int i = 0; i < size; i++)
            {
                BookFile f = items.get(i);
                if (f.loaded)
                    f.loaded = false;
            }
        }
        sendSelectionMessage();
        notifyDataSetInvalidated();
    }

    public ArrayList<BookFile> getItems()
    {
        return items;
    }

    public void setItems(ArrayList<BookFile> arrayList)
    {
        items = arrayList;
    }

    /**
     * Walks backwards from currentItem's position to the nearest label, returning currentItem
     * itself when it is a label. Returns null when currentItem is absent (indexOf gives -1) or no
     * label precedes it. Example: in [L1, a, L2, b], b yields L2.
     */
    public BookFile findPreviousDirectory(BookFile currentItem)
    {
        if (items == null)
            return null;
        int pos = items.indexOf(currentItem);
        while (pos >= 0)
        {
            BookFile item = items.get(pos);
            if (item.isDownloaded())
                return item;
            pos--;
        }
        return null;
    }

    /**
     * Clamps at zero: with a count of 2, subtracting 5 gives -3, which is stored as 0. The new
     * count is reported, but no redraw happens.
     */
    public void subtractChecked(int count)
    {
        checkedCount -= count;
        checkedCount = checkedCount <= 0 ? 0 : checkedCount;
        sendSelectionMessage();
    }

    /**
     * Removes the item and also the label just before it when that label would be left heading
     * nothing. That happens when the item is last, or when the item sits between two labels. The
     * item is removed first, so index pre still points at the label. Example: removing a from [L1,
     * a, L2] gives [L2], while removing a from [L1, a, b] gives [L1, b].
     */
    private void removeItemAndSeparator(BookFile item)
    {
        int place = items.indexOf(item);

        if (place == items.size() - 1) // check bottom boundary
        {
            int pre = place - 1;
            if (pre >= 0) // check top bound
            {
                BookFile preItem = items.get(pre);
                if (preItem.isDownloaded())
                {
                    items.remove(place);
                    items.remove(pre);
                    return;
                }
                else
                {
                    items.remove(place);
                    return;
                }
            }
            else
            {
                items.remove(place);
                return;
            }
        }
        else
        {
            int pre = place - 1;
            if (pre >= 0) // check top bound
            {
                int next = place + 1;
                if (next <= items.size() - 1)
                {
                    BookFile preItem = items.get(pre);
                    BookFile nextItem = items.get(next);
                    // Both neighbours must be labels; a row after the item means the section above
                    // still has content.
                    if (preItem.isDownloaded() && nextItem.isDownloaded())
                    {
                        items.remove(place);
                        items.remove(pre);
                        return;
                    }
                    else
                    {
                        items.remove(place);
                        return;
                    }

                }
                else
                {
                    items.remove(place);
                    return;
                }
            }
            else
            {
                items.remove(place);
                return;
            }
        }
    }

    /**
     * Creates the list on first use; no redraw is triggered here.
     */
    public void addItem(BookFile fileObject)
    {
        if (items == null)
        {
            items = new ArrayList<BookFile>();
        }
        items.add(fileObject);
    }

    /**
     * Finds the first entry with the same absolute path and, on a match, re-initialises the passed
     * BookFile (not the list entry) from newPath. The list redraws whether or not a match was
     * found.
     */
    public void renameItem(BookFile items1, String newPath)
    {
        if (items == null || items.size() <= 0)
            return;

        for (int i = 0; i < items.size(); i++)
        {
            if (items1.getAbsolutePath().equals(items.get(i).getAbsolutePath()))
            {
                items1.init(new File(newPath), null);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Returns null for an out-of-range position. A recycled view is reused only if it contains the
     * label text view, because the list also recycles edit rows; otherwise a fresh label layout is
     * inflated. The item becomes the view's tag.
     */
    public View buildLabelView(int position, View view, ViewGroup parent)
    {
        if (position >= this.getCount() || position < 0)
            return null;
        BookFile item = (BookFile) this.getItem(position);
        if (view == null || view.findViewById(R.id.file_list_label_text) == null)
            view = inflater.inflate(R.layout.file_browser_label_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.file_list_label_text);
        textView.setText(item.title);
        view.setTag(item);
        return view;
    }

    /**
     * Builds a standalone label for one item, always inflating a new view and setting no tag.
     */
    public View createLabelView(BookFile dataObject)
    {
        View view = inflater.inflate(R.layout.file_browser_label_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.file_list_label_text);
        textView.setText(dataObject.title);
        return view;
    }

    /**
     * Reuses a recycled view only if it has the checkbox, which marks it as an edit row. Any
     * exception while inflating or binding is printed and swallowed, and the view reached so far
     * is returned.
     */
    public View buildEditView(int position, View view, ViewGroup parent)
    {
        BookFile item = (BookFile) this.getItem(position);
        try
        {
            if (view == null || view.findViewById(R.id.selectBox) == null)
                view = inflater.inflate(R.layout.file_browser_edititem, null);

            bindEditView(position, view, item);
            view.setTag(item);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * In mode 1, a ready-to-open item shows its lower-cased name as the type text and a checkbox
     * reflecting loaded. A hidden item shows the include text in place of the checkbox. Items not
     * ready to open show neither the type, the checkbox nor the include text.
     */
    private void bindEditView(int position, View view, final BookFile item)
    {
        int iconResourceId = 0;
        ImageView iv = (ImageView) view.findViewById(com.facebook.R.id.icon);
        TextView size = (TextView) view.findViewById(R.id.item_size);
        CheckBox select = (CheckBox) view.findViewById(R.id.selectBox);
        TextView name = (TextView) view.findViewById(com.facebook.R.id.text);
        TextView type = (TextView) view.findViewById(R.id.item_type);
        TextView include = (TextView) view.findViewById(R.id.tvinclude);
        if (mode == 1)// EDIT_MODE
        {
            if (item.isReadyToOpen())
            {
                type.setVisibility(View.VISIBLE);
                select.setChecked(item.loaded);
                type.setText(item.name.toLowerCase());
                if (item.hidden)
                {
                    include.setVisibility(View.VISIBLE);
                    select.setVisibility(View.INVISIBLE);
                }
                else
                {
                    include.setVisibility(View.INVISIBLE);
                    select.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                include.setVisibility(View.INVISIBLE);
                type.setVisibility(View.GONE);
                select.setVisibility(View.INVISIBLE);
            }
        }

        // pick the icon by file type; types 3 and 6 get no icon
        int type_t = item.type;

        switch (type_t)
        {
            case 5:
                iconResourceId = R.drawable.file_type_umd;
                break;
            case 8:
            case 11:
                iconResourceId = R.drawable.file_type_ebk;
                break;
            case 10:
                iconResourceId = R.drawable.file_type_epub;
                break;
            case 2:
                iconResourceId = R.drawable.file_type_chm;
                break;
            case 12:
                iconResourceId = R.drawable.file_type_pdf;
                break;
            case 13:
                iconResourceId = R.drawable.file_type_doc;
                break;
            case 14:
                iconResourceId = R.drawable.file_type_docx;
                break;
            case 15:
                iconResourceId = R.drawable.file_type_wps;
                break;
            case 16:
                iconResourceId = R.drawable.file_type_xls;
                break;
            case 17:
                iconResourceId = R.drawable.file_type_xlsx;
                break;
            case 18:
                iconResourceId = R.drawable.file_type_et;
                break;
            case 19:
                iconResourceId = R.drawable.file_type_ppt;
                break;
            case 20:
                iconResourceId = R.drawable.file_type_pptx;
                break;
            case 21:
                iconResourceId = R.drawable.file_type_dps;
                break;
            case 3:
            case 6:
                break;
            // Any type not listed above, including unknown values, gets the plain text icon.
            default:
                iconResourceId = R.drawable.file_type_txt;
                break;

        }

        // setImageResource(0) leaves the view with no drawable, replacing any icon a recycled row
        // still showed.
        iv.setImageResource(iconResourceId);
        name.setText(item.title);

        if (select != null)
        {
            // Each click flips loaded and moves checkedCount by one to match, then reports it. The
            // CheckBox draws its own state, so no data-set notify is made. Each bind replaces the
            // listener left from the row's previous item.
            select.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    item.loaded = !item.loaded;
                    if (item.loaded)
                        checkedCount++;
                    else
                        checkedCount--;
                    sendSelectionMessage();
                }
            });
        }

    }

    /**
     * Resets checkedCount to zero and unchecks every checked item whose path differs from
     * filePath. No message or notify is sent.
     */
    public void clearSelectionExcept(String filePath)
    {
        checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            for (int i = 0; i < size; i++)
            {
                BookFile file = items.get(i);
                if (!file.getAbsolutePath().equals(filePath))
                {
                    if (file.loaded)
                    {
                        file.loaded = false;
                        continue;
                    }
                }

            }
        }
    }

    // tells the handler the current mode and how many items are checked
    private void sendSelectionMessage()
    {
        if (handler == null)
            return;
        Message message = new Message();
        message.what = MSG_SELECT_MODE;
        // mode is autoboxed to an Integer in obj, and the count travels in arg1.
        message.obj = mode;
        message.arg1 = checkedCount;
        handler.sendMessage(message);
    }

    /**
     * Inverts loaded on every item that isReadyToOpen(), hidden or not, then recounts from zero.
     * Example: three ready items with one checked become two checked, giving checkedCount 2. A
     * null or empty list leaves everything untouched.
     */
    public void toggleSelectAll()
    {
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            checkedCount = 0;
            for (int i = 0; i < size; i++)
            {
                BookFile file = items.get(i);
                if (file.isReadyToOpen())
                {
                    file.loaded = !file.loaded;
                    if (file.loaded)
                        checkedCount++;
                }

            }
            sendSelectionMessage();
            notifyDataSetChanged();
        }
    }
}
