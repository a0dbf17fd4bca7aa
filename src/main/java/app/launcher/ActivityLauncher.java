/*
 * Static helpers that open screens for plugins, fonts, skins, page settings and downloads. Each
 * builds an explicit Intent, adds extras such as a "downloads" path array, starts it through this
 * class's own startActivity or startActivityForResult wrapper, then sets a transition animation.
 * Full screens slide in from the side, applied to APP.getCurrActivity(). The font and page dialogs
 * slide up from the bottom, applied to the calling activity, and carry the current orientation and
 * a "hight" extra.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.fileDownload.UI.ActivitySkin;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.kt.pageMode.ActivityPageDialog;
import app.community.SlideRowInfo;
import app.util.PackageUtils;

public class ActivityLauncher {

    public static void openPlaceholder(Activity context) {

    }

    /**
     * Opens the plugin screen with a single download path, the one FileDownloadConfig gives for
     * "plugin_tts".
     */
    public static void openTtsPlugin(Activity context) {
        if (context == null)
            return;
        Intent i_main = new Intent(context, ActivityPluginMain.class);
        i_main.putExtra("downloads", new String[]{FileDownloadConfig.getDownloadFilePath("plugin_tts")});
        startActivity(context, i_main);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * A requestCode of 0 starts the screen plainly with no result. Any other value, such as 5,
     * starts it for a result under that code. A null downloads array leaves the extra unset.
     */
    public static void openAllFont(Activity context, String[] downloads, int requestCode) {
        if (context == null)
            return;
        Intent i_allFont = new Intent(context, ActivityAllFont.class);
        if (downloads != null)
            i_allFont.putExtra("downloads", downloads);
        if (requestCode != 0)
            startActivityForResult(context, i_allFont, requestCode);
        else
            startActivity(context, i_allFont);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openPluginMain(Activity context, String[] downloads) {
        if (context == null)
            return;
        Intent i_main = new Intent(context, ActivityPluginMain.class);
        if (downloads != null)
            i_main.putExtra("downloads", downloads);
        startActivity(context, i_main);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openFontDialog(Activity context, String[] downloads, int requestCode, int hight) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ActivityFontDialog.class);

        // Reads the requested orientation from the current activity rather than from context and
        // passes it to the dialog as an extra.
        int PortraitType = APP.getCurrActivity().getRequestedOrientation();
        intent.putExtra("orientation", PortraitType);
        intent.putExtra("hight", hight);
        if (downloads != null)
            intent.putExtra("downloads", downloads);
        if (requestCode != 0)
            startActivityForResult(context, intent, requestCode);
        else
            startActivity(context, intent);
        Util.overridePendingTransition(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Starts no activity of its own: it hands the office plugin's package name to
     * PackageUtils.openPromotion.
     */
    public static void openOfficePlugin(Activity context) {
        if (context == null)
            return;
        PackageUtils.openPromotion(PluginOffice.officePackageName);
    }

    /**
     * pos is passed as the "skin_pos" extra.
     */
    public static void openSkin(Activity context, String[] downloads, int pos) {
        if (context == null)
            return;
        Intent i_skin = new Intent(context, ActivitySkin.class);
        i_skin.putExtra("skin_pos", pos);
        if (downloads != null)
            i_skin.putExtra("downloads", downloads);
        startActivity(context, i_skin);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Follows the same flow as openFontDialog, without download paths and with
     * allowShowScrollEffect added as an extra.
     */
    public static void openPageDialog(Activity context, int requestCode, int hight, boolean allowShowScrollEffect) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ActivityPageDialog.class);

        int PortraitType = APP.getCurrActivity().getRequestedOrientation();
        intent.putExtra("orientation", PortraitType);
        intent.putExtra("hight", hight);
        intent.putExtra("allowShowScrollEffect", allowShowScrollEffect);
        if (requestCode != 0)
            startActivityForResult(context, intent, requestCode);
        else
            startActivity(context, intent);
        Util.overridePendingTransition(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * The row is stored under the key "SliedeRow", and the receiving screen must read that exact
     * spelling.
     */
    public static void openPluginMainWithRow(Activity context, String[] downloads, SlideRowInfo row) {
        if (context == null)
            return;
        Intent i_main = new Intent(context, ActivityPluginMain.class);
        if (downloads != null)
            i_main.putExtra("downloads", downloads);
        if (row != null)
            i_main.putExtra("SliedeRow", row);
        startActivity(context, i_main);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openDownload(Activity context, String[] downloads) {
        Intent i_main = new Intent(context, ActivityDownload.class);
        if (downloads != null)
            i_main.putExtra("downloads", downloads);
        startActivity(context, i_main);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openDictPlugin(Activity context) {
        if (context == null)
            return;
        Intent i_main = new Intent(context, ActivityPluginMain.class);
        i_main.putExtra("downloads", new String[]{FileDownloadConfig.getDownloadFilePath("plugin_dict")});
        startActivity(context, i_main);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Logs a fixed trace line through Logger and returns without starting anything for a null
     * intent. activity itself must not be null.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
