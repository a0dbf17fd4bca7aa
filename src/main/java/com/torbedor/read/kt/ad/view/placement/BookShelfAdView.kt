/*
 * A bookshelf native-ad view. At construction it inflates the pull-header ad layout, binds its
 * title, body, media and options views into an AppLovin MaxNativeAdView, adds that view as its
 * child and rounds the corners of the media area. Its page-view and ad-type callbacks are empty,
 * and showDefaultView acts only once placeHolder has been assigned.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider

import app.ad.banner.AdTypeView

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookshelfPullHeaderAdLayoutBinding

class BookShelfAdView: AbsAdGroupView, AdTypeView {


    /**
     * The only constructor; it reaches initView through AbsAdGroupView.
     */
    constructor(context: Context) : super(context) {
    }

    override fun release() {
    }

    override fun setExtras(bundle: Bundle) {

    }

    override fun setVisible(visible: Boolean) {
    }

    override fun getView(): View {
        return this
    }

    override fun showAdTypeView(adType: String?) {
    }

    override fun onPrepare() {

    }

    override fun onShow() {

    }

    fun onRecycle() {

    }

    override fun initView(attrs: AttributeSet?, defStyle: Int) {
        super.initView(attrs, defStyle)
        // The layout is inflated unattached; the binder below takes it instead of it being added
        // here.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, this, false)
        nativeAdView = createNativeAdView(layoutView)
        addView(nativeAdView)
        // The binding wraps the same inflated views, so the rounding below applies to the ad's
        // media container.
        val binding = BookshelfPullHeaderAdLayoutBinding.bind(layoutView)
        // The property is nullable, so this block is skipped when the layout has no such view.
        binding.viewShelfAdMedia?.apply {
            outlineProvider = (object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius comes from Util.dipToPixel3 with 5F, and the width and height are
                    // read each time the outline is queried, so the rounding follows resizes.
                    outline.setRoundRect(0, 0, view.width, view.height, Util.dipToPixel3(this@BookShelfAdView.context, 5F).toFloat())
                }
            })
            // Without clipping, the outline would only shape shadows and not the media content.
            clipToOutline = true
        }
    }


    private fun createNativeAdView(view: View): MaxNativeAdView {
        val binder =
                MaxNativeAdViewBinder.Builder(view)
                        .setTitleTextViewId(R.id.tv_shelf_ad_title)
                        .setBodyTextViewId(R.id.tv_shelf_ad_body)
                        .setMediaContentViewGroupId(R.id.view_shelf_ad_media)
                        .setOptionsContentViewGroupId(R.id.max_view_id_options_view)
                        .build()

        return MaxNativeAdView(binder, context)
    }

    /**
     * Set in initView during construction, so it is ready once any constructor returns.
     */
    lateinit var nativeAdView: MaxNativeAdView

    /**
     * Never assigned in this class; callers must set it before showDefaultView has any effect.
     */
    lateinit var placeHolder: View

    /** Shows the placeholder while no ad has been shown here. */
    fun showDefaultView() {
        // The isInitialized check avoids the exception for reading an unset lateinit; it makes the
        // call a no-op instead.
        if (::placeHolder.isInitialized) placeHolder.visibility = View.VISIBLE
    }


}
