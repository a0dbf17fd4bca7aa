/*
 * Opens a web address either as a custom tab or through a plain ACTION_VIEW intent. openUrl picks
 * the path from its support flag. openCustomTab builds a styled CustomTabsIntent and gives
 * CustomTabsHelper.openCustomTab a fallback that uses the plain intent when no custom-tabs
 * provider package resolves. Every plain launch goes through startActivitySafely, and failures are
 * logged, not thrown.
 */
package app.customtabs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.common.R;

public class CustomTabsUtil {

    public static void openUrl(final Activity ctx, boolean support, final String url) {
        if (support) {
            openCustomTab(ctx, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // EXTRA_APPLICATION_ID carries this app's package so the browser can reuse one
                // window for links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, ctx.getPackageName());
                startActivitySafely(ctx, intent);
            } catch (Exception e) {
                // Any failure, including a missing handler activity or a null ctx, ends here and
                // is only logged, so the caller gets no signal.
                LOG.E("CustomTabsUtil", e.getMessage());
            }
        }
    }

    /**
     * 使用Chrome Custom Tabs优先打开网页，无法使用时
     * 则使用普通浏览器打开
     *
     * @param ctx Activity
     * @param url 网页地址
     */
    public static void openCustomTab(final Activity ctx, final String url) {
        // A null activity returns without opening anything or logging.
        if (ctx == null) {
            return;
        }

        try {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The toolbar is white, the page title is shown, and slide-in and slide-out animations
            // are set for entry and exit.
            builder.setToolbarColor(ContextCompat.getColor(ctx, R.color.public_white));
            builder.setShowTitle(true);
            builder.setStartAnimations(ctx, R.anim.push_left_in, R.anim.push_left_out);
            builder.setExitAnimations(ctx, R.anim.push_right_in, R.anim.push_right_out);
            CustomTabsHelper.openCustomTab(ctx, builder.build(),
                    Uri.parse(url),
                    (context, uri) -> {
                        try {
                            /*无法使用定制化页面时，使用普通浏览器打开*/
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                            startActivitySafely(context, intent);
                        } catch (ActivityNotFoundException e) {
                            LOG.E("CustomTabsUtil", e.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches failures from building the intent, parsing the address or launching the tab.
            LOG.E("CustomTabsUtil", e.getMessage());
        }
    }

    public static void startActivitySafely(Activity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped silently. The context itself must not be null.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
