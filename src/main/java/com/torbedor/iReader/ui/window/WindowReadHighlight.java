/*
 * Shows the pop-up menu that appears after text is selected in the reader, with four highlight
 * colours, clear, note, copy, share, correct and a dictionary area. The constructor only records
 * the selection anchors and an initial box. build() inflates the layout hidden, wires every button
 * to one shared click handler and adds it to the window. setParams() then waits for the dictionary
 * area to be laid out, measures it and places the menu above, below or in the middle of the
 * screen. Only after that is the menu made visible and animated. Every menu tap reaches the caller
 * as one integer id through OnHighlightClickListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * The init* fields come from the constructor and are used only by build(); the menu* fields are
 * set by setParams() and, once its layout callback runs, decide the final size and position.
 */
public class WindowReadHighlight extends AbsWindow {

    /**
     * 弹出框位于上方
     */
    public static final int SHOW_WINDOW_POS_TOP = 0;
    /**
     * 弹出框位于下方
     */
    public static final int SHOW_WINDOW_POS_BOTTOM = SHOW_WINDOW_POS_TOP + 1;
    /**
     * 弹出框位于中间
     */
    public static final int SHOW_WINDOW_POS_MIDDLE = SHOW_WINDOW_POS_BOTTOM + 1;
    /**
     * 百度词典标识
     */
    public static final int DICT_BAIDU_FLAG = 3;
    /**
     * 划线结束后的点
     */
    public TwoPointF anchorPoints;
    /**
     * 主界面橙色选区
     */
    public ImageView orangeButton;
    /**
     * 主界面绿色选区
     */
    public ImageView greenButton;
    /**
     * 主界面蓝色选区
     */
    public ImageView blueButton;
    /**
     * 主界面紫色选区
     */
    public ImageView purpleButton;
    /** 主界面清除 */
    public ImageView clearButton;
    /** 主界面笔记 */
    public TextView noteButton;
    /** 主界面分享 */
    public TextView shareButton;
    /**主界面纠错 **/
    public TextView correctButton;
    /** 主界面复制 */
    public TextView copyButton;
    /** 主界面词典 */
    public TextView dictButton;
    /** 词典中间部分 */
    public DictHighlightLinearLayout dictLayout;
    /** 词典滚动布局 */
    public ScrollView dictScroll;
    /** 包裹词典布局 */
    public LinearLayout dictContainer;
    /** 菜单布局 */
    public View menuView;
    /**
     * 显示高度
     */
    public int menuHeight;
    /**
     * 显示宽度
     */
    public int menuWidth;
    /**
     * 左边位置
     */
    public int menuLeft;
    /**
     * 顶部位置
     */
    public int menuTop;
    /**
     * 初始左边位置
     */
    public int initLeft;
    /**
     * 初始顶部位置
     */
    public int initTop;
    /**
     * 初始宽度
     */
    public int initWidth;
    /**
     * 初始高度
     */
    public int initHeight;
    /**
     * 弹出位置 上 下 中
     */
    public int popPosition;
    /**
     * 动画效果
     */
    public Animation animation;
    /**
     * 颜色值
     */
    public int paintColor;
    /**
     * 点击监听
     */
    public OnHighlightClickListener clickListener;
    /**
     * 点击监听
     */
    public View.OnClickListener dictListener;
    /**
     * 是否显示清除
     */
    public boolean showClear;

    /**
     * One handler serves every button. It turns the tapped view's id into a menu id, updates the
     * colour choice for colour buttons, and forwards the id.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // CORRECT is the starting value, so both the correct button and the share button, when
            // sharing is turned off, end up reporting MENU_ID_CORRECT.
            int menuId = OnHighlightClickListener.MENU_ID_CORRECT;
            if (id == R.id.tex_read_highlight_orange) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
                // These four colour values must match the cases in updateColorSelection, or the
                // tapped button will not be marked as chosen.
                paintColor = -36352;
                updateColorSelection();
            } else if (id == R.id.tex_read_highlight_green) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
                paintColor = -11093194;
                updateColorSelection();
            } else if (id == R.id.tex_read_highlight_blue) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
                paintColor = -12408335;
                updateColorSelection();
            } else if (id == R.id.tex_read_highlight_purple) {
                menuId = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
                paintColor = -6004769;
                updateColorSelection();
            } else if (id == R.id.img_read_highlight_clear) {
                menuId = OnHighlightClickListener.MENU_ID_CLEAR;
            } else if (id == R.id.tex_read_highlight_note) {
                menuId = OnHighlightClickListener.MENU_ID_NOTE;
            } else if (id == R.id.tex_read_highlight_copy) {
                menuId = OnHighlightClickListener.MENU_ID_COPY;
            } else if (id == R.id.tex_read_highlight_share) {
                // 分享按钮被替换为纠错时保持纠错
                if (!APP.isShareDisabled()) {
                    menuId = OnHighlightClickListener.MENU_ID_SHARE;
                }
            } else if (id != R.id.tex_read_highlight_correct) {
                // Any id not matched above, other than the correct button, is reported as
                // MENU_ID_PAN, which is 0.
                menuId = OnHighlightClickListener.MENU_ID_PAN;
            }
            // setListener must be called before the first tap, because clickListener is used here
            // without a null check.
            clickListener.onClick(menuId);
        }
    };

    /**
     * Passes true for the extra showDict argument and otherwise takes the same arguments.
     */
    public WindowReadHighlight(Context context, TwoPointF anchorPoints, int left, int top, int width, int height, int orientation, boolean showClear) {
        this(context, anchorPoints, left, top, width, height, orientation, showClear, true);
    }

    /**
     * Only stores its values and creates no views, so dictListener, showClear and paintColor set
     * before build() still take effect. The orientation argument sets the first popPosition.
     */
    public WindowReadHighlight(Context context, TwoPointF anchorPoints, int left, int top, int width, int height, int orientation, boolean showClear, boolean showDict) {
        super(context);
        this.anchorPoints = anchorPoints;
        this.initLeft = left;
        this.initTop = top;
        this.initWidth = width;
        this.initHeight = height;
        this.showClear = showClear;
        popPosition = orientation;
    }

    @Override
    public void build(int width) {
        super.build(width);
        // 动画
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
        // The duration is set by hand to 300 ms and overrides whatever the animation resource
        // says. updatePopAnimation does the same.
        animation.setDuration(300);
        disableAnimation();

        // The first box comes from the constructor values. setParams later replaces these layout
        // params with the measured ones.
        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(initWidth, initHeight);
        fl.leftMargin = initLeft;
        fl.topMargin = initTop;
        // 菜单布局
        menuView = RelativeLayout.inflate(getContext(), R.layout.read_highlight_menu, null);
        // The menu stays invisible until setParams has measured the dictionary and chosen a
        // position, so it never shows at the wrong place.
        menuView.setVisibility(View.INVISIBLE);
        menuView.setLayoutParams(fl);
        // 橙色选区
        orangeButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_orange);
        // 绿色选区
        greenButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_green);
        // 蓝色选区
        blueButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_blue);
        // 紫色选区
        purpleButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_purple);
        // 清除菜单
        clearButton = (ImageView) menuView.findViewById(R.id.img_read_highlight_clear);
        // 笔记菜单
        noteButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_note);
        // 纠错
        correctButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_correct);
        // 复制菜单
        copyButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_copy);
        // 分享菜单
        shareButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_share);
        // 词典
        dictButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_google);
        // The dictionary button is tagged with DICT_BAIDU_FLAG (3) so a click handler can read it
        // from the view.
        dictButton.setTag(DICT_BAIDU_FLAG);
        // 词典布局
        dictLayout = (DictHighlightLinearLayout) menuView.findViewById(R.id.layout_read_hight_mid);
        dictLayout.setTwoPointF(anchorPoints);
        // 词典滚动条
        dictScroll = (ScrollView) menuView.findViewById(R.id.dict_scroll);
        // 词典包裹布局
        dictContainer = (LinearLayout) menuView.findViewById(R.id.layout_dict);
        // The dictionary listener is attached only here, so setDictListener has no effect if it is
        // called after build().
        if (dictListener != null) {
            dictButton.setOnClickListener(dictListener);
        }
        // 是否显示清除
        if (showClear) {
            // showClear is read only at build time. Calling setShowClear later does not change the
            // enabled state of the button.
            clearButton.setEnabled(true);
        } else {
            clearButton.setEnabled(false);
        }
        // This marks the button for the current paintColor, so call setPaintColor before build()
        // to preselect it.
        updateColorSelection();
        // This picks the animation for the popPosition given to the constructor. setParams may
        // choose it again later.
        updatePopAnimation();
        setContentDescriptions();
        // 设置监听
        orangeButton.setOnClickListener(menuClickListener);
        greenButton.setOnClickListener(menuClickListener);
        blueButton.setOnClickListener(menuClickListener);
        purpleButton.setOnClickListener(menuClickListener);
        clearButton.setOnClickListener(menuClickListener);
        copyButton.setOnClickListener(menuClickListener);
        correctButton.setOnClickListener(menuClickListener);
        noteButton.setOnClickListener(menuClickListener);
        shareButton.setOnClickListener(menuClickListener);
        // When sharing is off, the separate correct button is hidden and the share button is given
        // the correct icon and label. The click handler then reports MENU_ID_CORRECT for it.
        if (APP.isShareDisabled()) {
            correctButton.setVisibility(View.INVISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_opt_correct);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                shareButton.setCompoundDrawables(null, drawable, null, null);
            }
            shareButton.setText(APP.getString(R.string.label_correct));
        }
        // The menu is added to the window only after all setup, while it is still invisible.
        addRoot(menuView);
    }

    @Override
    public boolean contains(float x, float y) {
        // The check uses the menu's bounds relative to its parent, so x and y must be in that
        // parent's coordinates.
        Rect rect = new Rect(menuView.getLeft(), menuView.getTop(), menuView.getRight(),
                menuView.getBottom());
        if (rect.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onEnterAnimation() {

    }

    @Override
    public void onCloseAnimation() {

    }

    /**
     * This only records that the dictionary guide has been seen, by storing "guideDict" as true.
     * Passing true stores nothing.
     */
    public void setDictGuide(boolean isShow) {
        if (!isShow) {
            SPHelperTemp.getInstance().setBoolean("guideDict", true);
        }
    }

    public void setDictListener(View.OnClickListener onClick) {
        dictListener = onClick;
    }

    public void setListener(OnHighlightClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置笔画颜色
     *
     * @param color
     */
    public void setPaintColor(int color) {
        // This does not refresh the button marks. It affects the display only if build() runs
        // afterwards or a colour button is tapped.
        this.paintColor = color;
    }

    /**
     * 设置菜单查询结果
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param anchorPoints
     * @param screenWidth
     * @param screenHeight
     * @param position
     */
    public void setParams(int x, int y, int width, int height, TwoPointF anchorPoints,
                          final int screenWidth, final int screenHeight, final int position,
                          final int bottomPadding, final int topPadding) {
        // These values are only a starting point. menuHeight is increased by the dictionary height
        // below, and menuTop, menuLeft and popPosition are worked out again once the callback
        // runs.
        menuLeft = x;
        menuTop = y;
        menuWidth = width;
        menuHeight = height;
        popPosition = position;
        // The dictionary height is only known after layout, so all placement waits for the first
        // global layout of dictContainer.
        dictContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so that one setParams call places the menu
                // only once. Later layout passes will not move it again.
                dictContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                APP.post(new Runnable() {
                    @Override
                    public void run() {
                        // Caps the dictionary area at 140 dp. Taller content is given a
                        // fixed-height ScrollView and scrolls inside it.
                        int maxHeight = Util.dipToPixel(getContext(), 140);
                        // 词典中间部分大于最大值，内部滚动，所以赋值
                        if (dictContainer.getHeight() > maxHeight) {
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(menuWidth, maxHeight);
                            linearParams.height = maxHeight;
                            dictScroll.setLayoutParams(linearParams);
                            dictScroll.invalidate();
                            // Because setParams resets menuHeight first, this adds to it only
                            // once: the cap when the content is too tall, otherwise the real
                            // height.
                            menuHeight += maxHeight;
                        } else {
                            menuHeight += dictContainer.getHeight();
                        }
                        // 菜单宽度超出屏幕时收窄
                        if (menuWidth > screenWidth) {
                            menuWidth = screenWidth - topPadding;
                        }
                        // Above the selection is tried first. For example, with mPoint1.y=800,
                        // menuHeight=300, topPadding=50 and bottomPadding=20, topY is 500, which
                        // is more than 70, so menuTop becomes 480 and the position is TOP.
                        float topY = anchorPoints.mPoint1.y - menuHeight;
                        if (topY > topPadding + bottomPadding) {
                            menuTop = (int) (topY - bottomPadding);
                            popPosition = SHOW_WINDOW_POS_TOP;
                        } else {
                            // Below the selection is tried next. For example, with mPoint2.y=200
                            // and menuHeight=300, bottomY is 500. On a 1920 px screen, 1850 is
                            // more than 500, so menuTop becomes 200+20=220.
                            float bottomY = anchorPoints.mPoint2.y + menuHeight;
                            if (screenHeight - topPadding - bottomPadding > bottomY) {
                                menuTop = (int) (bottomY - menuHeight + bottomPadding);
                                popPosition = SHOW_WINDOW_POS_BOTTOM;
                            } else {
                                // If the menu fits neither above nor below, it is centred
                                // vertically on the screen.
                                menuTop = (screenHeight - menuHeight) / 2;
                                popPosition = SHOW_WINDOW_POS_MIDDLE;
                            }
                        }
                        // The menu is centred on the midpoint of the two anchors. For example, x
                        // values of 100 and 300 give 200, and a width of 600 gives menuLeft of
                        // -100, which the clamp below raises to 5 dp.
                        float left = anchorPoints.mPoint1.x
                                + (anchorPoints.mPoint2.x - anchorPoints.mPoint1.x) / 2;
                        menuLeft = (int) (left - menuWidth / 2);
                        // 左边距离小于指定距离
                        int minOffsetLeft = Util.dipToPixel(getContext(), 5);
                        int maxOffsetLeft = screenWidth - menuWidth
                                - Util.dipToPixel(getContext(), 5);
                        // Keeps at least 5 dp between the menu and the left and right edges of the
                        // screen.
                        if (menuLeft < minOffsetLeft) {
                            menuLeft = minOffsetLeft;
                        } else if (menuLeft > maxOffsetLeft) {
                            menuLeft = maxOffsetLeft;
                        }
                        // The dictionary layout is given the final left and position so it can
                        // align itself with them.
                        dictLayout.setParamsLeft(menuLeft);
                        // This must run after popPosition has been chosen above, so the animation
                        // matches the final side.
                        updatePopAnimation();
                        // 设置布局属性
                        RelativeLayout.LayoutParams flParams = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
                        flParams.leftMargin = menuLeft;
                        flParams.topMargin = menuTop;
                        // This is the only place that makes the menu visible and starts the
                        // animation picked for the chosen side.
                        if (menuView != null) {
                            menuView.setLayoutParams(flParams);
                            menuView.setVisibility(View.VISIBLE);
                            menuView.startAnimation(animation);
                        }
                    }
                });
            }
        });
    }

    public void setShowClear(boolean show) {
        showClear = show;
    }

    /**
     * 更新动画效果
     */
    private void updatePopAnimation() {
        // dictLayout is always told the position, including MIDDLE.
        dictLayout.setPosition(popPosition);
        // BOTTOM uses the open_top animation and TOP uses open_bottom. MIDDLE has no case and
        // keeps whatever animation was loaded before.
        switch (popPosition) {
            case SHOW_WINDOW_POS_BOTTOM:
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
                animation.setDuration(300);
                break;
            case SHOW_WINDOW_POS_TOP:
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_bottom);
                animation.setDuration(300);
                break;
        }
    }

    private void setContentDescriptions() {
        Util.setContentDesc(dictLayout, "highlight_menu_items");
        Util.setContentDesc(orangeButton, "highlight_color");
        Util.setContentDesc(greenButton, "highlight_color");
        Util.setContentDesc(blueButton, "highlight_color");
        Util.setContentDesc(purpleButton, "highlight_color");
        Util.setContentDesc(clearButton, "highlight_delete_button");
        Util.setContentDesc(noteButton, "note_button");
        Util.setContentDesc(shareButton, "share_button");
        Util.setContentDesc(dictButton, "plugin_button");
    }

    /**
     * 更新颜色选区选中效果
     */
    private void updateColorSelection() {
        // All four buttons are reset to the unselected background first, so only one of them is
        // ever marked.
        orangeButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        greenButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        blueButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        purpleButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        switch (paintColor) {
            case -12408335:
                blueButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -11093194:
                greenButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -36352:
                orangeButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -6004769:
                purpleButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            // A colour that matches none of the four values, including the default 0, marks the
            // orange button.
            default:
                orangeButton.setBackgroundResource(R.drawable.img_color_white);
                break;
        }
    }

    /**
     * 监听接口
     */
    public interface OnHighlightClickListener {
        /**
         * The values run PAN 0, ORGANGE 1, GREEN 2, BLUE 3, PURPLE 4, CLEAR 5, NOTE 6 and COPY 7.
         */
        int MENU_ID_PAN = 0;
        int MENU_ID_COLOR_ORGANGE = MENU_ID_PAN + 1;
        int MENU_ID_COLOR_GREEN = MENU_ID_COLOR_ORGANGE + 1;
        int MENU_ID_COLOR_BLUE = MENU_ID_COLOR_GREEN + 1;
        int MENU_ID_COLOR_PURPLE = MENU_ID_COLOR_BLUE + 1;
        int MENU_ID_CLEAR = MENU_ID_COLOR_PURPLE + 1;
        int MENU_ID_NOTE = MENU_ID_CLEAR + 1;
        int MENU_ID_COPY = MENU_ID_NOTE + 1;
        /**
         * SHARE skips to COPY+2, which is 9, because ERROR below takes 8. DICT is then 10 and
         * CORRECT 11.
         */
        int MENU_ID_SHARE = MENU_ID_COPY + 2;
        int MENU_ID_DICT = MENU_ID_SHARE + 1;
        int MENU_ID_ERROR = MENU_ID_COPY + 1;
        int MENU_ID_CORRECT = MENU_ID_DICT + 1;

        /**
         * 点击事件结果返回
         *
         * @param menuId
         */
        void onClick(int menuId);
    }

}
