package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** Single-choice list of LanguageItems: a language shows its label, a region its name and code; the selected row is checked. */
public class BaseListAdapter extends BaseAdapter {
    private final Context context;
    private final List<LanguageItem> items;
    private int selectedPosition = -1;

    public BaseListAdapter(Context context, List<LanguageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        LanguageItem item = items.get(position);
        view.setText(item.getLabel() != null ? item.getLabel() : item.getRegion() + "  " + item.getCode());
        view.setChecked(position == selectedPosition);
        return view;
    }
}
