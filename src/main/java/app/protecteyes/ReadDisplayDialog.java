/*
 * Shows a centered dialog of five read-display check boxes. Each box starts from the current read
 * config, and each toggle goes through one shared listener that writes the setting through a
 * ConfigChanger and logs events. buildDialog creates the dialog, inflates the layout, binds the
 * views, fills in the states and then shows the dialog. When immersive mode is off but the device
 * supports it, a stored guide counter can trigger a single shake on the immersive box.
 */
package app.protecteyes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import app.dialog2.CenterLayoutDialog;

import view.listener.ViewVisibilityListener;

public class ReadDisplayDialog {

    /**
     * Created in buildDialog; it holds the inflated settings layout.
     */
    public CenterLayoutDialog dialog;

    public Line_CheckBox stateCheck;

    public Line_CheckBox immersiveCheck;

    public Line_CheckBox topBarCheck;

    public Line_CheckBox bottomBarCheck;

    public Line_CheckBox batteryCheck;

    /**
     * Every toggle writes through this one instance, which is created in buildDialog before any
     * box can fire.
     */
    public ConfigChanger configChanger;

    /**
     * Nothing else holds the wrapper, so the dialog object and its listener field keep it alive
     * while the dialog is shown.
     */
    public static void show(Context context) {
        ReadDisplayDialog dialog = new ReadDisplayDialog();
        dialog.buildDialog(context);
    }

    private void buildDialog(Context context) {
        dialog = new CenterLayoutDialog(context, R.style.DialogYesDimEnabled);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_system_default_group_display, null);
        configChanger = new ConfigChanger();
        dialog.setContentView(view);
        // bindViews must run before syncCheckStates, which dereferences the box fields that
        // bindViews assigns.
        bindViews(view);
        syncCheckStates();
        dialog.show();
        // The shake hint can run only when immersive mode is off and the device supports it, so
        // the user is never pointed at a hidden or already-enabled box.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(APP.getAppContext())) {
            // The counter defaults to 0, and only a stored value of exactly 4 triggers the hint.
            int guide = SPHelperTemp.getInstance().getInt("guideImmersive",0);
            if (guide == 4) {
                // The post is delayed 300 ms, so the shake starts after dialog.show() has been
                // called.
                APP.getCurrHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation shakeAnim = AnimationUtils.loadAnimation(
                                APP.getCurrActivity(),
                                R.anim.shake);

                        immersiveCheck.startAnimation(shakeAnim);
                        // Writing 5 after the shake means the guide == 4 test fails next time, so
                        // the hint plays once.
                        SPHelperTemp.getInstance().setInt("guideImmersive",5);
                    }
                }, 300);
            }
        }
    }

    private void bindViews(View view) {
        stateCheck = (Line_CheckBox) view.findViewById(R.id.setting_read_show_state_id);
        immersiveCheck = (Line_CheckBox) view.findViewById(R.id.setting_read_show_immersive_id);
        topBarCheck = (Line_CheckBox) view.findViewById(R.id.setting_read_show_topinfobar_id);
        bottomBarCheck = (Line_CheckBox) view.findViewById(R.id.setting_read_show_bottominfobar_id);
        batteryCheck = (Line_CheckBox) view.findViewById(R.id.setting_read_show_battarytype_id);
        // The immersive box is GONE on devices that cannot use immersive mode, yet it still gets a
        // label, a listener and a checked state below.
        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            immersiveCheck.setVisibility(View.VISIBLE);
        } else {
            immersiveCheck.setVisibility(View.GONE);
        }
        stateCheck.setTextResWithClick(R.string.setting_showState);
        immersiveCheck.setTextResWithClick(R.string.setting_show_immersive);
        topBarCheck.setTextResWithClick(R.string.setting_showtopbar);
        bottomBarCheck.setTextResWithClick(R.string.setting_showbottombar);
        batteryCheck.setTextResWithClick(R.string.setting_showpercentBattery);
        // All five boxes share checkListener, which tells them apart by comparing the view
        // reference.
        stateCheck.setListenerCheck(checkListener);
        immersiveCheck.setListenerCheck(checkListener);
        topBarCheck.setListenerCheck(checkListener);
        bottomBarCheck.setListenerCheck(checkListener);
        batteryCheck.setListenerCheck(checkListener);
    }

    /**
     * Each box reflects one read-config flag at the moment the dialog opens.
     */
    private void syncCheckStates() {
        topBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
        bottomBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        batteryCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        stateCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
    }

    /**
     * The boolean reaching this callback is the new checked state of the toggled box. Each branch
     * logs it as "1" or "0" and writes it to the matching config setting.
     */
    public ViewVisibilityListener checkListener = new ViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(View view, boolean visible) {
            if (topBarCheck == view) {
                BEvent.event("mu050808", visible ? "1" : "0");
                configChanger.setShowTopInfoBar(visible);
                if (visible)
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_top", null);
            } else if (bottomBarCheck == view) {
                BEvent.event("mu050809", visible ? "1" : "0");
                configChanger.setShowBottomInfoBar(visible);
                if (visible)
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_buttom", null);
            } else if (batteryCheck == view) {
                BEvent.event("mu050810", visible ? "1" : "0");
                configChanger.setShowBatteryNumber(visible);
                if (visible)
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_power", null);
            } else if (stateCheck == view) {
                BEvent.event("mu050807", visible ? "1" : "0");
                configChanger.enableShowSysBar(visible);
                // The status-bar and immersive options exclude each other. Turning the status bar
                // on unchecks the immersive box and disables immersive in config, while turning it
                // off leaves immersive alone.
                if (visible) {
                    immersiveCheck.setChecked(false);
                    configChanger.enableShowImmersive(false);
                }
                if (visible)
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_statuebar", null);
            } else if (immersiveCheck == view) {
                BEvent.event("full_screen", visible ? "1" : "0");
                configChanger.enableShowImmersive(visible);
                // This mirrors the status-bar branch: enabling immersive unchecks the status-bar
                // box and turns the system bar off.
                if (visible) {
                    stateCheck.setChecked(false);
                    configChanger.enableShowSysBar(false);
                }
                if (visible)
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_full", null);
            }
        }
    };
}
