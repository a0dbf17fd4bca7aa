package app.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Reports Custom Tabs service link state; CustomTabsHelper implements it.
 */
public interface ConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client a CustomTabsClient
     */
    void onConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onDisconnected();
}
