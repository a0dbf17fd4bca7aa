/*
 * A full-size, centred LinearLayout that inflates a placeholder image and paints the image and the
 * background from a dark or a light pair of drawables. It does this at construction and again on
 * every onPrepare, so a caller prepares it again to follow a mode change. Its other page-view
 * callbacks do nothing, and isDarkTheme is not used by that refresh.
 */
package com.torbedor.read.kt.ad.view.format

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.ad.banner.PageView

import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadBottomAdPlaceholderLayoutBinding

import theme.ThemeColors

class ReadBottomPlaceHolderView(context: Context): LinearLayout(context), PageView {

    var imageView: AppCompatImageView? = null

    init {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        // The two-argument inflate puts the inflated layout inside this view, so its contents
        // become children here.
        val rootBinding = ReadBottomAdPlaceholderLayoutBinding.inflate(LayoutInflater.from(context), this)
        imageView = rootBinding.readBottomAdPlaceholderImg
        // imageView is assigned on the line above; without that, the safe calls would skip the
        // image and only the background would change.
        refreshBackground()
    }


    private fun refreshBackground() {
        // The dark pair is used if either source reports night; both must be off for the light
        // pair.
        if (ThemeColors.isNightMode || ConfigMgr.getInstance().generalConfig.mEnableNight) {
            imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_read_bottom_ad_dark_placeholder))
            setBackgroundResource(R.drawable.ad_read_bottom_bg_dark)
        }else {
            imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_read_bottom_ad_placeholder))
            setBackgroundResource(R.drawable.ad_read_bottom_bg)
        }
    }

    override fun onPrepare() {
        refreshBackground()
    }

    override fun release() {
    }

    override fun setExtras(bundle: Bundle) {
    }

    /**
     * Night mode, or one of the dark reading themes.
     */
    fun isDarkTheme(): Boolean {
        // A night config returns true at once, without reading the theme.
        return ConfigMgr.getInstance().generalConfig.mEnableNight || run {
            val themeName: String =
                    ConfigMgr.getInstance().readConfig.mRead_Theme.themeName.let {
                        // This strips the 8-character "@string/" prefix, so "@string/cheme5"
                        // compares as "cheme5".
                        if (it.startsWith("@string/")) {
                            it.substring(8)
                        } else it
                    }
            // Only an exact match on one of these two names counts as dark.
            themeName == "cheme5" || themeName == "cheme6"
        }
    }

    override fun getView(): ReadBottomPlaceHolderView {
        return this
    }

    override fun setVisible(visible: Boolean) {

    }

    override fun onShow() {

    }
}
