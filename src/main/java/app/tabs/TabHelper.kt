/*
 * Builds a TabLayout's tabs from a list of titles, giving each tab an inflated custom view whose
 * first child shows the title in the unselected style, and links a tab layout to a ViewPager so
 * that a selection on either side moves the other.
 */
package app.tabs

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R

fun fillTabs(
    context: Context,
    tabLayout: TabLayout?,
    titles: List<String>?,
    padding: Int,
    fontSize: Int,
    fixedWidth: Boolean
) {
    // Does nothing for a null layout or for null or empty titles; otherwise existing tabs are
    // removed first.
    if (titles.isNullOrEmpty() || tabLayout == null) return
    tabLayout.removeAllTabs()
    var maxWidth = 0
    val paint = Paint()
    paint.textSize = fontSize.toFloat()
    // Finds the widest title measured at fontSize.
    for (item in titles) {
        val width = paint.measureText(item).toInt()
        if (width > maxWidth) {
            maxWidth = width
        }
    }
    // fixedWidth shares the width among all tabs; otherwise the strip scrolls.
    tabLayout.tabMode =
        if (fixedWidth) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    for (tItem in titles) {
        val tab = tabLayout.newTab()
        val contentView: LinearLayout = LayoutInflater.from(context).inflate(
            R.layout.home_page_view_tab_view, tab.view, false
        ) as LinearLayout
        // ViewPagerTabListener reads this same first child when it restyles a tab.
        val textView = contentView.getChildAt(0) as TextView
        textView.text = tItem
        TextViewCompat.setTextAppearance(textView, R.style.HomePageTextViewTabStyle)
        tab.customView = contentView
        tabLayout.addTab(tab)
    }
}

fun bindTabWithPager(tabLayout: TabLayout, viewPager: ViewPager) {
    // Tab selection moves the pager, and page changes move the tab indicator.
    tabLayout.addOnTabSelectedListener(ViewPagerTabListener(viewPager))
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
}
