/*
 * Checks whether the app may change system settings. On API 23 (M) and later, when it cannot, a
 * tip dialog is shown. Its positive button opens the system write-settings page for this package
 * with request code 20, and any other button clears waitWriteSettingsPermission.
 */
package com.torbedor.iReader.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import app.permission.PermissionDialogs;

public class ActivityBaseSetting extends ActivityBase {
	public boolean waitWriteSettingsPermission = false;

	/**
	 * 检查是否有「修改系统设置」的权限,没有时弹出提示并返回false
	 */
	public boolean checkWriteSettingsPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.System.canWrite(this)) {
				PermissionDialogs.showTipDialogRes(this, R.string.setting_write_tip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							try {
								Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
								startActivityForResult(intent, 20);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							waitWriteSettingsPermission = false;
						}
					}
				}, null);

				// False comes back at once while the dialog is still up, so the caller cannot
				// learn the user's choice from this return value.
				return false;
			}
		}

		// Below API 23 no runtime check is made and true is returned.
		return true;
	}
}
