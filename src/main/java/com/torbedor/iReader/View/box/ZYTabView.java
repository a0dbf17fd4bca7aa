/*
 * Shows a row of equal-width tab labels built from string resource ids, colors the selected label,
 * and draws a bottom divider and a rounded indicator under one tab. buildTab must run before
 * layout and before setOnTabClickedListener, because layout divides the width by tabCount and the
 * listener is attached only to views that already exist. The selected label (setIndexSelected) and
 * the indicator position (updateSelectDive) are tracked separately. The indicator follows
 * selectPosition plus a fractional offset toward the next tab, read at each dispatchDraw. Clicks
 * report the tab index stored as a view tag.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.touch.Interpolation;

public class ZYTabView extends FrameLayout {



    /**
     * Index whose label uses selectedTabColor; kept apart from selectPosition, which only moves
     * the indicator.
     */
    public int selectedIndex = 0;
    public TextView[] tabViews;
    /** tab数量 */
    public int tabCount = 0;

    /**
     * Passed to TextView.setTextSize, so in scaled pixels. It is read only in buildTab, so
     * changing it later leaves built tabs unchanged.
     */
    public float tabTextSize = 15;
    /** 未选中的tab颜色 **/
    public int unselectedTabColor = APP.getResources().getColor(R.color.font_black);
    /** 选中的tab颜色 **/
    public int selectedTabColor = APP.getResources().getColor(R.color.color_font_default_title);
    /** 分割线颜色 */
    public int dividerColor = 0;
    /**
     * Created lazily in dispatchDraw or by setDivColor. Once made, dispatchDraw does not recolor
     * it from dividerColor.
     */
    public Paint dividerPaint;
    /** 分割线高度 */
    public int dividerHeight = 1;

    public OnHeadTabClickedListener tabClickedListener;

    /**
     * Indicator width in pixels, centered on its tab; defaults to 48 dp.
     */
    public int selectDivWidth = Util.dipToPixel(APP.getAppContext(), 48);
    public int indicatorHeight = Util.dipToPixel(APP.getAppContext(), 2);
    /**
     * Fraction of the way from selectPosition to the next tab; only values above 0 move the
     * indicator.
     */
    public float selectOffset = 0;

    public Interpolation positionInterpolator = new Interpolation.AccelerateDecelerateInterpolation();

    /**
     * Child index the indicator is drawn under.
     */
    public int selectPosition = 0;

    public Paint indicatorPaint;

    public RectF indicatorRect = new RectF();

    public ZYTabView(Context context) {
        super(context);
        initIndicatorPaint(context);
    }

    public ZYTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicatorPaint(context);
    }

    public ZYTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicatorPaint(context);
    }

    /**
     * Returns without change for null or empty input. Each title id becomes a TextView appended
     * with addView. The tab at selectedIndex gets the selected color, and the bookmark, notes and
     * catalogue ids also get an on or off content description.
     */
    public void buildTab(int[] titles) {
        if (titles == null || titles.length == 0) {
            return;
        }
        tabCount = titles.length;
        tabViews = new TextView[tabCount];
        Context context = getContext();
        // 创建tab标题
        for (int i = 0; i < tabCount; i++) {
            tabViews[i] = new TextView(context);
            tabViews[i].setText(titles[i]);
            tabViews[i].setTextSize(tabTextSize);
            if (selectedIndex == i) {
                tabViews[i].setTextColor(selectedTabColor);

                if (titles[i] == R.string.read_mark) {
                    Util.setContentDesc(tabViews[i], "bookmark_tab/on");
                } else if (titles[i] == R.string.read_bz) {
                    Util.setContentDesc(tabViews[i], "notes_tab/on");
                } else if (titles[i] == R.string.read_chap) {
                    Util.setContentDesc(tabViews[i], "catalogue_tab/on");
                }


            } else {
                tabViews[i].setTextColor(unselectedTabColor);
                if (titles[i] == R.string.read_mark) {
                    Util.setContentDesc(tabViews[i], "bookmark_tab/off");
                } else if (titles[i] == R.string.read_bz) {
                    Util.setContentDesc(tabViews[i], "notes_tab/off");
                } else if (titles[i] == R.string.read_chap) {
                    Util.setContentDesc(tabViews[i], "catalogue_tab/off");
                }
            }
            // At most 6 ems wide on one line, with long titles shortened in the middle.
            tabViews[i].setMaxEms(6);
            tabViews[i].setSingleLine();
            tabViews[i].setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tabViews[i].setGravity(Gravity.CENTER);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            addView(tabViews[i], layoutParams);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the divider and indicator paint over them.
        super.dispatchDraw(canvas);

        // A zero color means no divider; otherwise a band dividerHeight pixels tall is drawn along
        // the bottom edge.
        if (dividerColor != 0) {
            if (dividerPaint == null) {
                dividerPaint = new Paint();
                dividerPaint.setColor(dividerColor);
            }
            canvas.drawRect(0, getMeasuredHeight() - dividerHeight, getWidth(), getMeasuredHeight(),
                    dividerPaint);
        }

        try {
            // getChildAt returns null for a position out of range, including before buildTab. The
            // NullPointerException that follows is caught and the indicator is skipped.
            View view = getChildAt(selectPosition);
            // Widen or narrow the tab bounds to selectDivWidth around the tab's center: left 100,
            // width 60 and selectDivWidth 96 give (96-60)/2 = 18, so the indicator spans 82 to
            // 178.
            int selectLeft = view.getLeft() - (selectDivWidth - view.getWidth()) / 2;
            int selectRight = view.getRight() + (selectDivWidth - view.getWidth()) / 2;
            float height = indicatorHeight;

            // Only applies mid-move and when a next tab exists; the last tab never interpolates.
            if (selectOffset > 0f && selectPosition < getChildCount() - 1) {

                View nextView = getChildAt(selectPosition + 1);

                float l = positionInterpolator.getAccelerate(selectOffset);
                float r = positionInterpolator.getDecelerate(selectOffset);
                float h = positionInterpolator.getDerivative(selectOffset);

                int nextSelectLeft = nextView.getLeft()
                        - (selectDivWidth - nextView.getWidth()) / 2;
                int nextSelectRight = nextView.getRight()
                        + (selectDivWidth - nextView.getWidth()) / 2;

                // Each edge moves linearly by its own eased fraction: left 82, next left 262 and l
                // = 0.5 give 172. The two edges use different curves, so the width changes during
                // the move, and the height is scaled by h.
                selectLeft = (int)(selectLeft + l * (nextSelectLeft - selectLeft));
                selectRight = (int)(selectRight + r * (nextSelectRight - selectRight));
                height *= h;
            }

            // The center line sits half an indicator height above the bottom, so an unscaled
            // indicator lies flush with the bottom edge.
            float translationY = getMeasuredHeight() - (float)indicatorHeight / 2;

            indicatorRect.set(selectLeft, translationY - height / 2, selectRight,
                    translationY + height / 2);
            float radius = 3;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childHeight = getMeasuredHeight();
        // Integer width per tab: 360 px across 3 tabs gives 120 each, starting at 0, 120 and 240;
        // any remainder is left blank at the right.
        final int tabWidth = getMeasuredWidth() / tabCount;
        for (int i = 0, cr = 0; i < tabCount; i++) {
            TextView tabView = tabViews[i];
            int cl = cr;
            // The top offset centers the measured text height, while the bottom runs to the full
            // view height.
            int ct = (childHeight - tabViews[i].getMeasuredHeight()) / 2;
            cr = cl + tabWidth;
            tabView.layout(cl, ct, cr, childHeight);
        }
    }

    /**
     * 设置分割线颜色
     * 
     * @param color
     */
    public void setDivColor(int color) {
        // Zero turns the divider off in dispatchDraw; a nonzero color replaces the paint.
        dividerColor = color;
        if (color != 0) {
            dividerPaint = new Paint();
            dividerPaint.setColor(color);
        }
    }

    /**
     * 设置分割线高度
     * 
     * @param lenght
     */
    public void setDivLenght(int lenght) {
        dividerHeight = lenght;
    }

    /**
     * index must lie within 0..tabCount-1. Swaps the label colors, then rewrites content
     * descriptions by position. It assumes the order bookmark, notes, catalogue for three tabs,
     * and bookmark, catalogue for two.
     */
    public void setIndexSelected(int index) {
        if (selectedIndex == index) {
            return;
        }
        tabViews[selectedIndex].setTextColor(unselectedTabColor);
        selectedIndex = index;
        tabViews[selectedIndex].setTextColor(selectedTabColor);
        /** 3个tab **/
        if (tabCount == 3) {
            if (selectedIndex == 0) {
                Util.setContentDesc(tabViews[0], "bookmark_tab/on");
                Util.setContentDesc(tabViews[1], "notes_tab/off");
                Util.setContentDesc(tabViews[2], "catalogue_tab/off");
            } else if (selectedIndex == 1) {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "notes_tab/on");
                Util.setContentDesc(tabViews[2], "catalogue_tab/off");
            } else if (selectedIndex == 2) {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "notes_tab/off");
                Util.setContentDesc(tabViews[2], "catalogue_tab/on");
            }
        } if (tabCount == 2) {
            if (selectedIndex == 0) {
                Util.setContentDesc(tabViews[0], "bookmark_tab/on");
                Util.setContentDesc(tabViews[1], "catalogue_tab/off");
            } else if (selectedIndex == 1) {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "catalogue_tab/on");
            }
        }
    }

    public void setOnTabClickedListener(OnHeadTabClickedListener listener) {
        tabClickedListener = listener;
        if (tabViews != null) {
            for (int i = 0; i < tabCount; i++) {
                // The position is stored as a tag so the click handler can recover the index from
                // the clicked view.
                tabViews[i].setTag(R.id.tag_key, i);
                tabViews[i].setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int index = (Integer)v.getTag(R.id.tag_key);
                        // The field is read at click time, so replacing the listener later takes
                        // effect without rewiring.
                        if (tabClickedListener != null) {
                            tabClickedListener.onTabClicked(index, v);
                        }
                    }
                });
            }
        }
    }

    public void setSelectDivWith(int width) {
        selectDivWidth = width;
    }

    public void setSelectedTabColor(int color) {
        selectedTabColor = color;
        // Also recolors the indicator at once; label colors change only at the next buildTab or
        // setIndexSelected.
        indicatorPaint.setColor(color);
    }

    public void setTabTextSize(int textSize) {
        tabTextSize = textSize;
    }

    public void setUnSelectedTabColor(int color) {
        // Applies only to labels built or deselected afterwards.
        unselectedTabColor = color;
    }

    /**
     * Stores the indicator target and schedules a redraw on the next animation frame; dispatchDraw
     * does the interpolation.
     */
    public void updateSelectDive(int position, float l) {
        selectPosition = position;
        selectOffset = l;

        ViewCompat.postInvalidateOnAnimation(this);
    }


    private void initIndicatorPaint(Context context) {
        // Field initializers have run before the constructor body, so selectedTabColor is already
        // set. Anti-aliasing smooths the rounded corners.
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedTabColor);
    }

    /**
     * index is the tab position taken from the view tag; view is the clicked label.
     */
    public interface OnHeadTabClickedListener {
        void onTabClicked(int index, View view);
    }
}
