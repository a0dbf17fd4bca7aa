/*
 * Display settings screen for the reader, with six toggles: status bar, immersive mode, top and
 * bottom info bars, battery percentage and screen orientation. onCreate inflates the layout,
 * creates a ConfigChanger and records the current screen direction. initViews then binds and
 * labels the toggles, and loadSwitchStates copies the read config into them. After that the
 * toggles are wired to checkListener, which writes each change through the ConfigChanger and
 * refreshes the matching accessibility content descriptions, selected by bit flags. When the
 * screen finishes, a changed orientation is reported as an analytics event.
 */
package com.torbedor.iReader.setting;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.analytics2.SensorDataReporter;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

/**
 * 系统设置 - 显示
 */
public class DisplayManagerActivity extends ActivityBase {
	public Line_CheckBox mShowStateCheckBox; // 显示状态栏
	public Line_CheckBox mImmersiveCheckBox; // 沉浸式状态栏
	public Line_CheckBox mShowTopInfoBarCheckBox; //显示顶部信息栏
	public Line_CheckBox mShowBottomInfoBarCheckBox; //显示底部信息栏
	public Line_SwitchButton mBatteryTypeSwitch; // 显示电池百分比
	public Line_CheckBox mOrientationCheckBox; // 屏幕方向
	public NestedScrollView mInfoScrollView; //滚动视图
	public ConfigChanger mConfigChanger;
	/**
	 * Screen direction as it was when the screen opened; onFinished compares it with the config so
	 * that only a real change is reported.
	 */
	public int mScreenDirection;// 屏幕方向

	/**
	 * initViews:(初始化视图)
	 */
	private void initViews() {
		ZYTitleBar title = (ZYTitleBar) findViewById(R.id.ZYTitleBar);
		title.setTitleTextResource(R.string.setting_title_group_show);
		mInfoScrollView = (NestedScrollView) findViewById(R.id.sv_setting_showinfo_rootview);
		mShowStateCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_state_id);
		mShowTopInfoBarCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
		mShowBottomInfoBarCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
		mBatteryTypeSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_battarytype_id);
		mImmersiveCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_immersive_id);
		mOrientationCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_orientation);

		// On devices that cannot go immersive the toggle is hidden, but it is still labelled,
		// loaded from the config and given the listener.
		if (!DeviceInfor.isCanImmersive(APP.getAppContext())) {
			mImmersiveCheckBox.setVisibility(View.GONE);
		}

		mShowStateCheckBox.setTextResWithClick(R.string.setting_showState);
		mShowTopInfoBarCheckBox.setTextResWithClick(R.string.setting_showtopbar);
		mShowBottomInfoBarCheckBox.setTextResWithClick(R.string.setting_showbottombar);
		mBatteryTypeSwitch.setTextIdWithReset(R.string.setting_showpercentBattery);
		mImmersiveCheckBox.setTextResWithClick(R.string.setting_show_immersive);
		mOrientationCheckBox.setTextResWithClick(R.string.dialog_menu_read_screen_H);
	}

	/**
	 * loadSwitchStates:(恢复开关状态)
	 */
	private void loadSwitchStates() {
		mShowTopInfoBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
		mShowBottomInfoBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
		mBatteryTypeSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
		mShowStateCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
		mImmersiveCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().isImmersive());
		// The orientation box is checked exactly when the stored direction is 1.
		mOrientationCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);

		// Listeners are attached only after every initial state has been set from the config.
		mShowStateCheckBox.setListenerCheck(checkListener);
		mShowTopInfoBarCheckBox.setListenerCheck(checkListener);
		mShowBottomInfoBarCheckBox.setListenerCheck(checkListener);
		mBatteryTypeSwitch.setListenerCheck(checkListener);
		mImmersiveCheckBox.setListenerCheck(checkListener);
		mOrientationCheckBox.setListenerCheck(checkListener);

		// CONFIG_ALL covers every flag, so this sets all six toggle descriptions plus the scroll
		// view's.
		updateContentDesc(CONFIG_ALL);// 初始化contentDesc
	}

	/**
	 * One listener serves all six controls; the identity of the reporting view picks the config
	 * setter, and the boolean is the toggle's new checked state.
	 */
	public final ViewVisibilityListener checkListener = new ViewVisibilityListener() {
		@Override
		public void onVisibilityChanged(View view, boolean visibility) {
			if (mShowTopInfoBarCheckBox == view) {
				mConfigChanger.setShowTopInfoBar(visibility);
				updateContentDesc(CONFIG_SHOW_TOPINFOBAR);
			} else if (mShowBottomInfoBarCheckBox == view) {
				mConfigChanger.setShowBottomInfoBar(visibility);
				updateContentDesc(CONFIG_SHOW_BOTTOMINFOBAR);
			} else if (mBatteryTypeSwitch == view) {
				mConfigChanger.setShowBatteryNumber(visibility);
				updateContentDesc(CONFIG_SHOW_NUMBER_PERCENT);
			} else if (mShowStateCheckBox == view) {
				// Status bar and immersive mode exclude each other. Turning the status bar on
				// unchecks the immersive box and switches immersive off in the config. Turning it
				// off changes only the status bar setting.
				if (visibility) {
					mImmersiveCheckBox.setChecked(false);
				}
				mConfigChanger.enableShowSysBar(visibility);
				if (visibility) {
					mConfigChanger.enableShowImmersive(false);
				}
				updateContentDesc(CONFIG_SHOW_STATE);
			} else if (mImmersiveCheckBox == view) {
				if (visibility) {
					mShowStateCheckBox.setChecked(false);
				}
				// The immersive setting is written only on capable devices; elsewhere checking the
				// box only unchecks the status bar box.
				if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
					mConfigChanger.enableShowImmersive(visibility);
					if (visibility) {
						mConfigChanger.enableShowSysBar(false);
					}
				}
				updateContentDesc(CONFIG_SHOW_IMMERSIVE);
			} else if (mOrientationCheckBox == view) {
				// Checked maps to direction 1 and unchecked to 0; this toggle has no content
				// description to refresh.
				mConfigChanger.setScreenDirection(visibility ? 1 : 0);

			}
		}
	};
	// ------------------- contentDesc --------------
	private static final int CONFIG_SHOW_TOPINFOBAR = 0x100; // 顶部信息栏
	private static final int CONFIG_SHOW_BOTTOMINFOBAR = 0x010; // 底部部信息栏
	private static final int CONFIG_SHOW_STATE = 0x10000; // 状态栏
	private static final int CONFIG_SHOW_IMMERSIVE = 0x000001;//沉浸栏
	private static final int CONFIG_SHOW_NUMBER_PERCENT = 0x01000; // 电量条百分比
	private static final int CONFIG_SHOW_INFO_ITEMS = 0x100000; // 信息项列表
	/**
	 * Each flag is a single hex digit set to 1, so no two flags overlap and they can be
	 * OR-combined; 0x111111 contains all six.
	 */
	private static final int CONFIG_ALL = 0x111111;

	/**
	 * updateContentDesc:(切换开关更新contentDesc)
	 *
	 * @param configId 标志位,每位代表一项需要更新的contentDesc
	 */
	private void updateContentDesc(int configId) {
		// Each test keeps only one flag's bit. For example, CONFIG_ALL & CONFIG_SHOW_STATE is
		// 0x111111 & 0x10000 = 0x10000, so the status bar description is refreshed.
		// CONFIG_SHOW_TOPINFOBAR & CONFIG_SHOW_STATE is 0x100 & 0x10000 = 0, so it is skipped.
		if ((configId & CONFIG_SHOW_INFO_ITEMS) == CONFIG_SHOW_INFO_ITEMS) {
			// Only CONFIG_ALL includes the info items flag here, so the scroll view description is
			// set once, at load.
			Util.setContentDesc(mInfoScrollView, "show_info_items");
		}
		if ((configId & CONFIG_SHOW_STATE) == CONFIG_SHOW_STATE) {
			// The description is read from the box's current checked state, so this call must come
			// after the state change.
			if (mShowStateCheckBox.isChecked2()) {
				Util.setContentDesc(mShowStateCheckBox, "show_system_bar/no");
			} else {
				Util.setContentDesc(mShowStateCheckBox, "show_system_bar/off");
			}
		}
		if ((configId & CONFIG_SHOW_NUMBER_PERCENT) == CONFIG_SHOW_NUMBER_PERCENT) {
			if (mBatteryTypeSwitch.isChecked()) {
				Util.setContentDesc(mBatteryTypeSwitch, "show_battery_number/no");
			} else {
				Util.setContentDesc(mBatteryTypeSwitch, "show_battery_number/off");
			}
		}
		if ((configId & CONFIG_SHOW_TOPINFOBAR) == CONFIG_SHOW_TOPINFOBAR) {
			if (mShowTopInfoBarCheckBox.isChecked2()) {
				Util.setContentDesc(mShowTopInfoBarCheckBox, "show_top_bar/no");
			} else {
				Util.setContentDesc(mShowTopInfoBarCheckBox, "show_top_bar/off");
			}
		}
		if ((configId & CONFIG_SHOW_BOTTOMINFOBAR) == CONFIG_SHOW_BOTTOMINFOBAR) {
			if (mShowBottomInfoBarCheckBox.isChecked2()) {
				Util.setContentDesc(mShowBottomInfoBarCheckBox, "show_bottom_bar/no");
			} else {
				Util.setContentDesc(mShowBottomInfoBarCheckBox, "show_bottom_bar/off");
			}
		}
		if((configId & CONFIG_SHOW_IMMERSIVE) == CONFIG_SHOW_IMMERSIVE) {
			if (mImmersiveCheckBox.isChecked2()) {
				Util.setContentDesc(mImmersiveCheckBox, "show_full_screen/no");
			} else {
				Util.setContentDesc(mImmersiveCheckBox, "show_full_screen/off");
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The helper's exit transition is applied right after finishing.
		Util.overridePendingTransitionFinish(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_system_default_group_display);
		mConfigChanger = new ConfigChanger();
		// The snapshot is taken before the listeners are attached, so it holds the direction from
		// before any user change.
		mScreenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
		initViews();
		loadSwitchStates();
	}

	@Override
	public void onFinished() {
		// The event value is true when the new direction is 1.
		if (mScreenDirection != ConfigMgr.getInstance().getReadConfig().mScreenDirection) {
			SensorDataReporter.INSTANCE.trackEventPairs("horizontal_screen",
					"horizontal_set", ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);

		}
	}
}
