/*
 * Supplies e-mail domain suggestions to an AutoCompleteTextView. attach fills a fixed domain list
 * and installs the adapter. When the user types, the Filter splits the text at '@' and keeps the
 * domains that start with the part after it. publishResults stores that list and the part before
 * '@' in shared fields, and getItem then joins them into complete addresses. Filtering runs on the
 * Filter's worker thread, while publishing and the view methods run on the UI thread.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class EmailSuggestAdapter extends BaseAdapter implements Filterable {
    /**
     * Created lazily by getFilter and then reused for later lookups.
     */
    public Filter filter;
    /**
     * Current filtered domains without the local part; publishResults replaces the whole list, and
     * getCount and getItem read it.
     */
    public List<String>  suggestions = new ArrayList<>();
    /**
     * Local part of the typed address, set by publishResults and put in front of every suggestion.
     */
    public String prefix = "";
    /**
     * Full candidate list that each filtering pass starts from; the filter reads it but never
     * changes it.
     */
    public List<String>  domains;

    /**
     * Returns null and changes nothing when the field is null; otherwise it sizes the drop-down
     * and returns the installed adapter.
     */
    public static EmailSuggestAdapter attach(AutoCompleteTextView emailEdit) {
        if (emailEdit == null) return null;
        List<String> suggestions = new ArrayList<>();
        suggestions.add("naver.com");
        suggestions.add("hanmail.net");
        suggestions.add("nate.com");
        suggestions.add("gmail.com");
        suggestions.add("daum.net");
        suggestions.add("hotmail.com");
        suggestions.add("lycos.co.kr");
        suggestions.add("korea.com");
        suggestions.add("empal.com");
        suggestions.add("dreamwiz.com");
        emailEdit.setDropDownHorizontalOffset(Util.dipToPixel(APP.getAppContext(),3));   //设置下拉列表的水平偏移
        // Drop-down width is the display width minus 18dp on each side, 36dp in total.
        emailEdit.setDropDownWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(),18)*2); //设置下拉列表的宽度

        EmailSuggestAdapter adapter = new EmailSuggestAdapter(suggestions);
        emailEdit.setAdapter(adapter);
        return adapter;
    }

    public EmailSuggestAdapter(List<String> domains) {
        this.domains = domains;
    }

    @Override
    public int getCount() {
        // Reports only the filtered domains, not the full list in domains.
        return (suggestions == null) ? 0 : suggestions.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return prefix + "@" + suggestions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so the view lookup runs only
        // for newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.account_auto_complete_item_layout, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.auto_complete_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String data = (String) getItem(position);
        holder.text.setText(data);   //显示内容
        return convertView;
    }

    public class SuggestFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String inputText = constraint.toString();
            // With no '@' yet, or with '@' as the last character ("kim" or "kim@"), every domain
            // is offered.
            if (!inputText.contains("@") || inputText.indexOf("@") == inputText.length() - 1) {
                List<String> list = new ArrayList<String>(domains);
                results.values = list;
                results.count = list.size();
            } else {
                int at = inputText.indexOf("@");
                if (at >= 0 && at < inputText.length() -1) {
                    // Case-sensitive prefix match on the text after the first '@', e.g. "kim@g"
                    // gives prompt "g" and keeps only "gmail.com", while "kim@G" keeps nothing.
                    String prompt = inputText.substring(at + 1);
                    List<String> list = new ArrayList<String>();
                    for (String domain : domains) {
                        if (domain.startsWith(prompt)) {
                            list.add(domain);
                        }
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    results.values = new ArrayList<String>();
                    results.count = 0;
                }

            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list before the prefix is updated, so getItem pairs the new list
            // with the new prefix when the views refresh.
            suggestions = (List<String>) results.values;
            if (constraint != null) {
                String text = constraint.toString();
                if (text.contains("@")) {
                    // split drops trailing empty pieces, so "kim@g" and "kim@" both give prefix
                    // "kim", and "@g" gives an empty prefix.
                    String[] ss = text.split("@");
                    if (ss != null && ss.length > 0) {
                        prefix = ss[0];
                    } else {
                        prefix = "";
                    }
                } else {
                    // Without '@', the whole input is treated as the local part.
                    prefix = text;
                }
            }
            // An empty result invalidates the data set, so the list view drops the old rows
            // instead of showing stale ones.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    public static class ViewHolder {
        public TextView text;
    }
}
