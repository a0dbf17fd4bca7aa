/*
 * Fills a horizontal row with LabelView children for an array of strings and places only as many
 * as fit. setLabels registers a global-layout listener that removes itself on its first call, so
 * placement runs once the group has a width. Each pass reuses existing children by position
 * through getOrCreateLabel. It sets their size and margins and attaches click handlers that
 * forward to the item click listener. It then removes the children beyond those placed. The static
 * helpers only forward to the given group's private members.
 */
package com.torbedor.iReader.search.ui.general;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torbedor.iReader.search.R;
import com.torbedor.iReader.search.ui.LabelView;

import app.search.ViewUtils;

public class LabelGroup extends LinearLayout {
    public int labelSpacing;
    public int labelHeight;
    public int labelPaddingH;
    /**
     * Called with a null parent, the clicked label and an id of 0.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public LabelGroup(Context context) {
        super(context);
        init();
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setLabels(final String[] labels) {
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // index of the last label placed in this pass
                int usedChildCount = -1;
                try {
                    LabelGroup.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 父view宽度(不包括padding)
                    LabelGroup parent = LabelGroup.this;
                    // Width available for labels, with padding excluded.
                    int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                    // 子view宽度
                    int childWidth = 0;

                    // 当前行剩余宽度
                    int usedWidth = parentWidth;

                    for (int index = 0; index < labels.length; index++) {
                        String labelStr = labels[index];
                        // Reuses the child at the next unplaced position when there is one and
                        // only changes its text. Empty or null strings give no view.
                        LabelView label = obtainLabel(LabelGroup.this, labelStr,
                                usedChildCount + 1);
                        // Reset for each string. An empty string still uses up labelSpacing from
                        // the row but adds no view.
                        childWidth = 0;

                        if (!(label == null || TextUtils.isEmpty(labelStr))) { // 获取label宽度
                            Paint paint = label.getPaint();
                            float textLength = paint.measureText(labelStr);
                            childWidth = (int) (textLength + labelPaddingH * 2);
                        }

                        // Each label's right spacing counts against the row, including the last
                        // one. Example: width 200, spacing 30, label widths 60 and 90: 200−90
                        // leaves 110, then 110−120 gives −10, so only the first is placed. The
                        // break also skips any later, shorter labels.
                        usedWidth -= childWidth + labelSpacing;
                        if (usedWidth < 0) {
                            break;
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                childWidth,
                                labelHeight);
                        lp.leftMargin = 0;
                        lp.rightMargin = labelSpacing;
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        if (label != null) {
                            final View view = label;
                            // Index into labels, not the child index. The two differ once an empty
                            // string has been skipped.
                            final int position = index;
                            label.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener is read at click time, so one set after
                                    // setLabels still receives clicks.
                                    if (getItemClickListener(LabelGroup.this) != null) {
                                        getItemClickListener(LabelGroup.this).onItemClick(null, view, position, 0L);
                                    }
                                }
                            });
                            // New labels are added; reused children only get the new layout
                            // params.
                            if (label.getParent() == null) {
                                addView(label, lp);
                            } else {
                                label.setLayoutParams(lp);
                            }
                            // Counts only labels actually placed, so it stays the index of the
                            // last placed child.
                            usedChildCount++;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // drop the labels left over from an earlier pass
                    if (usedChildCount < getChildCount() - 1) {
                        // Example: with five children from an earlier pass and three placed now
                        // (usedChildCount 2), the last two are removed. When nothing is placed, all
                        // children are removed.
                        removeLastLabels(LabelGroup.this, getChildCount() - 1 - usedChildCount);
                    }
                }
            }
        });
    }

    public void setOnItemClickLis(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static LabelView obtainLabel(LabelGroup group, String labelStr, int index) {
        return group.getOrCreateLabel(labelStr, index);
    }

    public static AdapterView.OnItemClickListener getItemClickListener(LabelGroup group) {
        return group.itemClickListener;
    }

    public static void removeLastLabels(LabelGroup group, int num) {
        group.removeLastChildren(num);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        labelPaddingH = ViewUtils.dpToPxFloat(getContext(), 10.0f);
        labelSpacing = ViewUtils.dpToPxFloat(getContext(), 10.0f);
        labelHeight = ViewUtils.dpToPxFloat(getContext(), 20.0f);
    }

    /**
     * Returns null for empty text. Otherwise it reuses the child at index, which must be a
     * LabelView, or creates one. Only newly created labels get the background drawable.
     */
    private LabelView getOrCreateLabel(String labelStr, int index) {
        if (TextUtils.isEmpty(labelStr)) {
            return null;
        }
        LabelView label;
        if (getChildAt(index) != null) {
            label = (LabelView) getChildAt(index);
        } else {
            label = new LabelView(getContext());
            label.setBackgroundDrawable((StateListDrawable) getResources().getDrawable(
                    R.drawable.select_item_label));
        }
        label.setText(labelStr);
        return label;
    }

    /**
     * Removes from the last child backwards. num must not exceed the child count.
     */
    private void removeLastChildren(int num) {
        int index = getChildCount() - 1;
        while (num > 0) {
            removeViewAt(index);
            index--;
            num--;
        }
    }
}
