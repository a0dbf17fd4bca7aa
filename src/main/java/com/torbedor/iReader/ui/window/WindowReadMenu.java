/*
 * A reading menu window that shows a progress slider for jumping through the book, previous and
 * next chapter buttons, and a grid of menu icons. Positions are page indexes in page mode, or
 * fractions of the book scaled to 10000 otherwise. Callers give it state with setReaderState,
 * setMenus, setCol, setOnClickListener and the listener setters, then call build to lay out the
 * rows, then bindViews, whose refresh needs the slider and seek bar that build creates.
 * currentPosition, maxValue, pageMode and dividePageFinished are shared between the refresh code
 * and the slider callbacks. Clicks on menu items close the window, except for ids 1 and 7, and are
 * then passed to windowMenu.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import listener.SeekChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ui.callback.MenuItemListener;

import app.util3.NumberFormatUtil;

/// 阅读菜单
public class WindowReadMenu extends WindowBase {

    /**
     * Source of page counts, the current position, paging state and chapter names, set by
     * setReaderState.
     */
    public core readerCore;
    /**
     * True when slider positions are page indexes from 0 to page count minus 1; false when they
     * are fractions of the book scaled by maxProgress.
     */
    public boolean pageMode;
    public int aliquotValue = 1;
    public int minValue;
    /**
     * Upper bound of the slider; in page mode it is the last page index, so a book with no pages
     * gives -1.
     */
    public int maxValue;
    /**
     * Resolution of percent mode: each step is 0.01%, so a position fraction of 0.4567 becomes
     * 4567.
     */
    public final int maxProgress = 10000;

    /**
     * Created only in setReaderState, and the percent branch of updateProgressText formats with
     * it, so setReaderState must run first.
     */
    public DecimalFormat percentFormat;
    /**
     * Bound from outside in bindViews; faded in the first time a drag reaches a non-zero position.
     */
    public View jumpView;
    public TextView preChapterView;
    public TextView nextChapterView;
    public Slider jumpSlider;
    public ImageView resetButton;
    public TextView chapterNameView;
    public TextView progressTextView;
    /**
     * Shared by the chapter buttons and the reset button, which are told apart by their tags
     * "Pre", "Next" and "Reset"; it is attached in build and bindViews, so it must be set before
     * them.
     */
    public OnClickListener clickListener;
    /**
     * Stays -1 until setReaderState or refreshProgress reads the position from the core.
     */
    public int currentPosition = -1;

    public SeekBar seekBar;
    public String chapterName;
    /**
     * When false in page mode, refreshProgress swaps the slider for the disabled seek bar, and
     * dragging no longer updates the progress text.
     */
    public boolean dividePageFinished = true;
    //////////////////////////////////////
    public ArrayList<MenuItem> menus;
    public MenuItemListener windowMenu;
    /**
     * Told the final position when a seek is committed through the slider.
     */
    public SeekChangeListener seekListener;
    public ListenerSeekBtnClick seekBtnClickListener;

    public WindowReadMenu(Context context) {
        super(context);
    }

    public WindowReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the range and position from the core: in percent mode, a position fraction of 0.25
     * gives currentPosition 2500 with maxValue 10000.
     */
    public void setReaderState(core readerCore, boolean pageMode, int minValue, int aliquotValue) {
        percentFormat = NumberFormatUtil.createDecimalFormat("0.00");
        this.readerCore = readerCore;
        this.pageMode = pageMode;
        if (pageMode) {
            maxValue = this.readerCore.getBookPageCount() - 1;
            currentPosition = this.readerCore.getPageIndexCur();
        } else {
            maxValue = maxProgress;
            currentPosition = (int) (this.readerCore.getPositionPercent() * maxProgress);
        }
        dividePageFinished = this.readerCore.isDividePageFinished();
        this.aliquotValue = aliquotValue;
        this.minValue = minValue;
    }


    /**
     * Re-reads range, position and paging state from the core; progress is used only by the paging
     * bar, on a scale of 0 to 99.
     */
    public void refreshProgress(int progress) {
        if (pageMode) {
            this.maxValue = readerCore.getBookPageCount() - 1;
            currentPosition = readerCore.getPageIndexCur();
        } else {
            maxValue = maxProgress;
            currentPosition = (int) (readerCore.getPositionPercent() * maxProgress);
        }
        dividePageFinished = readerCore.isDividePageFinished();

        if (!dividePageFinished && pageMode) {//如果textviewReader处于pageindex下，而且还没有分页完，显示正在分页的文件
            jumpSlider.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(APP.getString(R.string.being_paged));
            seekBar.setMax(99);//分页进度最大是0.99
            seekBar.setProgress(progress);
            return;
        }

        jumpSlider.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.GONE);
        // A temporary current chapter returns before the slider range or value is updated, so the
        // slider keeps its old values.
        if (readerCore.isTempChapterCur()) { // 没有返回的章节下
            progressTextView.setVisibility(View.GONE);
            setChapName(APP.getString(R.string.chap_name_none));
            return;
        }
        // The text is written from the fresh position and range before the slider is moved to
        // them.
        updateProgressText(currentPosition, maxValue);
        jumpSlider.setValueRange(minValue, maxValue);
        jumpSlider.setValue(currentPosition, true);
        chapterName = readerCore.getChapterNameCur();
        if (chapterName == null) {
            chapterName = APP.getString(R.string.chap_name_none);
        }

        setChapName(chapterName);
        jumpSlider.setVisibility(VISIBLE);
        chapterNameView.setVisibility(VISIBLE);
        // A book with zero pages gives maxValue -1; INVISIBLE hides the text but keeps its space
        // in the layout.
        if (maxValue >= 0) {
            progressTextView.setVisibility(VISIBLE);
        } else {
            progressTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Does nothing before bindViews has supplied the chapter name view.
     */
    private void setChapName(String str) {
        if (chapterNameView != null) {
            // When the language flag of the read config is set, non-empty names go through the
            // core's conversion with mode 1 before display.
            if (!TextUtils.isEmpty(str) && ConfigMgr.getInstance().getReadConfig().mLanguage) {
                str = core.convertStrFanJian(str, 1);
            }
            chapterNameView.setText(str);
        }
    }

    /**
     * Page mode shows 1-based numbers, so position 4 with maxValue 119 gives "5/120". Percent mode
     * scales the position to hundredths of a percent and divides by 100, so 4567 of 10000 gives
     * "45.67%".
     */
    private void updateProgressText(int position, int maxValue) {

        if (progressTextView != null) {
            if (pageMode) {
                progressTextView.setText((position + 1) + "/" + (maxValue + 1));
            } else {
                double progress = Math.floor(position * (float) maxProgress / maxValue);
                progressTextView.setText(percentFormat.format(progress / 100.0) + "%");
            }
        }
    }

    /**
     * Icons per row; build reads it, so setCol must be called first.
     */
    public int columnCount = 4;


    /**
     * The label is hidden and only the icon shows; the MenuItem is kept as the root's tag so the
     * click listener can read it back.
     */
    private View createMenuItemView(MenuItem mItem) {
        if (mItem == null) {
            return null;
        }

        LinearLayout vRoot = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        TextView tv = (TextView) vRoot.findViewById(R.id.menu_item_text);
        ImageView_TH iv = (ImageView_TH) vRoot.findViewById(R.id.menu_item_image);
        tv.setText(mItem.mName);
        tv.setVisibility(View.GONE);
        // The settings item is found by comparing its name with the localized string. Its icon
        // is the settings picture: the item opens the settings window.
        if (mItem.mName.equals(APP.getString(R.string.menu_read_settings))) {
            iv.setTag("Settings");
        }
        iv.setImageResource(mItem.mImageId);
        vRoot.setTag(mItem);
        // Each item decides its own visibility, so hidden items still take a slot in their row.
        vRoot.setVisibility(mItem.mVISIBLE);
        return vRoot;
    }

    /**
     * Ids 1 and 7 leave the menu open; every other item closes it before windowMenu is told of the
     * click.
     */
    public OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            int id = item.mId;
            boolean clickClostMenu = true;
            switch (id) {
                case 1:
                case 7:
                    clickClostMenu = false;
                    break;
            }
            if (clickClostMenu) {
                close();
            }
            if (WindowReadMenu.this.windowMenu != null) {
                WindowReadMenu.this.windowMenu.onItemClick(item, v);
            }
        }
    };

    /**
     * 每行显示的菜单列数，需在 build 之前设置
     */
    public void setCol(int column) {
        columnCount = column;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menus = menus;
    }

    public void setIWindowMenu(MenuItemListener iWindowMenu) {
        this.windowMenu = iWindowMenu;
    }


    /**
     * Needs menus set and columnCount non-zero. The row count is rounded up: 10 items with 4
     * columns give 3 rows, the last holding 2. The progress layout is added at bottom index 0 and
     * each row at its index plus 1.
     */
    @Override
    public void build(int flag) {
        super.build(flag);
        enableAnimation();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LinearLayout ll;

        int btPadding = Util.dipToPixel(getContext(), 5);
        final Context c = getContext();
        int menusCount = menus.size();
        int btCount = menus.size() / columnCount;
        if (menus.size() % columnCount != 0) {
            btCount += 1;
        }

        ViewGroup reggleLayout = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);


        /************************* 阅读进度 *************************/

        jumpSlider = (Slider) reggleLayout.findViewById(R.id.read_jump_group_id);
        Aliquot aliquot = new Aliquot(0, 0, 1);
        Aliquot chapName = new Aliquot(0, 0, 0);
        aliquot.mAliquotValue = -aliquotValue;
        chapName.mAliquotValue = aliquotValue;
        seekBar = (SeekBar) reggleLayout.findViewById(R.id.disable_skbProgress);

        // The slider starts from the range and position that setReaderState computed.
        jumpSlider.setValueRange(minValue, maxValue, false);
        jumpSlider.setValue(currentPosition, false);
        jumpSlider.setOnPositionChangeDetailListener(positionChangeListener);
        seekBar.setThumb(new ColorDrawable(Color.TRANSPARENT));//隐藏滑动的原点
        // The seek bar only shows paging progress, so it is disabled and its thumb is made
        // transparent.
        seekBar.setEnabled(false);//关闭触碰手势

        nextChapterView = (TextView) reggleLayout.findViewById(R.id.read_next_Chap);
        preChapterView = (TextView) reggleLayout.findViewById(R.id.read_pre_Chap);
        // clickListener is read at this point, so a listener set later does not reach these
        // buttons.
        nextChapterView.setOnClickListener(clickListener);
        preChapterView.setOnClickListener(clickListener);
        preChapterView.setTag("Pre");
        nextChapterView.setTag("Next");

        reggleLayout.setOnClickListener(v -> {
            // 使 view之间的点击级联消费关闭
            LOG.E("menu", "click");
        });
        /************************* 阅读进度 *************************/

        /************************* 上一章下一章 *************************/

        addButtom(reggleLayout, 0);
        setContentDescriptions();
        /************************* 上一章下一章 *************************/

        for (int i = 0; i < btCount; i++) {// 行
            ll = new LinearLayout(c);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // Every row gets top padding; only the last also gets bottom padding, so rows are not
            // padded twice between them.
            ll.setPadding(0, btPadding, 0, (i == btCount - 1) ? btPadding : 0);

            // column runs over item indexes in menus, from i times columnCount up to the end of
            // the row or the end of the list.
            for (int column = i * columnCount; column < (i + 1) * columnCount && column < menusCount; column++) {// 列
                View view = createMenuItemView(menus.get(column));
                // Each icon's view id is its index in menus.
                view.setId(column);
                view.setOnClickListener(itemClickListener);
                ll.addView(view, params);
                switch (menus.get(column).mId) {
                    case 1://设置
                        Util.setContentDesc(view, "settings_button");
                        break;
                    case 7://更多
                        Util.setContentDesc(view, "more_settings_button");
                        break;
                    case 5://目录
                        Util.setContentDesc(view, "catalogue_button");
                        break;
                }
            }

            // All rows get the same id.
            ll.setId(R.id.tag_setting_night);
            addButtom(ll, i + 1);
            ll.setOnClickListener(view -> {
                // 使 view之间的点击级联消费关闭
                LOG.E("menu", "layout click");
            });
        }
    }

    /**
     * onAdjust previews a drag by updating the progress text and chapter name; onSeek commits the
     * position and notifies seekListener. Both act only when isSeek is true.
     */
    public Slider.onPositionChangeDetailListener positionChangeListener = new Slider.onPositionChangeDetailListener() {

        @Override
        public void onAdjust(Slider slider, boolean isSeek, int min, int last, int current, int progress) {
            if (isSeek) {
                // last is the range's upper bound and becomes the divisor in updateProgressText,
                // so requiring it to be above zero keeps that division from being by zero.
                if (progress >= 0 && last > 0) {
                    if (dividePageFinished) {
                        updateProgressText(progress, last);
                        // The jump layer fades in over 400 ms, only while it is GONE; after that
                        // it stays visible, so it does not animate again.
                        if (progress != 0 && jumpView != null && jumpView.getVisibility() == View.GONE) {
                            jumpView.setVisibility(View.VISIBLE);
                            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                            anim.setFillAfter(true);
                            anim.setDuration(400);
                            jumpView.startAnimation(anim);
                        }
                    }
                    String name;
                    if (pageMode) {
                        name = readerCore.getChapterNameByPageIndex(progress);
                    } else {
                        // In percent mode the progress is turned back into a fraction: 2500 gives
                        // 0.25.
                        name = readerCore.getChapterNameByPercent((float) progress / (float) maxProgress);
                    }
                    if (name != null) {
                        chapterName = name;
                        setChapName(chapterName);
                    } else {
                        // Without a chapter name the title is cleared rather than left showing the
                        // previous chapter.
                        setChapName("");
                    }
                }
            }
        }

        @Override
        public void onSeek(Slider slider, boolean isSeek, int min, int lastPosition, int current, int progress) {
            if (isSeek) {
                // The committed position is stored before the listener runs, so a later build or
                // refresh starts from it.
                currentPosition = progress;
                if (seekListener != null) {
                    seekListener.onSeekChanged(slider, currentPosition);
                }
                // The title is taken from the core's current chapter, not from the dragged
                // position.
                String name = readerCore.getChapterNameCur();
                if (name != null) {
                    chapterName = name;
                    setChapName(chapterName);
                } else {
                    setChapName("");
                }
            }
        }
    };

    public void setListenerSeekBtnClick(ListenerSeekBtnClick seekBtnClickListener) {
        this.seekBtnClickListener = seekBtnClickListener;
    }

    public void setListenerChangeSeek(SeekChangeListener l) {
        this.seekListener = l;
    }

    /**
     * The listener is not attached to the window itself; it is kept for the chapter buttons and
     * the reset button.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    private void setContentDescriptions() {
        // mButtomLayout comes from WindowBase and holds the progress layout and the rows that
        // build added.
        Util.setContentDesc(mButtomLayout, "window_bottom_bar");
        Util.setContentDesc(nextChapterView, "next_chapter_button");
        Util.setContentDesc(preChapterView, "pre_chapter_button");
    }

    /**
     * @param jumpView        进章章节层
     * @param resetButton     重置按钮
     * @param chapterNameView 章节标题
     * @param progressTv      进度
     */
    public void bindViews(View jumpView, ImageView resetButton, TextView chapterNameView, TextView progressTv) {
        // Must run after build, because refreshProgress uses the slider and seek bar that build
        // creates, and after setReaderState, which supplies the core.
        this.jumpView = jumpView;
        this.resetButton = resetButton;
        this.chapterNameView = chapterNameView;
        this.progressTextView = progressTv;
        this.resetButton.setTag("Reset");
        this.resetButton.setOnClickListener(clickListener);
        // Passes 0 as the paging progress, so while paging is still in progress the bar starts
        // empty.
        refreshProgress(0);
    }
}
