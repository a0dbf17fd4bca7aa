/*
 * Feeds a suggestion list that shows search history entries first, then typed suggestion items,
 * with the current keyword highlighted in each row. Positions below history.length map to history
 * entries; the rest map into books, offset by that length. setHistory replaces the history, and
 * setBookSuggestions drops any suggestion whose title equals a history entry. Every setter
 * refreshes the list. Call setHistory before setBookSuggestions, because the filter only checks
 * the history present at that moment.
 */
package app.booklist.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import data.bean.TypedItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 书单搜索推荐适配器
 */
public class SearchSuggestAdapter extends BaseAdapter
{

    // ------------ mem ------------
    public TypedItem[] books = new TypedItem[0];

    /**
     * Highlighted in every row; setHistory and setBookSuggestions each replace it.
     */
    public String keyword = "";

    public String history[] = new String[0];

    public Context context;


    // ------------ function ------------
    public SearchSuggestAdapter(Context c)
    {
        this.context = c;
    }

    @Override
    public int getCount()
    {
        // History rows come first. With 2 history entries and 3 suggestions the count is 5, and
        // positions 2 to 4 are suggestions.
        return history.length + books.length;
    }

    @Override
    public Object getItem(int position)
    {
        if (history != null && history.length > 0)
        {
            if (position < history.length)
            {
                return history[position];
            }
        }

        // Subtracts the history length; position 3 with 2 history entries returns books[1].
        return books[position - (history == null ? 0 : history.length)];
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.book_list__search_suggest_item_view, parent, false);
        }
        else
        {
            view = convertView;
        }
        TextView tv = (TextView) view.findViewById(R.id.searching_view__content_item_view__title);

        // The book icon is the default; history rows and suggestions of type 1 swap in their own
        // icons.
        Drawable icon = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__book_icon);

        String itemText = "";
        if (position < history.length)
        {
            itemText = history[position];
            icon = context.getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon);
        }
        else
        {
            int index = position - history.length;
            itemText = books[index].title;
            if (books[index].type == 1) icon = context.getResources().getDrawable(R.drawable.book_list__search_suggest_item_view__author_icon);
        }

        tv.setText(Util.searchKeyWords2Html(itemText, keyword));
        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The tag holds the plain, unhighlighted text of the row.
        view.setTag(itemText);

        return view;
    }

    /**
     * Keeps each suggestion whose title exactly matches no history entry, in order. History [a, b]
     * with suggestions [b, c, a, d] leaves [c, d].
     */
    public void setBookSuggestions(String keyword, TypedItem[] suggestions)
    {
        this.keyword = keyword;
        if (history != null && suggestions != null)
        {
            // Sized for the case where every suggestion is kept, then trimmed with copyOf to the
            // number actually kept.
            TypedItem[] arr = new TypedItem[suggestions.length];
            int index = 0;
            for (int i = 0; i < suggestions.length; i++)
            {
                TypedItem item = suggestions[i];
                int j = 0;
                for (; j < history.length; j++)
                {
                    if (item.title.equals(history[j]))
                        break;
                }

                // j reaching history.length means the inner loop found no equal title.
                if (j == history.length)
                {
                    arr[index++] = item;
                }
            }
            suggestions = Arrays.copyOf(arr, index);
        }
        this.books = suggestions;
        this.notifyDataSetChanged();
    }

    /**
     * Empties both lists but keeps the keyword.
     */
    public void clearAll() {
        books = new TypedItem[0];
        history = new String[0];
        this.notifyDataSetChanged();
    }

    public void setHistory(String keyword, String[] history)
    {
        this.keyword = keyword;
        this.history = history == null ? new String[0] : history;
        this.notifyDataSetChanged();       
    }

    /**
     * Colours every match of regx in origin. An invalid pattern leaves the text unstyled instead
     * of throwing.
     */
    private SpannableString highlightKeyword(String origin, String regx)
    {
        SpannableString ss = new SpannableString(origin);
        try
        {
            Pattern p = Pattern.compile(regx);
            Matcher m = p.matcher(ss);
            while (m.find())
            {
                int start = m.start();
                int end = m.end();
                ss.setSpan(new ForegroundColorSpan(Color.rgb(232, 85, 77)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (PatternSyntaxException e)
        {
            
        }
        return ss;
    }
}
