/*
 * Shared base for the pager page transformers, supplying the HALF factor their pivot math uses.
 */
package com.torbedor.read.kt.transformer

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2.PageTransformer 基类
 */
abstract class BasePageTransformer : ViewPager2.PageTransformer {
    companion object{
        const val HALF = 0.5f
    }
}
