/*
 * Base for the reader's list adapters. It holds a raw List of items, an inflater taken from the
 * application context, and the reader's font colour together with a 40 percent alpha version of
 * it. Subclasses supply getView and take their colours from these fields.
 */
package app.reader.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public abstract class ReadListAdapter extends BaseAdapter {

    public List items;
    public LayoutInflater inflater;
    public int fontColor;
    public int fadedFontColor;

    /**
     * Both colours are read from the reader config once here, so a config change is seen only by
     * adapters created afterwards.
     */
    public ReadListAdapter(List items, int itemClickMode) {
        this.items = items;
        inflater = (LayoutInflater) APP.getAppContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        fadedFontColor = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f);
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and getItem returns null for it. getItem still throws for a
        // position out of range on a non-null list, and removeItem needs a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public boolean removeItem(Object o) {
        return items.remove(o);
    }
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int applyAlpha(int argb) {
        float alpha = 0.4f;
        int trans = (int) ((argb >>> 24) * alpha);
        return (trans << 24) + (argb & 0xFFFFFF);
    }
}
