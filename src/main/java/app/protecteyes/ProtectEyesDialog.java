/*
 * Shows a centered dialog for the reading app's eye-protection screen filter, with an on/off
 * switch, sliders for color, intensity and dimming, a reset button and a cancel button. Each
 * change is written into the shared read configuration from ConfigMgr, and the overlay filter is
 * started or stopped through ScreenFilterService. On API 23 and later the app needs overlay
 * permission before the mode is applied, and without it a tip dialog can send the user to the
 * system overlay settings. The mode is applied through enableWithMiuiGuide, which adds a settings
 * prompt on devices that report a MIUI version property. The registered listener is told each
 * state that is applied.
 */
package app.protecteyes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.dialog2.CenterLayoutDialog;

import java.util.HashMap;

import app.permission.PermissionDialogs;

public class ProtectEyesDialog {

    public CenterLayoutDialog dialog;
    public LinearLayout switchRoot;
    public Line_SwitchButton switchButton;
    public Setting_Seekbar colorSeekbar;
    public Setting_Seekbar intensitySeekbar;
    public Setting_Seekbar dimSeekbar;
    public TextView defaultButton;
    public View cancelButton;
    public LinearLayout introLayout;
    /**
     * The state the user is asking for. initSwitch, setContentDescriptions and refreshSwitch
     * reload it from config, the switch sets it, and a slider move without overlay permission
     * forces it to true.
     */
    public boolean enabled;
    public ProtectEyesListener mListenner;
    /**
     * True while the permission tip dialog is open, so repeated checks do not stack several tip
     * dialogs. Either button of the tip clears it.
     */
    public boolean mPermissionsPendingResult = false;
    /**
     * Starts false, so the first slider move queries the system. After a successful check, later
     * moves start the filter service without asking again.
     */
    public boolean mHasOverlayPermission = false;

    /**
     * One listener serves all three sliders and tells them apart by comparing the reporting view
     * with each field.
     */
    public Setting_Seekbar.OnSeekbarChangeListener mSeekBarLister = new Setting_Seekbar.OnSeekbarChangeListener() {
        @Override
        public void onProgressChanged(View v, int progress, int max) {
            if (v == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(progress));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(progress);
            } else if (v == intensitySeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(progress);
                BEvent.event("mu05080103", String.valueOf(progress));
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                BEvent.event("mu05080104", String.valueOf(progress));
            }
            // Moving any slider while the mode is off turns it on, if overlay permission exists,
            // and tells the listener before the filter service is started.
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes
                    && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(APP.getCurrActivity()))) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);
                if (mListenner != null) {
                    mListenner.onChanged(true);
                }
            }
            // Without a cached grant, the system is asked again. If the grant is missing, enabled
            // is set to true and checkOverlayPermission unchecks the switch and shows the tip. The
            // early return then skips setChecked(true), so the switch stays off.
            if (!mHasOverlayPermission) {
                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(APP.getCurrActivity())) {
                    mHasOverlayPermission = true;
                        ScreenFilterService.startFilterService(APP.getAppContext());
                } else {
                    mHasOverlayPermission = false;
                    enabled = true;
                    checkOverlayPermission();
                    return;
                }
            } else {
                ScreenFilterService.startFilterService(APP.getAppContext());
            }
            // Reached only after the filter service has been started on one of the two paths
            // above.
            switchButton.setChecked(true);
        }

        @Override
        public void onProgressUpdate(View v, int progress) {
            // Only the value labels change here, with a K or % unit. The dim slider is the
            // exception: it also writes every update into config.
            if (v == colorSeekbar) {
                colorSeekbar.setValueText(progress + "K");
            } else if (v == intensitySeekbar) {
                intensitySeekbar.setValueText(progress + "%");
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                dimSeekbar.setValueText(progress + "%");
            }
        }
    };

    /**
     * buildDialog is private, so create is the way to get a built dialog. It sets the listener
     * before building, and the dialog is shown at once.
     */
    public static ProtectEyesDialog create(Context context, ProtectEyesListener listener) {
        ProtectEyesDialog dialog = new ProtectEyesDialog();
        dialog.setListener(listener);
        dialog.buildDialog(context);
        return dialog;
    }

    /**
     * Reached from checkOverlayPermission only when overlay permission is held or not needed. It
     * logs the toggle with tg as 1 or 0, applies the mode, then notifies the listener with the
     * requested state.
     */
    public void applySettings() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tg", enabled ? "1" : "0");
        map.put("pos", "3");
        BEvent.event("mu05080101", map);
        enableWithMiuiGuide(enabled);
        if (mListenner != null) {
            mListenner.onChanged(enabled);
        }
        if (enabled) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_icare_click", null);
        }
    }

    public void setListener(ProtectEyesListener listener) {
        this.mListenner = listener;
    }

    private void buildDialog(Context context) {
        dialog = new CenterLayoutDialog(context, R.style.DialogYesDimEnabled);
        View details = LayoutInflater.from(context).inflate(R.layout.setting_protect_eyes_layout, null);
        // The dialog is made 50dp narrower than the display.
        dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
        dialog.setContentView(details);

        // The widgets must be found here first, because setContentDescriptions and the listeners
        // read these fields later.
        initSwitch(details);
        initIntroLink(details);
        initColorSeekbar(details);
        initIntensitySeekbar(details);
        initDimSeekbar(details);
        initDefaultButton(details);
        //取消按钮
        cancelButton = details.findViewById(com.wh.stat.R.id.cancel);
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // Reloads enabled from config before tagging the switch, so the tag matches the stored
        // state.
        setContentDescriptions(details);
        dialog.show();
    }

    private void initSwitch(View details) {
        switchRoot = details.findViewById(R.id.setting_protect_eyes_switch_rootview);
        switchButton = details.findViewById(R.id.setting_protect_eyes_switch);
        switchButton.setTextWithReset(APP.getString(R.string.setting_protect_eyes_model_text));
        enabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(enabled);
        // Each toggle stores the new state and goes through checkOverlayPermission, which either
        // applies it or unchecks the switch and asks for permission.
        switchButton.setListenerCheck((compoundButton, b) -> {
            enabled = b;
            checkOverlayPermission();
            if (enabled) {
                Util.setContentDesc(switchRoot, "eye_protect/on");
            } else {
                Util.setContentDesc(switchRoot, "eye_protect/off");
            }
        });
    }

    private void initIntroLink(View details) {
        introLayout = details.findViewById(R.id.setting_protect_eyes_introduction_line);
        introLayout.setOnClickListener(v -> Online.startOnlineURL(APP.getCurrActivity(), URL.EYESHIELD_URL, false));
    }

    private void initColorSeekbar(View details) {
        colorSeekbar = details.findViewById(R.id.setting_protect_eyes_color);
        colorSeekbar.setup(
                R.string.setting_protect_eyes_color,
                3500,
                1000,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
                mSeekBarLister);
        colorSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void initIntensitySeekbar(View details) {
        intensitySeekbar = details.findViewById(R.id.setting_protect_eyes_alpha);
        intensitySeekbar.setup(
                R.string.setting_protect_eyes_alpha,
                100,
                1,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity,
                mSeekBarLister);
        intensitySeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void initDimSeekbar(View details) {
        dimSeekbar = details.findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.setup(
                R.string.setting_protect_eyes_screenBrightness,
                80,
                0,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesDim,
                mSeekBarLister);
        dimSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void initDefaultButton(View details) {
        defaultButton = details.findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(v -> {

            // Config is restored first, then each slider and label is read back from it, so the
            // dialog shows the restored values. The filter service is restarted only when the mode
            // is on, so that it picks up the defaults.
            ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();

            colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
            colorSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor + "K");

            intensitySeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
            intensitySeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity + "%");
            dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
            dimSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim + "%");

            if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ScreenFilterService.startFilterService(APP.getCurrActivity());
            }

            ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
            BEvent.event("mu05080105");
        });
    }

    private void setContentDescriptions(View details) {
        Util.setContentDesc(details.findViewById(R.id.sv_root), "protect_eyes_setting_items");
        enabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        if (enabled) {
            Util.setContentDesc(switchRoot, "eye_protect/on");
        } else {
            Util.setContentDesc(switchRoot, "eye_protect/off");
        }
        Util.setContentDesc(colorSeekbar.getSettingSeekbarBoxSlider(), "filter_color_seekbar");
        Util.setContentDesc(intensitySeekbar.getSettingSeekbarBoxSlider(), "filter_blue_seekbar");
        Util.setContentDesc(dimSeekbar.getSettingSeekbarBoxSlider(), "backlight_weaken_seekbar");
        Util.setContentDesc(defaultButton, "setting_default_button");
        Util.setContentDesc(cancelButton, "cancel_button");
    }

    /**
     * Syncs the switch and enabled with the stored mode, for example after the user returns from
     * the overlay settings screen.
     */
    public void refreshSwitch() {
        enabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(enabled);
    }

    private void checkOverlayPermission() {
        // On API 23 and later without the grant, the switch is forced off. The tip is shown only
        // if none is already pending. Its positive button opens the overlay permission screen for
        // this package with request code 21, so the result arrives in that activity's
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(APP.getCurrActivity())) {
            switchButton.setChecked(false);
            if (mPermissionsPendingResult) {
                return;
            }
            DialogInterface.OnClickListener okClick = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPermissionsPendingResult = false;
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + APP.getCurrActivity().getPackageName()));
                        startActivityForResultWithLog(APP.getCurrActivity(), intent, 21);
                    } catch (ActivityNotFoundException e) {
                        APP.showToast(R.string.protect_eyes_user_permission_tip);
                    }
                } else {
                    mPermissionsPendingResult = false;
                    APP.showToast(R.string.not_grant_protect_eyes_system_alert);
                }
            };
            PermissionDialogs.showTipDialogRes(APP.getCurrActivity(), R.string.protect_eyes_system_alert, okClick, null);
            // Set after the tip is shown, so later checks return early until one of the tip's
            // buttons clears the flag.
            mPermissionsPendingResult = true;
        } else {
            // Below API 23, or when the grant is already held, the requested state is applied
            // directly.
            applySettings();
        }
    }

    /**
     * On KITKAT and later with a non-empty MIUI version property, while the preference flag is
     * still false, the mode is set first and a choice dialog follows. Any choice other than index
     * 2 opens this app's details settings and sets the flag. The prompt therefore repeats until
     * the user has gone to settings once. In every other case the mode is applied without a
     * prompt.
     */
    public static void enableWithMiuiGuide(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String miuiVersion = Util.getSystemProperty("ro.miui.ui.version.name");
            if (!TextUtils
                    .isEmpty(miuiVersion)) {
                if (!SPHelperTemp.getInstance().getBoolean("is_onpen_protect_eyes", false)) {
                    setProtectEyesMode(enable, false);
                    APP.showChoiceDialog(APP.getResources().getString(R.string.setting_miui_open_protect_eyes_title), APP.getString(R.string.setting_miui_open_protect_eyes_text), R.array.go_setting, (which, arg2, arg3, arg4) -> {
                        if (2 != which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", APP.getPackageName(), null);
                            intent.setData(uri);
                            startActivityWithLog(intent);
                            SPHelperTemp.getInstance().setBoolean("is_onpen_protect_eyes", true);
                        }
                    }, true);

                } else {
                    applyProtectEyes(enable);
                }
            } else {
                applyProtectEyes(enable);
            }
        } else {
            applyProtectEyes(enable);
        }
    }

    /**
     * Same as setProtectEyesMode with no toast.
     */
    public static void applyProtectEyes(boolean enable) {
        setProtectEyesMode(enable, false);
    }

    /**
     * protectEyes
     * 设置参数
     */
    public static void setProtectEyesMode(boolean enable, boolean toast) {
        // The service is started or stopped only when the request differs from the stored flag,
        // but the flag is written on every call. For example, enable=true with a stored false
        // starts the service and stores true, while a second identical call only rewrites true.
        if (enable != ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            if (enable) { // 如果开启护眼模式则服务状态为true,否则为false
                ScreenFilterService.startFilterService(APP.getAppContext());
                if (toast) {
                    APP.showToast(R.string.eyes_protect_start_title);
                }
            } else {
                ScreenFilterService.stopFilterService(APP.getAppContext());
                if (toast) {
                    APP.showToast(R.string.eyes_protect_stop_title);
                }
            }
        }
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(enable);
    }

    // Logs the call, then starts the activity if an intent is given
    public static void startActivityWithLog(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    // Logs the call, then starts the activity for a result if an intent is given
    public static void startActivityForResultWithLog(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Receives the state passed to applySettings, or true when a slider move turns the mode on.
     */
    public interface ProtectEyesListener {
        void onChanged(boolean status);
    }

}
