/*
 * Builds the reading-mode panel, which holds an auto-read entry, a screen-orientation entry and
 * four page-turn effect buttons, all of whose clicks go to listeners supplied by the caller. Each
 * page-turn button is tagged with an Integer parsed from a string resource, so the receiving
 * listener can read the effect code from the view's tag. The two mode entries are tagged with the
 * strings "AUTO" and "SCREEN" instead. setPageItemSelector and updatePageTurnSelection show the
 * current effect by resetting all four icons to their first drawable and switching the matching
 * one to its second.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.read.R;

/**
 * 阅读类型
 * 
 */
public class WindowReadType extends WindowBase {

    public WindowReadType(Context context) {
        super(context);
    }

    public ConfigChanger configChanger;
    public ImageView pageEffectPageView;
    public ImageView pageEffectFullView;
    public ImageView pageEffectScrollView;
    public ImageView pageEffectNullView;
    public ImageView adjustScreenIcon;
    public TextView adjustScreenText;

    public WindowReadType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadType(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attaches whatever listeners modeClickListener and pageTurnClickListener hold at this moment,
     * so setOnClickListener and setOnReadTypeClickListener must be called before build for taps to
     * reach them.
     */
    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.pop_read_type, null);
        View autoView = contentView.findViewById(R.id.auto_read_ll);
        // The tag lets one shared mode listener tell the auto-read entry from the screen entry.
        autoView.setTag("AUTO");
        View screenView = contentView.findViewById(R.id.adjust_screen_ll);
        adjustScreenIcon = (ImageView) contentView.findViewById(R.id.adjust_screen_iv);
        adjustScreenText = (TextView) contentView.findViewById(R.id.adjust_screen_tv);
        screenView.setTag("SCREEN");
        autoView.setOnClickListener(modeClickListener);
        screenView.setOnClickListener(modeClickListener);

        pageEffectPageView = (ImageView) contentView.findViewById(R.id.pageturn_effect_page_id);
        pageEffectFullView = (ImageView) contentView.findViewById(R.id.pageturn_effect_full_id);
        pageEffectScrollView = (ImageView) contentView.findViewById(R.id.pageturn_effect_scroll_id); // 滚屏
        pageEffectNullView = (ImageView) contentView.findViewById(R.id.pageturn_effect_null_id); // 无动画
        // parseInt throws NumberFormatException unless each resource is a decimal integer; the
        // same four values identify the effect in setPageItemSelector and updatePageTurnSelection.
        pageEffectPageView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)));
        pageEffectFullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)));
        pageEffectScrollView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)));
        pageEffectNullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)));

        pageEffectPageView.setOnClickListener(pageTurnClickListener);
        pageEffectFullView.setOnClickListener(pageTurnClickListener);
        pageEffectScrollView.setOnClickListener(pageTurnClickListener);
        pageEffectNullView.setOnClickListener(pageTurnClickListener);

        addButtom(contentView);
    }

    /**
     * 模式切换click
     */
    public View.OnClickListener modeClickListener;

    /**
     * Does not make this window itself clickable; it stores the listener for the auto-read and
     * screen entries that build wires up.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.modeClickListener = listener;
    }

    /**
     * 翻页模式click
     */
    public View.OnClickListener pageTurnClickListener;

    public void setOnReadTypeClickListener(View.OnClickListener listener) {
        this.pageTurnClickListener = listener;
    }

    /**
     * Maps an effect code to its button and highlights it. A code matching none of the four leaves
     * the icons unchanged. It must run after build because it touches the button views.
     */
    public void setPageItemSelector(int type) {
        if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value))) {
            updatePageTurnSelection(pageEffectPageView, type);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value))) {
            updatePageTurnSelection(pageEffectFullView, type);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value))) { // 滚屏
            updatePageTurnSelection(pageEffectScrollView, type);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) { // 无动画
            updatePageTurnSelection(pageEffectNullView, type);
        }
    }

    /**
     * 屏幕方向设置时，更新对应图标
     * 
     * @param iconId 对应的图标Id
     * @param des 对应的描述
     */
    public void setAdjustScreenState(int iconId, String des) {
        // The views are null until build runs, so an earlier call is ignored.
        if (adjustScreenIcon != null && adjustScreenText != null) {
            adjustScreenIcon.setImageResource(iconId);
            adjustScreenText.setText(des);
        }

    }

    /**
     * Resets all four icons to their first drawable, then switches only the one whose code equals
     * type to its second drawable. An unknown type leaves all four in the first state. The
     * highlight is chosen by type alone.
     */
    public void updatePageTurnSelection(View v, int type) {
        pageEffectPageView.setImageResource(R.drawable.icon_pageturn_effect_page1);
        pageEffectFullView.setImageResource(R.drawable.icon_pageturn_effect_full1);
        pageEffectScrollView.setImageResource(R.drawable.icon_pageturn_effect_scroll1);
        pageEffectNullView.setImageResource(R.drawable.icon_pageturn_effect_null1);
        if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value))) {
            pageEffectPageView.setImageResource(R.drawable.icon_pageturn_effect_page2);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value))) {
            pageEffectFullView.setImageResource(R.drawable.icon_pageturn_effect_full2);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value))) {
            pageEffectScrollView.setImageResource(R.drawable.icon_pageturn_effect_scroll2);
        } else if (type == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
            pageEffectNullView.setImageResource(R.drawable.icon_pageturn_effect_null2);
        }
    }

}
