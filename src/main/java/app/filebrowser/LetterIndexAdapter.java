/*
 * Supplies the cells of a letter index: a fixed set of 28 labels, made up of a first label
 * followed by A to Z and "#". Subclasses answer getSectionIndex for a label. A non-negative index
 * draws the cell with white text, while a negative one gives it a greyed background. Each cell is
 * a single bold TextView, reused through the view tag.
 */
package app.filebrowser;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class LetterIndexAdapter extends BaseAdapter {

    public Context context;
    /**
     * Position 0 is the non-letter first entry, which getView renders at text size 15 instead of
     * 25.
     */
    public String[] letters = {"文件夹", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};

    public LetterIndexAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must return a negative value when no section exists for the label; the result decides the
     * cell style.
     */
    public abstract int getSectionIndex(String letter);

    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public Object getItem(int position) {
        return letters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        View view = null;
        if (convertView == null) {
            textView = new TextView(context);
            view = textView;
        } else {
            // A recycled view is the TextView itself and stores itself as its tag at the end of
            // getView, so this lookup returns the same object.
            textView = (TextView) convertView.getTag();
            view = convertView;
        }
        String letter = letters[position];
        if (letter.equals(letters[0])) {
            textView.setTextSize(15);
        } else {
            textView.setTextSize(25);
        }
        textView.setText(letter);
        textView.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.local_fast_item_s);
        // Grey is the default and is replaced with white only for labels that have a section.
        textView.setTextColor(0xffb8b8b8);
        if (getSectionIndex(letter) >= 0) {
            textView.setClickable(false);
            textView.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            view.setClickable(true);
            view.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }
        textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        // Sizes are given in dp and converted for the context, so each cell is 50 dp wide and 60
        // dp high.
        textView.setHeight(Util.dipToPixel(context, 60));
        textView.setWidth(Util.dipToPixel(context, 50));
        view.setTag(textView);
        return view;
    }

}
