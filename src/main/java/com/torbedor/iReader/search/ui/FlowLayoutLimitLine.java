/*
 * Arranges child views left to right, wrapping into rows, and can regroup them so rows fill
 * tightly. onMeasure sizes children and sums the row heights. onLayout places them, stores the
 * content width in availableWidth and records in lineCounts how many visible children each row
 * holds, which showFirstLines uses to trim rows. addViewIfFits adds children one at a time and
 * refuses any child that would open a row past maxLine. reflowAll regroups children by repeated
 * best-fit packing and then pads rows with Spacer views; it reads measured widths and
 * availableWidth, so a completed measure and layout must come first.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制最大行
 */
public class FlowLayoutLimitLine extends ViewGroup {

    /**
     * Collects views in packed order across the recursive packRows passes; it is emptied at the
     * end of optimizeLayout after the views are re-added.
     */
    public List<View> selectedViews;
    /**
     * Rebuilt on every onLayout: entry n is the number of non-GONE children placed on row n.
     */
    public List<Integer> lineCounts;
    /**
     * Vertical gap between rows, applied by both onMeasure and onLayout.
     */
    public int lineSpacing = 0;
    public int itemHorSpacing = 0;
    /**
     * Content width (width minus horizontal padding) from the latest onLayout; the packing and
     * spacing passes use it as the row capacity.
     */
    public int availableWidth;

    /**
     * Marker type for the padding views that distributeSpacing inserts; both reflow passes skip
     * instances when collecting children, and removeAllViews drops them, so repeated reflows do
     * not pile them up.
     */
    public class Spacer extends View {
        public Spacer(Context context) {
            super(context);
        }
    }

    /**
     * 优化布局并删除Spacer元素
     */
    public void optimizeLayout() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        // 1. 计算真正的子元素数量（排除Spacer）
        int realCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof Spacer)) {
                realCount++;
            }
        }

        // 创建数组保存非Spacer元素
        View[] views = new View[realCount];
        // w[k] is the horizontal footprint of views[k]: measured width plus left and right margins
        // when present.
        int[] w = new int[realCount];

        // 2. 收集非Spacer元素的宽度信息
        int index = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof Spacer)) {
                views[index] = child;
                LayoutParams lp = child.getLayoutParams();
                int measuredWidth = child.getMeasuredWidth();
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                    w[index] = measuredWidth + marginParams.leftMargin + marginParams.rightMargin;
                } else {
                    w[index] = measuredWidth;
                }
                index++;
            }
        }

        // 调整w数组中的值，确保不超过availableWidth
        int[] adjustedW = new int[realCount];
        for (int i = 0; i < realCount; i++) {
            // Clamping lets every item fit a row alone, so each packRows pass selects at least one
            // item and the recursion ends; a 350-wide item with availableWidth 300 is packed as if
            // it were 300 wide.
            adjustedW[i] = (w[i] <= availableWidth) ? w[i] : availableWidth;
        }

        // 使用动态规划找到最优的元素组合
        packRows(views, adjustedW);

        // 删除所有元素并重新添加最优组合的元素
        removeAllViews();
        // Re-adding in selectedViews order keeps each pass's group contiguous: the group that
        // filled a row best comes first, then the next best group.
        for (View view : selectedViews) {
            addView(view);
        }

        // 清理状态
        selectedViews.clear();
    }

    /**
     * Children added without params get MarginLayoutParams, so the margin branches in measure and
     * layout apply to them.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    /**
     * Foreign params are converted keeping width and height, with margins starting at zero.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 重新布局所有子元素
     */
    public void reflowAll() {
        // Order matters: optimizeLayout drops the old Spacers and regroups children, then
        // distributeSpacing inserts new Spacers between the regrouped items.
        optimizeLayout();         // 优化布局，删除Spacer
        distributeSpacing();   // 均匀分布Spacer
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int posYOffset = paddingTop;         //当前行的顶部位置
        // Stored here because the reflow passes run outside layout and need the row capacity.
        availableWidth = r - l - paddingLeft - paddingRight;

        int childNum = 0;
        // currentWidth starts with both paddings so it can be compared against the full width r -
        // l.
        int currentWidth = paddingLeft + paddingRight;
        // currentHeight accumulates the widths, margins included, of children already on the row
        // and serves as the x offset of the next child.
        int currentHeight = 0;
        int maxHeight = 0;
        lineCounts.clear();
        int marginLeft;
        int marginRight;
        int marginTop;
        int marginBottom;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LayoutParams lp = child.getLayoutParams();
            int left, top, right, bottom;

            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                marginLeft = marginParams.leftMargin;
                marginRight = marginParams.rightMargin;
                marginTop = marginParams.topMargin;
                marginBottom = marginParams.bottomMargin;

                left = paddingLeft + currentHeight + marginLeft;
                top = posYOffset + marginTop;
                right = left + childWidth;
                bottom = top + childHeight;
                currentWidth += childWidth + marginLeft + marginRight;
                currentHeight += childWidth + marginLeft + marginRight;

            } else {
                marginTop = marginRight = marginBottom = marginLeft = 0;
                left = paddingLeft + currentHeight;
                top = posYOffset;

                right = left + childWidth;
                bottom = top + childHeight;
                currentWidth += childWidth + marginLeft + marginRight;
                currentHeight += childWidth + marginLeft + marginRight;
            }

            // A child that pushes the row past the full width starts a new row unless it is the
            // row's first child. Example: width 300, paddings 10 each, widths 100, 100, 100 give
            // currentWidth 120, 220, 320, so the third child wraps; a lone 400-wide child stays on
            // its row.
            if (currentWidth > r - l && childNum > 0) {  // 新行
                currentWidth = paddingLeft + paddingRight;
                currentHeight = 0;
                lineCounts.add(childNum);
                childNum = 0;
                // The next row starts below the tallest item of the finished row, vertical margins
                // included, plus lineSpacing.
                posYOffset += maxHeight + lineSpacing;
                maxHeight = 0;

                // The child's position is recomputed to start at the left padding of the new row,
                // and the row counters restart from its width.
                if (lp instanceof MarginLayoutParams) {
                    left = paddingLeft + marginLeft;
                    top = posYOffset + marginTop;
                    right = left + childWidth;
                    bottom = top + childHeight;
                    currentWidth += childWidth + marginLeft + marginRight;
                    currentHeight += childWidth + marginLeft + marginRight;
                } else {
                    left = paddingLeft + currentHeight;
                    top = posYOffset;

                    right = left + childWidth;
                    bottom = top + childHeight;
                    currentWidth += childWidth + marginLeft + marginRight;
                    currentHeight += childWidth + marginLeft + marginRight;
                }
            }

            child.layout(left, top, right, bottom);
            childNum++;
            if (childHeight + marginTop + marginBottom > maxHeight) {
                maxHeight = childHeight + marginTop + marginBottom;
            }
        }
        // Closes the last row; with no visible children lineCounts holds a single 0.
        lineCounts.add(childNum);
    }

    /**
     * Uses the same wrapping idea as layout to total the height; the measured width is always the
     * size from the width spec, whatever its mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mLineWidth = paddingLeft + paddingRight;    //一行已经消耗的宽度
        int height = paddingTop;           //当前的高度,每增加一行就在这个基础上增加
        int itemLineHeight = 0;   //一行中最大高度的child

        int cCount = getChildCount();

        //遍历计算出实际的高度
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //子View不可见,接着找下一个
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int itemWidth = 0;          //含有margin属性的子控件的宽度
            int itemHeight = 0;     //含有margin属性的子控件的高度

            //是否有设置margin属性
            if (lp instanceof MarginLayoutParams) {
                // Passing height as heightUsed narrows the child's height constraint by the rows
                // already stacked above it.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
                MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                itemWidth = marginParams.leftMargin + marginParams.rightMargin;
                itemHeight = marginParams.topMargin + marginParams.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            itemWidth += childWidth;
            itemHeight += childHeight;
            //换行
            if (mLineWidth + itemWidth > sizeWidth) {
                mLineWidth = paddingLeft + paddingRight;
                height += itemLineHeight + lineSpacing;
                itemLineHeight = 0;
            }

            mLineWidth += itemWidth;
            if (itemHeight > itemLineHeight) {
                itemLineHeight = itemHeight;
            }
        }

        // An EXACTLY height keeps the parent's size; otherwise the height is the stacked rows plus
        // the last row and the bottom padding.
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = height + itemLineHeight + paddingBottom;
        }
        //保存好尺寸
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public void setItemHorSpaceing(int space) {
        itemHorSpacing = space;
    }

    public void setLineSpacing(int space) {
        lineSpacing = space;
    }

    /**
     * Zero or below turns off the row limit in addViewIfFits.
     */
    public int maxLine = -1;
    /**
     * Zero-based index of the row that addViewIfFits is currently filling.
     */
    public int lineCount = 0;
    /**
     * Width used on that row, paddings included, tracked apart from onLayout's bookkeeping.
     */
    public int usedWidth = 0;

    public void setMaxLine(int num) {
        maxLine = num;
    }

    public boolean addViewIfFits(View child) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int measuredWidth = getMeasuredWidth();
        // With no width yet, runs a measure pass with unspecified specs and reads the width again.
        if (measuredWidth <= 0) { // 未被测量过
            int specWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(specWidth, specHeight);
            measuredWidth = getMeasuredWidth();
        }

        // 检查是否是第一次添加 view
        if (getChildCount() <= 0) {
            usedWidth = paddingLeft + paddingRight;
            lineCount = 0;
        }

        int itemWidth = 0;
        int marginLeft = 0, marginRight = 0;

        ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Without a row limit the child is added unconditionally and is not measured here.
        if (maxLine > 0) {
            int specWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                marginLeft = marginParams.leftMargin;
                marginRight = marginParams.rightMargin;
                itemWidth += (marginLeft + marginRight);
            }

            child.measure(specWidth, specHeight);
            itemWidth += child.getMeasuredWidth();

            // Example: maxLine 2, width 300, no padding, items 200, 150, 200: the first fills row
            // 0 to 200, the second wraps to row 1 at 150, and the third would need a third row, so
            // it is refused.
            if (usedWidth + itemWidth > measuredWidth) { // 换行
                // A refused child is not added, and the counters stay as they were.
                if (lineCount >= maxLine - 1) {
                    return false;
                }

                usedWidth = paddingLeft + paddingRight;
                usedWidth += itemWidth;
                lineCount++;
            } else { // 同一行
                usedWidth += itemWidth;
            }
        }

        super.addView(child);
        return true;
    }

    public FlowLayoutLimitLine(Context context) {
        this(context, null);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Params inflated from XML are margin-aware, so layout_margin attributes take effect.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedViews = new ArrayList<View>();
        lineCounts = new ArrayList<Integer>();
    }

    /**
     * Best-fit packing: a 0/1 knapsack whose value equals width picks the subset with the largest
     * total width not above availableWidth, appends it to selectedViews in original order, then
     * recurses on the rest. Every w[i] must be at most availableWidth. Example with capacity 100
     * and widths 60, 50, 40: the first pass picks 60 and 40 (total 100), and the second picks 50.
     */
    private void packRows(View[] views, int[] w) {
        int sz = views.length;
        // v[i][j] is the largest total width reachable with the first i items within capacity j;
        // row 0 stays zero.
        int[][] v = new int[sz + 1][availableWidth + 1];

        // 初始化动态规划表
        for (int i = 0; i <= sz; i++) {
            for (int j = 0; j < availableWidth; j++) {
                v[i][j] = 0;
            }
        }

        // sel[i] 表示该元素是否参加了最优选择
        // sel[0 ~ sz-1]，默认均为false（未选中）
        boolean[] sel = new boolean[sz];
        for (int i = 0; i < sz; i++) {
            sel[i] = false;
        }

        // 动态规划，填充v[][]
        for (int i = 1; i <= sz; i++) {
            for (int j = 0; j <= availableWidth; j++) {
                // Item i-1 is taken unless it does not fit or skipping it scores more, and ties
                // favour taking it; when j < w[i - 1], short-circuiting keeps the negative index
                // from being read.
                v[i][j] = (j < w[i - 1] || v[i - 1][j] > v[i - 1][j - w[i - 1]] + w[i - 1]) ?
                        v[i - 1][j] : v[i - 1][j - w[i - 1]] + w[i - 1];
            }
        }

        // 回溯求最优选择方案
        int j = availableWidth;
        // Walking back from full capacity, an item counts as selected when taking it explains
        // v[i][j], and j then drops by its width.
        for (int i = sz; i > 0; i--) {
            if (j >= w[i - 1] && v[i][j] == v[i - 1][j - w[i - 1]] + w[i - 1]) {
                sel[i - 1] = true; // 第i个元素参加了最优选择
                j -= w[i - 1];
            }
        }

        // k ends as the number of items left unselected by this pass.
        int k = sz;
        // 1. 添加参与最优选择的元素
        for (int i = 0; i < sz; i++) {
            if (sel[i]) {
                selectedViews.add(views[i]);
                k--;
            }
        }

        // 基础情况
        if (k == 0) {
            // Every item has been placed, so the recursion stops.
            return;
        }

        // 2. 准备下一轮要处理的元素数组
        View[] newViews = new View[k];
        int[] newW = new int[k];

        int index = 0;
        // Leftover items keep their relative order for the next pass.
        for (int i = 0; i < sz; i++) {
            if (!sel[i]) {
                newViews[index] = views[i];
                newW[index] = w[i];
                index++;
            }
        }

        // 递归处理剩下的元素
        packRows(newViews, newW);
    }


    /**
     * 重新分布Spacer，使其在每行中均匀分布
     */
    public void distributeSpacing() {
        // Rebuilds rows greedily from the current child order against availableWidth, and puts
        // equal Spacers between the items of each full row except the last. Example: capacity 300,
        // widths 80, 80, 80, 80: the fourth item overflows at 320, so the first three form a row
        // with two Spacers of (300 - 240) / 2 = 30, and the fourth goes alone to the last row.
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        // 1. 计算真正的子元素数量（排除Spacer）
        int realCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof Spacer)) {
                realCount++;
            }
        }

        // 创建数组保存非Spacer元素
        View[] views = new View[realCount];
        int[] w = new int[realCount];

        // 2. 收集非Spacer元素的宽度信息
        int index = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof Spacer)) {
                views[index] = child;
                LayoutParams lp = child.getLayoutParams();
                int measuredWidth = child.getMeasuredWidth();
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                    w[index] = measuredWidth + marginParams.leftMargin + marginParams.rightMargin;
                } else {
                    w[index] = measuredWidth;
                }
                index++;
            }
        }

        // 删除所有元素并重新添加，插入Spacer
        removeAllViews();
        // beginIndex is the first item of the row being filled, and totalConsumedWidth sums that
        // row's widths.
        int beginIndex = 0;
        int totalConsumedWidth = 0;

        for (int i = 0; i < realCount; i++) {
            // 检查当前元素是否能放入当前行
            if (totalConsumedWidth + w[i] > availableWidth) {
                // 当前行没有足够空间容纳该元素，需要开始新行
                int freeSpacerCount = i - 1 - beginIndex;
                // freeSpacerCount is the number of gaps in a row holding items beginIndex to i-1;
                // a negative value means item i alone exceeds availableWidth.
                if (freeSpacerCount >= 0) { // 至少合并一个元素
                    // A one-item row gets no Spacer, which also avoids dividing by zero.
                    if (freeSpacerCount > 0) {
                        // 有多余空间，插入Spacer
                        int spacerWidth = (availableWidth - totalConsumedWidth) / freeSpacerCount;
                        // Integer division leaves any remainder unfilled, and a height of 0 adds
                        // nothing to the row height.
                        MarginLayoutParams lp = new MarginLayoutParams(spacerWidth, 0);
                        // 开始添加元素和Spacer
                        for (int j = beginIndex; j < i - 1; j++) {
                            addView(views[j]);
                            addView(new Spacer(getContext()), lp);
                        }
                    }

                    // 添加最后一个元素
                    addView(views[i - 1]);
                    // Stepping back lets the loop increment revisit item i as the first item of
                    // the next row, which is also where beginIndex points.
                    i--;

                } else { // 一个元素也无法合并
                    // 直接添加当前元素
                    addView(views[i]);
                }

                // 重置当前行信息，准备开始新行
                beginIndex = i + 1;  // 新行起始地址
                totalConsumedWidth = 0;

            } else { // 能够放入当前行
                totalConsumedWidth += w[i];
            }
        }

        // 添加最后一行剩余的元素
        for (int j = beginIndex; j < realCount; j++) {
            // The last row is added without Spacers.
            addView(views[j]);
        }
    }


    /**
     * Keeps only the children on the first num rows, as counted by the latest onLayout, and
     * removes the rest; num is capped at the number of rows recorded, and zero or less removes
     * every child.
     */
    public void showFirstLines(int num) {
        if (num > lineCounts.size()) {
            num = lineCounts.size();
        }
        int count = 0;

        for (int line = 0; line < num; line++) {
            count += lineCounts.get(line);
        }
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
            // Children are collected before removeAllViews so they can be added back in the same
            // order.
            views.add(getChildAt(i));
        }
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

}
