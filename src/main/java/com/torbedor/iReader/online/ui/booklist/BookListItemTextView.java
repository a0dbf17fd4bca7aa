package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text block of a book list row: the name in bold, then the author with level, the tags, the
 * description, and a last line with the book count and the favourite and like counts.
 */
public class BookListItemTextView extends AppCompatTextView {

    public BookListItemTextView(Context context) {
        super(context);
    }

    public BookListItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String name, String author, String tags, String description, String count,
                        String level, String favNum, String likeNum) {
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(1.15f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append('\n').append(author).append("  ").append(level)
                .append('\n').append(tags)
                .append('\n').append(description)
                .append('\n').append(count).append("  ").append(favNum).append("  ").append(likeNum);
        text.setSpan(new ForegroundColorSpan(0xFF888888), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    public void setTexts(String name, String author, String tags, String description, String count,
                         String level, String favNum, String likeNum) {
        setData(name, author, tags, description, count, level, favNum, likeNum);
    }
}
