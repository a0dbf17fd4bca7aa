/*
 * Tab layout that keeps a set of tab indices marked with a label, along with a white fill paint, a
 * 3dp radius and a 15dp offset prepared for those labels. addLabel and removeLabel change the set
 * and request a redraw, clearLabels empties it without one, and hasLabel reports whether any index
 * is marked.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashSet;
import java.util.Set;

/**
 * TabLayout支持角标
 */
public class LabelTabLayout extends TabLayout {
    public Paint labelPaint = new Paint();
    public int labelRadius;
    public int labelOffset;
    /**
     * Being a set, it keeps one entry when an index is added twice; indices are not checked
     * against the tab count.
     */
    public Set<Integer> labelTabs = new HashSet<>();


    public LabelTabLayout(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        labelPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelRadius = Util.dipToPixel(getContext(), 3);
        labelOffset = Util.dipToPixel(getContext(), 15);
    }

    public LabelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void removeLabel(int tabIndex) {
        if (labelTabs.contains(tabIndex)) {
            // The int is boxed to Integer, so this removes that index value rather than a
            // position.
            labelTabs.remove(tabIndex);
            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only delegates to TabLayout.
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Add a label to the specific tab item.
     *
     * @param tabIndex the index of tab item.
     */
    public void addLabel(int tabIndex) {
        labelTabs.add(tabIndex);
        invalidate();
    }

    public void clearLabels() {
        // No invalidate here, unlike addLabel and removeLabel.
        labelTabs.clear();
    }

    public boolean hasLabel() {
        return !labelTabs.isEmpty();
    }


}
