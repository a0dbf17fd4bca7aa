/*
 * Opens a static subscription description page through BookStoreNavigator, reached from the
 * subscription screen's tips link and its gift-code entry. Its only behaviour is a back button
 * that finishes the host activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.navigation.BookStoreNavigator
import com.torbedor.read.R

class FragmentSubscriptionDesc : BaseSingleFragment() {

    private fun setupBackButton() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_subscription_desc, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
    }

    private fun onBackClick(view: View?) {
        // Finishes the whole host activity rather than returning to the previous fragment.
        activity?.finish()
    }

    companion object {

        /**
         * 显示描述
         */
        @JvmStatic
        fun show() {
            // Opens the page with no arguments; this fragment reads none.
            showWithArguments(null)
        }

        /**
         * 显示描述
         *
         * @param args 参数
         */
        @JvmStatic
        fun showWithArguments(args: Bundle?) {
            BookStoreNavigator.getInstance()
                .openBookStore(FragmentSubscriptionDesc::class.java, args)
        }
    }
}
