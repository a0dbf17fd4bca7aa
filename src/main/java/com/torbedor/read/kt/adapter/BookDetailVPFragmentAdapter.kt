/*
 * Supplies one BookDetailItemFragment per cover to a ViewPager2, creating each page only when the
 * pager asks for it. Each page gets the parent fragment, its shared viewModel and the vp_header
 * pager by direct assignment, and its book id, infoId and infoType through arguments. addCovers
 * only appends, so existing page positions keep their book.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailFragmentNew
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(val fragment: BookDetailFragmentNew) : FragmentStateAdapter(fragment) {

    var covers: MutableList<BookCover> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        val f = BookDetailItemFragment()
        f.parentFragment = fragment
        f.viewModel = fragment.viewModel
        // requireView throws if the parent fragment's view has not been created or has been
        // destroyed.
        f.viewPager = fragment.requireView().findViewById<ViewPager2>(R.id.vp_header)
        f.arguments = Bundle().apply {
            // The pager supplies position below getItemCount, which is covers.size, so the index
            // stays in range.
            putString("bookId", covers[position].book_id)
            putString("infoId", fragment.viewModel.infoId)
            putString("infoType", fragment.viewModel.infoType)
        }
        return f
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    /**
     * Appends and never replaces; null adds nothing. If notifyDataSetChanged throws, the exception
     * is swallowed and the pager is told again on the next main-loop turn, outside any layout pass.
     */
    fun addCovers(covers: List<BookCover>?) {
        covers?.let {
            this.covers.addAll(it)
            try {
                notifyDataSetChanged()
            } catch (e: Exception) {
                APP.post(Runnable { notifyDataSetChanged() })
            }
        }
    }
}
