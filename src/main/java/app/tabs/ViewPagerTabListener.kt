/*
 * Keeps a ViewPager in step with tab selection and switches a tab's title between the selected and
 * unselected text styles. The pager is held weakly, so the listener does not keep it alive.
 */
package app.tabs

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class ViewPagerTabListener(viewPager: ViewPager) :
    TabLayout.OnTabSelectedListener {
    var pagerRef: WeakReference<ViewPager>?

    init {
        pagerRef = WeakReference(viewPager)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Once the pager has been collected, only the text style is updated.
        val pager: ViewPager? = pagerRef?.get()
        if (pager != null) {
            // Only animate when moving to a neighbouring page
            if (abs(pager.currentItem - tab.position) == 1) {
                pager.setCurrentItem(tab.position, true)
            } else {
                pager.setCurrentItem(tab.position, false)
            }
        }
        // Needs a tab built with a ViewGroup custom view, as fillTabs makes; a tab without one
        // fails this cast.
        val contentView = (tab.customView) as ViewGroup
        updateTabTextStyle(contentView, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val contentView = (tab.customView) as ViewGroup
        updateTabTextStyle(contentView, false)
    }

    /**
     * Reselecting a tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    fun updateTabTextStyle(view: ViewGroup, isSelected: Boolean) {
        // The first child of the tab view must be the title TextView.
        val textView = view.getChildAt(0) as TextView
        val styleResId =
            if (isSelected) R.style.HomePageTextViewTabStyleSelected else R.style.HomePageTextViewTabStyle
        TextViewCompat.setTextAppearance(textView, styleResId)
    }
}
