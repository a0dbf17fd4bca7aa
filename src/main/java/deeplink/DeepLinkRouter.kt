package deeplink

import android.app.Activity
import android.content.Intent
import com.facebook.FacebookSdkNotInitializedException
import com.facebook.FacebookSdk

/**
 * Facebook app links: a link the app was opened with is kept as the deep link that brought the
 * user in; the deferred link would come from the Facebook SDK, which needs to be initialised
 * first (its stand-in never has one to give).
 */
object DeepLinkRouter {

    fun handleIntent(activity: Activity, intent: Intent?) {
        if (!FacebookSdk.isInitialized()) throw FacebookSdkNotInitializedException("The Facebook SDK is not initialized")
        val link = intent?.data?.toString() ?: return
        AppsFlyerManager.deepLinkHelper.saveLink("appLinks", link)
    }

    fun fetchDeferredLink(activity: Activity) {
        if (!FacebookSdk.isInitialized()) throw FacebookSdkNotInitializedException("The Facebook SDK is not initialized")
    }
}
