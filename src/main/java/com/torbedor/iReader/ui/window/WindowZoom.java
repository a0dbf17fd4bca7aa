/*
 * Builds a zoom-settings panel with a step selector filled from IMenu's zoom steps and, unless
 * hideZoomSwitch was called, a switch whose checked state is read from the config flag
 * mEnableChmZoom. Both listeners and the hide flag are only stored by their setters and applied
 * during build, so they must be set before build. The switch's content description is chosen from
 * that flag once, at build time.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import view.listener.ViewAliquotListener;
import view.listener.ViewVisibilityListener;

/**
 * 图片缩放设置
 *
 */
public class WindowZoom extends WindowBase {
    public Line_Aliquots aliquotsView;
    public Line_SwitchButton disableZoomSwitch;
    /**
     * Read only in build; the default false keeps the switch visible.
     */
    public boolean zoomSwitchHidden = false;

    /**
     * Held until build passes them to the views, so setting them afterwards does not reach views
     * that are already built.
     */
    public ViewAliquotListener aliquotListener;
    public ViewVisibilityListener checkListener;

    public WindowZoom(Context context) {
        super(context);
    }

    @Override
    public void build(int page) {
        super.build(page);
        enableAnimation();

        ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.pop_zoom, null);
        aliquotsView = (Line_Aliquots) rootView.findViewById(R.id.zoom_layout);
        disableZoomSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_read_disable_zoom_id);
        if (!zoomSwitchHidden) {
            disableZoomSwitch.setTextWithReset(APP.getString(R.string.setting_disablezoom));
            boolean isEnableZoom = ConfigMgr.getInstance().getReadConfig().mEnableChmZoom;
            // The switch starts in the state stored in the read config, and its content
            // description is chosen from that same value below.
            disableZoomSwitch.setChecked(isEnableZoom);
            if (isEnableZoom) {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/on");
            } else {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/off");
            }
            disableZoomSwitch.setListenerCheck(checkListener);
        } else {
            // When hidden, the switch gets no label, state or listener; it is only removed from
            // the layout.
            disableZoomSwitch.setVisibility(View.GONE);
        }

        aliquotsView.hideValue();
        aliquotsView.setAliquots(IMenu.initAliquotZOOM());
        aliquotsView.setDisable(false);
        aliquotsView.setListenerAliquot(aliquotListener);

        addButtom(rootView);
    }

    public void setListenerAliquot(ViewAliquotListener aliquotListener) {
        this.aliquotListener = aliquotListener;
    }

    public void setListenerCheck(ViewVisibilityListener checkListener) {
        this.checkListener = checkListener;
    }

    public void hideZoomSwitch() {
        zoomSwitchHidden = true;
    }

    public WindowZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowZoom(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
    }
}
