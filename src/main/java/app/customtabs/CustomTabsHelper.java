package app.customtabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.customTabs.ServiceConnection;

import java.util.List;

/**
 * This is a helper class to manage the connection to the Custom Tabs Service.
 */
public class CustomTabsHelper implements ConnectionCallback {
    public CustomTabsClient client;
    public CustomTabsSession session;
    public CustomTabsServiceConnection serviceConnection;
    public ConnectionListener listener;

    public interface ConnectionListener {
        /**
         * Called when the service is connected.
         */
        void onConnected();

        /**
         * Called when the service is disconnected.
         */
        void onDisconnected();
    }

    public interface FallbackHandler {
        void onFallback(Activity activity, Uri uri);
    }

    /**
     * With no Custom Tabs provider, the fallback gets the URI, and nothing happens if the fallback
     * is null.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent intent, Uri uri,
                                     FallbackHandler fallbackHandler) {
        String packageName = ActivityStateHolder.resolvePackage(activity);
        if (packageName == null) {
            if (fallbackHandler != null) {
                fallbackHandler.onFallback(activity, uri);
            }
        } else {
            // Pins the intent to the resolved provider so the launch goes to that package.
            intent.intent.setPackage(packageName);
            launchUrlSafely(intent, activity, uri);
        }
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     *
     * @param activity the activity that is connected to the service
     */
    public void unbindService(Activity activity) {
        // This is a no-op when never bound. After an unbind, all three fields are null, so
        // bindService can bind again.
        if (serviceConnection == null) {
            return;
        }
        activity.unbindService(serviceConnection);
        client = null;
        session = null;
        serviceConnection = null;
    }

    /**
     * Sets the {@link ConnectionListener}.
     *
     * @param listener a ConnectionListener
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Retrieves a CustomTabsSession, and creates a new one if necessary.
     *
     * @return a CustomTabsSession
     */
    public CustomTabsSession getSession() {
        // The session is null whenever no client is connected. Otherwise one session is created
        // lazily and reused until a disconnect clears it.
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    /**
     * Binds Activity to the Custom Tabs Service.
     *
     * @param activity the activity to be connected to the service
     */
    public void bindService(Activity activity) {
        // Binding again while connected is skipped. A pending bind still leaves client null, so
        // repeat calls before onConnected bind again.
        if (client != null) {
            return;
        }

        String packageName = ActivityStateHolder.resolvePackage(activity);
        if (packageName == null) {
            // no package providing the Custom Tabs Service
            return;
        }
        // The connection is kept so unbindService has something to release.
        serviceConnection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection);
    }

    /**
     * Tells the browser of a likely future navigation to a URL.
     *
     * @param url The most likely URL.
     * @return true if call succeeded, false otherwise.
     */
    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        // This returns false until the service has connected.
        if (client == null) {
            return false;
        }

        CustomTabsSession session = getSession();
        if (session == null) {
            return false;
        }

        return session.mayLaunchUrl(url, extras, otherLikelyBundles);
    }

    @Override
    public void onConnected(CustomTabsClient client) {
        this.client = client;
        // warmup is requested as soon as the client arrives, before listeners hear of it.
        this.client.warmup(0L);

        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        // The session is dropped with the client, so getSession creates a new one after
        // reconnecting.
        client = null;
        session = null;

        if (listener != null) {
            listener.onDisconnected();
        }
    }

    public static void launchUrlSafely(CustomTabsIntent intent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null URI is ignored and no tab is opened.
        if (uri == null) {
            return;
        }
        intent.launchUrl(context, uri);
    }
}
