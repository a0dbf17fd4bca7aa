/*
 * Shows an account-cancellation notice page in a web view and lets the user submit once a checkbox
 * is ticked and the page is not loading. updateSubmitButton combines the loading flag, which the
 * web listener sets, with the checkbox state, and runs again whenever either changes. Submitting
 * observes the view model's cancel status: null shows a network-error toast, and any other value
 * hides the form group and shows a tip containing the cancellation date. Leaving by back or by the
 * title icon opens the home mine tab when a cancellation is pending.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.databinding.ActCancelAccountBinding
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

class ActivityCancelAccount : FragmentActivityBase() {
    companion object {
        fun start(activity: Activity? = null) {
            activity ?: return
            val intent = Intent(activity, ActivityCancelAccount::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Picks the page address by URL.isDebugEnv(), so the debug environment loads a different host
     * from the other case.
     */
    private fun getCancelUrl(): String {
        return if (URL.isDebugEnv()) {
            "https://act.books-hk.example/cancel"
        } else {
            "https://act.books-mobi.example/cancel"
        }
    }

    lateinit var binding: ActCancelAccountBinding
    lateinit var viewModel: CancelAccountViewModel
    /**
     * True while the web view reports that its page is loading; together with an unticked
     * checkbox, it keeps the submit button disabled.
     */
    private var loading = false

    private fun updateSubmitButton() {
        binding.cancelAccountButton.isEnabled = !loading && binding.hasReadCheckBox.isChecked
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The mine tab is started first, and the default back handling still runs afterwards.
        if (CancelAccountViewModel.hasPendingCancel()) {
            HomeActivity.startMineTab()
        }
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActCancelAccountBinding.inflate(layoutInflater)
        viewModel = CancelAccountViewModel()
        setContentView(binding.root)
        binding.titleBar.setTitle(R.string.notice)
        binding.titleBar.setIconOnClickListener {
            if (CancelAccountViewModel.hasPendingCancel()) {
                HomeActivity.startMineTab()
            } else {
                finish()
            }
        }

        // 首次渲染在 onCheckedChangeListener 之前
        updateSubmitButton()

        binding.webView.loadUrl2(getCancelUrl())

        binding.cancelAccountButton.setOnClickListener {
            viewModel.getCancelStatus().observe(this) { cancel ->
                if (cancel == null) {
                    APP.showToast(R.string.net_error_toast)
                } else {
                    // 已账号注销申请
                    binding.canceledAccountGroup.visibility = View.VISIBLE
                    binding.cancelAccountGroup.visibility = View.GONE
                    binding.cancellationTipText.text = String.format(
                        APP.getString(R.string.the_cancellation_application_tip),
                        cancel.cancelDate
                    )
                }
            }
        }
        binding.hasReadCheckBox.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
        binding.knowButton.setOnClickListener {
            onHomeClick(it)
        }
        // State 0 sets loading and state 3 clears it; any other state leaves the button unchanged.
        binding.webView.setWebListener { view, state, data ->
            when (state) {
                0 -> {
                    loading = true
                    updateSubmitButton()
                }

                3 -> {
                    loading = false
                    updateSubmitButton()
                }

                else -> {
                }
            }
        }
        // 首次首次提交相关初始化完毕后重新更新按钮提交状态
        updateSubmitButton()
    }

    private fun onHomeClick(view: View) {
        HomeActivity.startMineTab()
    }
}
