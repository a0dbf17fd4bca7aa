/*
 * Shows the reader's brightness panel: a slider bounded by values from setBrightState, and an icon
 * that switches between system and manual brightness. setBrightState must run before build,
 * because build copies the range, the current value and the system flag into the views. When the
 * user moves the slider, mCurrentBright is updated and the value goes to the ListenerBright. Icon
 * clicks flip the system flag, notify the listener and restyle the panel.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读模块亮度调整窗口
 *
 */
public class WindowReadBright extends WindowBase {

    /**
     * 亮度调节控件
     */
    public Slider mBrightSeekGroup;

    public ImageView mBrightIcon;
    public ListenerBright mListenerBright;

    /**
     * 预设的默认亮度
     */
    public int mDefault = 1;
    /**
     * 当前的亮度
     */
    public int mCurrentBright = -1;
    /**
     * 亮度最大值
     */
    public int mMaxBright;
    /**
     * 亮度最小值
     */
    public int mMinBright;


    /**
     * 是否使用系统亮度
     */
    public boolean mSysBright;


    public WindowReadBright(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadBright(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadBright(Context context) {
        super(context);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Flips the flag, reports the new value, then restyles the panel. mListenerBright is
            // used without a null check, so it must be set before the icon can be clicked.
            mSysBright = !mSysBright;
            mListenerBright.onSwitchSys(mSysBright);
            applySystemBright(mSysBright);
        }
    };

    @Override
    public void build(int flag) {
        super.build(flag);
        this.enableAnimation();
        ViewGroup buttomView = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright, null);
        mBrightSeekGroup = (Slider) buttomView.findViewById(R.id.read_bright_adjust_group_id);
        mBrightIcon = (ImageView) buttomView.findViewById(R.id.bright_left_icon);
        // The first icon and slider state follow the saved auto-brightness config.
        // applySystemBright below then restyles them from mSysBright, so the flag from
        // setBrightState decides the final look.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(mBrightIcon, "system_lightness_icon");
            mBrightSeekGroup.setEnabled(false);
        } else {
            mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
            Util.setContentDesc(mBrightIcon, "adjust_lightness_icon");
            mBrightSeekGroup.setEnabled(true);
        }

        // setBrightState takes max before min, while the slider takes min first.
        mBrightSeekGroup.setValueRange(mMinBright, mMaxBright);
        mBrightSeekGroup.setValue(mCurrentBright, false);
        mBrightSeekGroup.setOnPositionChangeListener(positionListener);
        mBrightIcon.setOnClickListener(onClickListener);
        applySystemBright(mSysBright);
        this.addButtom(buttomView);
    }

    public void applySystemBright(boolean sys_switch) {
        if (sys_switch) {
            mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(mBrightIcon, "system_lightness_icon");
            mBrightSeekGroup.setEnabled(false);
            // The tip toast appears at most once: the first switch to system brightness stores a
            // flag under this key, and later switches find it set.
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                APP.showToast(R.string.change_sys_bright_tip);
                SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else {
            mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
            mBrightSeekGroup.setEnabled(true);
            Util.setContentDesc(mBrightIcon, "adjust_lightness_icon");
        }
    }

    public Slider.OnPositionChangeListener positionListener = new Slider.OnPositionChangeListener() {

        @Override
        public void onPositionChanged(Slider seekGroup, boolean fromUser, float oldPinCenter,
                                      float newPinCenter, int oldValue, int newValue) {
            // Changes not made by the user are ignored; only user drags update the value and reach
            // the listener.
            if (!fromUser) {
                return;
            }
            mCurrentBright = newValue;
            if (mListenerBright != null) {
                mListenerBright.onChangeBright(mCurrentBright);
            }
        }
    };

    /**
     * Only stores the values; the views read them during build.
     */
    public void setBrightState(int max, int min, int cur, int def, boolean isSystemSwitchOn) {
        mMaxBright = max;
        mCurrentBright = cur;
        mDefault = def;
        mMinBright = min;
        mSysBright = isSystemSwitchOn;
    }

    public void setListenerBright(ListenerBright listener) {
        mListenerBright = listener;
    }

}
