/*
 * Shows a panel of four sliders, for line, paragraph, vertical and horizontal spacing, which all
 * report to one shared position listener. setListenerSeek must be called before build, because
 * build hands the current listener to the sliders. The set*Value methods need build to have run
 * first, since the sliders exist only after it.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读模块自定义间距菜单
 *
 */
public class WindowReadCustomDistance extends WindowBase {

    /**
     * All four sliders share seekListener, so its Slider argument is what tells them apart.
     */
    public Slider lineSlider;
    public Slider paragraphSlider;
    public Slider verticalSlider;
    public Slider horizontalSlider;

    public Slider.OnPositionChangeListener seekListener;

    public WindowReadCustomDistance(Context context) {
        super(context);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int flag) {
        super.build(flag);
        this.enableAnimation();
        // 内容
        ViewGroup mContent = (ViewGroup) mInflater.inflate(R.layout.pop_read_distance_custom, null);
        lineSlider = (Slider) mContent.findViewById(R.id.read_line);
        paragraphSlider = (Slider) mContent.findViewById(R.id.read_duan);
        verticalSlider = (Slider) mContent.findViewById(R.id.read_ud);
        horizontalSlider = (Slider) mContent.findViewById(R.id.read_lr);
        lineSlider.setOnPositionChangeListener(seekListener);
        paragraphSlider.setOnPositionChangeListener(seekListener);
        horizontalSlider.setOnPositionChangeListener(seekListener);
        verticalSlider.setOnPositionChangeListener(seekListener);
        this.addButtom(mContent);
    }

    /**
     * Arguments come max first, but the slider range is set min first; the value is then placed
     * inside that range without reaching the listener as a user change.
     */
    public void setVerticalValue(int max, int min, int crn) {
        verticalSlider.setValueRange(min, max);
        verticalSlider.setValue(crn, false);
    }

    public void setHorizontalValue(int max, int min, int crn) {
        horizontalSlider.setValueRange(min, max);
        horizontalSlider.setValue(crn, false);
    }

    public void setParagraphValue(int max, int min, int crn) {
        paragraphSlider.setValueRange(min, max);
        paragraphSlider.setValue(crn, false);
    }

    public void setLineValue(int max, int min, int crn) {
        lineSlider.setValueRange(min, max);
        lineSlider.setValue(crn, false);
    }

    /**
     * Only stores the listener; a call made after build does not reach the sliders already
     * created.
     */
    public void setListenerSeek(Slider.OnPositionChangeListener listener) {
        seekListener = listener;
    }
}
