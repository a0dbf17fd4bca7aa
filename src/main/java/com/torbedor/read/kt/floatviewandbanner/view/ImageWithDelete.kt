/*
 * A FrameLayout that shows a center-cropped ShapeableImageView with a small delete icon pinned to
 * its top-right corner, and forwards clicks on either child to mListener. Every constructor calls
 * init, which reads layout_mode and builds both children, so imageSource, hideDeleteButton and
 * setRadius can be used as soon as construction ends. In single mode the image fills the frame
 * with rounded corners, the icon is inset from the corner, and onMeasure derives the height from
 * the width. In every other mode the image is inset by a child margin and gets no corner rounding
 * unless setRadius is called.
 */
package com.torbedor.read.kt.floatviewandbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

import converter.dimensionToInt
import listener.FloatBannerClickListener

class ImageWithDelete : FrameLayout, View.OnClickListener {

    /**
     * Both branches of init assign this and imageViewDel, so neither is read before it is set.
     */
    private lateinit var _imageSource: ShapeableImageView
    private lateinit var imageViewDel: ImageView
    val imageSource: ShapeableImageView
        get() = _imageSource
    var mListener: FloatBannerClickListener ?= null
    /**
     * Maps view ids to the results of findViewById and is emptied only by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Only 1 is checked in init and onMeasure, so 2, 4 or any other value takes the same
     * multi-image path.
     */
    private var layoutMode = MODE_SINGLE // 1 单张 2 同行展示2张 4 同行展示4张

    /**
     * No attributes are available here, so layoutMode stays MODE_SINGLE.
     */
    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init(context, attrs) }

    fun hideDeleteButton() {
        // GONE also removes the icon from the layout and stops it from taking clicks.
        imageViewDel.visibility = GONE
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ImageWithDelete)
            layoutMode = typedArray.getInt(R.styleable.ImageWithDelete_layout_mode, MODE_SINGLE)
            typedArray.recycle()
        }

        if (MODE_SINGLE == layoutMode) {
            // The image is added before the icon, so the icon draws on top and gets touches first
            // where the two overlap.
            val layoutImageParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            _imageSource = ShapeableImageView(context)
            _imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(
                Util.dipToPixel3(
                    context,
                    3f
                )
            ).build()
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(_imageSource, layoutImageParam)
            _imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val layoutDel = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w)
                    .dimensionToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w)
                    .dimensionToInt()
            )
            layoutDel.gravity = Gravity.END or Gravity.TOP
            layoutDel.topMargin = Util.dipToPixel(context, 5)
            layoutDel.rightMargin = Util.dipToPixel(context, 5)
            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, layoutDel)
            imageViewDel.setOnClickListener(this)
        } else {
            _imageSource = ShapeableImageView(context)
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            // The margin is applied on all four sides, while the icon below has no margin, so the
            // icon sits at the frame's very corner, over the image's inset edge.
            val margin = resources.getDimension(R.dimen.float_image_view_def_child_margin)
                .dimensionToInt()
            val layoutImageParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutImageParam.setMargins(margin, margin, margin, margin)
            layoutImageParam.gravity = Gravity.CENTER
            addView(_imageSource, layoutImageParam)
            _imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val layoutDel = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w)
                    .dimensionToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w)
                    .dimensionToInt()
            )
            layoutDel.gravity = Gravity.END or Gravity.TOP

            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, layoutDel)
            imageViewDel.setOnClickListener(this)
        }

    }

    /**
     * Matches by view identity and does nothing while mListener is null.
     */
    override fun onClick(v: View?) {
        mListener?.run {
            if (v == _imageSource) onBannerClick(_imageSource)
            else if (v == imageViewDel) onDeleteClick(imageViewDel)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // 单张布局并且有宽度但高度数值未定义 根据宽度等比计算高度（宽高比 4:1）
        val finallyHeight = if (layoutMode == MODE_SINGLE && measureWidth > 0 && MeasureSpec.EXACTLY == widthMode && MeasureSpec.EXACTLY != heightMode)
            // For example, an exact width of 803 px with an AT_MOST height gives an exact height
            // of 200 px, because integer division drops the remainder.
            MeasureSpec.makeMeasureSpec(measureWidth / 4, MeasureSpec.EXACTLY)
        else
            heightMeasureSpec

        super.onMeasure(widthMeasureSpec, finallyHeight)
    }

    /**
     * Replaces the whole shape model with the given value passed through Util.dipToPixel3, and
     * works in any mode, including those where init set no rounding.
     */
    fun setRadius(radius: Float) {
        _imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(Util.dipToPixel3(context,
            radius
        )).build()
    }

    /**
     * This extension is visible only inside the class, and onMeasure divides by 4 directly instead
     * of calling it.
     */
    fun Int.quarter() = this / 4

    companion object {
        /**
         * These values are the ones compared against the layout_mode attribute read in init.
         */
        const val MODE_SINGLE = 1
        const val MODE_DOUBLE = 2
        const val MODE_QUAD = 4
    }

    private fun findCachedView(viewId: Int): View? {
        // Only non-null lookups are stored, so an id that is not found is searched for again on
        // every call.
        return viewCache[viewId] ?: run {
            val view = findViewById<View?>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
            view
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
