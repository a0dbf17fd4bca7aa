/*
 * Routes the user to the cloud shelf or the cloud note list, and gates both on Account.hasToken.
 * Without a token, openCloudShelf and openCloudNoteList build the same two-button dialog from
 * alert_txt_base and alert_cloud_login. A true choice in that dialog leads through startLoginFlow
 * to startLogin, which opens the login screen for a result, tagged with LauncherByType.Cloud. With
 * a token, the matching cloud activity starts for a fixed request code with a left-push
 * transition.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.ButtonDialog;

/**
 * Navigation for the cloud shelf and cloud note pages.
 */
public class CloudNavigator {

	/**
	 * Request code 28672 lets the caller recognise a returning login; the options-panel enter and
	 * out animations replace the default transition.
	 */
	public static void startLogin(Activity act) {
		Intent intent = new Intent(act, LoginActivity.class);
		intent.putExtra("LauncherBy", LauncherByType.Cloud);
		safedkStartActivityForResult(act, intent, 28672);
		Util.overridePendingTransition(act, R.anim.options_panel_enter, R.anim.options_panel_out);
	}

	public static void openCloudNoteList(final Activity act) {
		String tankTitle = null;
		String content = null;
		if (!Account.getInstance().hasToken()) {

			tankTitle = act.getString(R.string.tanks_tip);
			content = act.getString(R.string.cloud_bind_phone_msg);
			final ButtonDialog buttonDl = new ButtonDialog(act);
			ViewGroup vg = (ViewGroup) LayoutInflater.from(act).inflate(R.layout.alert_txt_base, null);
			buttonDl.setCenterViewOnly(vg);
			buttonDl.setBarTitle(tankTitle);
			Boolean buttonLayout[] = new Boolean[]{false, true};
			// The message and the buttons share the hint color; only the title uses the title
			// color.
			int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
			int msgColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			int btnColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			// The message text goes into the delete_source_show view of the inflated layout, which
			// is the only view filled here.
			TextView btextMsg = (TextView) vg.findViewById(R.id.delete_source_show);
			btextMsg.setText(content);

			buttonDl.setCompoundChangeListener(new Listener_CompoundChange() {
				@Override
				public void onCompoundChangeListener(View v, CharSequence text, int checkedControl, Object myParam) {
					// A null myParam is ignored and leaves the dialog open. Otherwise the dialog
					// closes, and only true goes on to login, so false just dismisses it.
					if (myParam == null) return;

					buttonDl.dismiss();
					Boolean boolParam = (Boolean) myParam;
					if (boolParam) {
						startLoginFlow(act);
					}
				}
			});
			buttonDl.setButtonsFromArray(R.array.alert_cloud_login, buttonLayout, titleColor, msgColor, btnColor);
			buttonDl.show();

		} else {
			Intent intent = new Intent(act, ActivityMyCloudNoteList.class);
			// The note list opens for result under request code 36864, which is separate from the
			// cloud shelf's 8194.
			safedkStartActivityForResult(act, intent, 36864);
			Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	public static void openCloud(Activity act) {
		openCloudShelf(act, false);
	}

	/**
	 * Only a pass-through to startLogin, so changing the login entry for both dialogs means
	 * changing this one method.
	 */
	public static void startLoginFlow(Activity act) {
		// If not login, first goto the login page
		startLogin(act);
	}

	/**
	 * isMyBookTitle is forwarded unchanged as an extra, and openCloud always passes false.
	 */
	public static void openCloudShelf(final Activity act, final boolean isMyBookTitle) {
		String tankTitle = null;
		String content = null;
		if (!Account.getInstance().hasToken()) {
			tankTitle = act.getString(R.string.tanks_tip);
			content = act.getString(R.string.cloud_bind_phone_msg);
			final ButtonDialog buttonDl = new ButtonDialog(act);
			ViewGroup vg = (ViewGroup) LayoutInflater.from(act).inflate(R.layout.alert_txt_base, null);
			buttonDl.setCenterViewOnly(vg);
			buttonDl.setBarTitle(tankTitle);
			Boolean buttonLayout[] = new Boolean[]{false, true};
			int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
			int msgColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			int btnColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			TextView btextMsg = (TextView) vg.findViewById(R.id.delete_source_show);
			btextMsg.setText(content);

			buttonDl.setCompoundChangeListener(new Listener_CompoundChange() {
				@Override
				public void onCompoundChangeListener(View v, CharSequence text, int checkedControl, Object myParam) {
					if (myParam == null) return;

					buttonDl.dismiss();
					Boolean boolParam = (Boolean) myParam;
					if (boolParam) {
						startLoginFlow(act);
					}
				}
			});
			buttonDl.setButtonsFromArray(R.array.alert_cloud_login, buttonLayout, titleColor, msgColor, btnColor);
			buttonDl.show();
		} else {
			// Feature task 3 is registered only on the token path, just before the cloud screen
			// opens.
			TaskMgr.getInstance().addFeatureTask(3);
			Intent intent = new Intent(act, ActivityCloud.class);
			intent.putExtra("isMyBookTitle", isMyBookTitle);
			safedkStartActivityForResult(act, intent, 8194);
			Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
		}
	}

    /**
     * Logs, then drops a null intent; this class starts its screens only for a result.
     */
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
