/*
 * A page-view base that subscribes to the app-wide local broadcast "msg_read_theme_change" when it
 * is constructed, and calls onPrepare on each one so subclasses restyle for the new theme. release
 * removes the subscription. Until then the manager keeps the receiver, and through it this object,
 * registered.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.ad.banner.PageView

import com.torbedor.iReader.app.APP

abstract class AbsThemeAdView: PageView {

    override fun release() {
        unregisterThemeReceiver()
    }

   private val themeReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "msg_read_theme_change" -> {
                    onPrepare()
                }
            }

        }

    }

    /**
     * This has to stay below the themeReceiver declaration. Kotlin runs initializers in source
     * order, so moving it above would register a null receiver.
     */
    init {
        registerThemeReceiver()
    }


    private fun registerThemeReceiver() {
        val intentFilter =
                IntentFilter().apply {
                    addAction("msg_read_theme_change")
                }

        // The application context ties the registration to the app rather than to a single screen.
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(themeReceiver, intentFilter)
    }

    private fun unregisterThemeReceiver() {
        LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(themeReceiver)
    }

}
