/*
 * List adapter that shows table-of-contents entries as an indented tree. Each row's icon is padded
 * on the left by the entry level times the width of the tree_less bitmap. The icon's image and
 * visibility come from the entry's leaf and expanded flags. collapseAll clears the expanded flag
 * on the entries in the list.
 */
package app.reader.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import chm.TocEntry;

import java.util.ArrayList;

public class TreeListAdapter extends ReadListAdapter
{
    public ChapterItem chapter;

    public TreeListAdapter(ArrayList list,ChapterItem chapter) {
        super(list, 0);
        this.chapter=chapter;
    }

    @Override
    public Object getItem(int position)
    {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        TreeViewHolder viewholder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if (v == null)
        {
            v = inflater.inflate(R.layout.tree_line, null);
            viewholder = new TreeViewHolder();
            viewholder.title = (TextView)v.findViewById(R.id.group_title_id);
            viewholder.icon = (ImageView)v.findViewById(R.id.icon);
            v.setTag(viewholder);
        }
        else
        {
            viewholder = (TreeViewHolder)v.getTag();
        }
        // Every item must be a TocEntry, or the cast throws ClassCastException.
        TocEntry o = (TocEntry)getItem(position);
        int level = o.mLevel;
        // 图标按节点层级缩进
        int less_width = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less).getWidth();
        // Example: bitmap width 24 and level 2 give left padding 48, and level 0 gives none; right
        // padding is set to 0.
        viewholder.icon.setPadding(less_width * level, viewholder.icon.getPaddingTop(), 0, viewholder.icon.getPaddingBottom());
        TocEntry treeNode = (TocEntry) o;
        viewholder.title.setText(treeNode.mName);
        // 根据每个节点的状态改变其图标
        if (treeNode.isLeaf() && !treeNode.isExpanded())
        {
            viewholder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
            viewholder.icon.setVisibility(View.VISIBLE);
        }
        else if (treeNode.isLeaf() && treeNode.isExpanded())
        {
            viewholder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_open));
            viewholder.icon.setVisibility(View.VISIBLE);
        }
        else if (!treeNode.isLeaf())
        {
            // Non-leaf entries keep an invisible icon, so the row still reserves its space and
            // indent.
            viewholder.icon.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
            viewholder.icon.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewholder.icon.setVisibility(View.VISIBLE);
        }
        return v;
    }

    public class TreeViewHolder
    {
        public ImageView icon;
        public TextView title;
    }

    /**
     * Clears the expanded flag on each listed entry; the rows show the change the next time
     * getView runs.
     */
    public void collapseAll()
    {
        int count = getCount();

        for (int i = 0; i < count; i++)
        {
            Object o = getItem(i);
            TocEntry treeNode = (TocEntry) o;

            if (treeNode.isExpanded())
            {
                treeNode.setExpanded(false);
            }
        }
    }
}
