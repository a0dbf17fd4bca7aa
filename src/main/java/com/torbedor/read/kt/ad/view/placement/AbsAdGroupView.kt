/*
 * A FrameLayout base in which each constructor calls initView with its attributes (null if none)
 * and style, so subclasses build their content during construction.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AbsAdGroupView: FrameLayout {

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    /**
     * This runs from the superclass constructor, before the subclass's own property initializers
     * run.
     */
    open fun initView(attrs: AttributeSet?, defStyle: Int) {

    }

}
