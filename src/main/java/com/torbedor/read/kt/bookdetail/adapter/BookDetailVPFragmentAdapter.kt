/*
 * Supplies one BookDetailItemFragment per book cover to a ViewPager2, so the page at each position
 * shows the book at the same position in covers. Each page is linked to the parent
 * BookDetailFragmentV2, shares its view model and gets the pager found under vp_header. Its
 * arguments carry the book id plus the parent's info id, info type and from-detail-in-read flag.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(val fragment: BookDetailFragmentV2) :
    FragmentStateAdapter(fragment) {

    /**
     * Each page is appended here in the order createFragment builds it. This adapter only adds to
     * the list and never clears or reorders it.
     */
    var fragments: MutableList<BookDetailItemFragment> = mutableListOf()
    var covers: MutableList<BookCover> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        val commonBookDetailItemFragment = BookDetailItemFragment().apply {
            parentDetailFragment = fragment
            detailViewModel = fragment.viewModel
            // This is null if the parent's view has not been created yet.
            viewPager = fragment.view?.findViewById<ViewPager2>(R.id.vp_header)
            Bundle().apply {
                putString("bookId", covers[position].book_id)
                putString("infoId", fragment.viewModel.infoId)
                putString("infoType", fragment.viewModel.infoType)
                putBoolean("from_detail_in_read", fragment.fromDetailInRead)
            }.let { arguments = it }
        }
        // The same instance is both recorded and returned, so entries here are the live page
        // objects.
        fragments.add(commonBookDetailItemFragment)
        return commonBookDetailItemFragment
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    fun appendCovers(source: List<BookCover>?) {
        source?.let {
            covers.addAll(it)
            // Exceptions from the refresh are caught and dropped, so the new covers stay in the
            // list even if notifying fails.
            try {
                notifyDataSetChanged()
            }catch (e:Exception){
                // 忽略刷新时的异常
            }
        }
    }
}
