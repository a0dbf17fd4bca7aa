package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user guide's page of book types: each type is a tag the user taps on or off; the
 * chosen ones go to the store as the reader's preferred tags.
 */
public class GuideViewBookType extends FlowLayout {
    public List<TextView> tagViews = new ArrayList<>();

    public GuideViewBookType(Context context) {
        this(context, null);
    }

    public GuideViewBookType(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(24);
        setPadding(pad, pad * 3, pad, pad);
        for (String type : context.getResources().getStringArray(R.array.guide_book_types)) {
            addTag(type);
        }
    }

    private void addTag(String type) {
        TextView tag = new TextView(getContext());
        int h = dp(16);
        int v = dp(8);
        tag.setText(type);
        tag.setTag(type);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(h, v, h, v);
        tag.setTextColor(Color.WHITE);
        tag.setOnClickListener(tagClickListener);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(v, v, v, v);
        addView(tag, lp);
        tagViews.add(tag);
        showSelected(tag);
    }

    public View.OnClickListener tagClickListener = v -> {
        v.setSelected(!v.isSelected());
        showSelected((TextView) v);
    };

    private void showSelected(TextView tag) {
        tag.setBackgroundColor(tag.isSelected() ? 0x66FFFFFF : 0x22FFFFFF);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The chosen types, comma-separated; "" if none. */
    public String getSelectedTags() {
        List<String> selected = new ArrayList<>();
        for (TextView tag : tagViews) {
            if (tag.isSelected()) {
                selected.add((String) tag.getTag());
            }
        }
        return TextUtils.join(",", selected);
    }
}
