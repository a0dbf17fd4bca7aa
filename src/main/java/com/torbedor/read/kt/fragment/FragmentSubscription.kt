/*
 * Drives a subscription screen with two modes chosen by a boolean fragment argument. Purchase mode
 * shows the price, the discount and a struck-through original price, and starts a quick Google Pay
 * purchase. Redemption mode takes a code in a text field and submits it through the view model.
 * onViewCreated must store the mode in the view model before setupViews runs, because the view
 * setup and the info binding both branch on it. setupViews registers the pay-result listener,
 * shows a progress dialog and observes the info query, whose result either binds prices and images
 * or swaps in a retry error view. A submitted code comes back as a status on subscriptionState:
 * status 0 launches the payment with the same code, other values show a toast, and a successful
 * payment locks the input and reloads the float data.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.fee.AbstractRechargeHandler
import app.navigation.BookStoreNavigator
import app.text2.dpToPx
import app.util.StringUtils
import backup.GooglePayManager
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.viewmodel.SubscriptionViewModel
import floatviewandbanner.FloatViewAndBannerManager

class FragmentSubscription : BaseSingleFragment() {


    /**
     * Holds the screen's shared state: the mode flag, the subscribed code passed to the info
     * query, the loaded subscription info read back when paying, and the redeem status LiveData.
     */
    private val viewModel: SubscriptionViewModel by viewModels()


    /**
     * 设置顶部描述文案（两个“|”之间的部分可点击）
     */
    private fun setupTipsText() {

        // The string resource is expected to wrap its clickable part in a pair of | markers, which
        // are stripped before display.
        val tips = getString(R.string.subscription_tips_desc)

        // 找到第一个 | 的位置,和最后一个|的位置
        val start = tips.indexOf("|")
        // Subtracting one maps the last marker onto the stripped text, because removing the first
        // marker shifts later characters one place left. With exactly two markers, "ab|cd|ef"
        // gives start 2 and last index 5, so end is 4 and the span covers "cd" in "abcdef".
        val end = tips.lastIndexOf("|") - 1

        val clickText = tips.replace("\\|".toRegex(), "")

        val spannableString = SpannableString(clickText)

        val descSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FragmentSubscriptionDesc.show()
            }

            override fun updateDrawState(ds: TextPaint) {
                // 设置文本色
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.md_text_color)
                }
                super.updateDrawState(ds)
            }
        }

        // If there are no markers, start is -1 and end is -2, so setSpan throws and the method
        // returns before any text is put on the TextView.
        try {
            // 应用可点击样式
            spannableString.setSpan(
                descSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // 设置TextView的文本和样式
        view?.findViewById<TextView>(R.id.tv_subscription_tips_desc)?.apply {
            text = spannableString
            // LinkMovementMethod routes touches to the ClickableSpan, and the transparent
            // highlight removes the press background drawn over the span.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置视图界面
     */
    private fun setupViews() {
        /**
         * 顶部返回按钮
         */
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Finishes the whole host activity, not only this fragment.
            activity?.finish()
        }

        //添加支付的监听器
        GooglePayManager.getInstance().setResultListener { payResult, description ->
            onPayResult(payResult, description)
        }

        // 兑换码/Google礼品码的显示
        if (viewModel.isSubscribed) {
            // 隐藏google礼品码的兑换入口
            requireView().findViewById<TextView>(R.id.tv_google_gift_code).visibility = View.GONE

            // 显示并设置兑换码输入框
            requireView().findViewById<EditText>(R.id.et_gift_code)
                .apply {
                    visibility = View.VISIBLE
                    // Enables the action button only while the field holds at least one character;
                    // the button starts disabled below, so an empty code cannot be submitted from
                    // it.
                    addTextChangedListener(object : TextWatcher {

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            // 不需要实现
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // 不需要实现
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // 根据输入框是否输入兑换码字符，来决定是否高亮兑换码按钮
                            this@FragmentSubscription.view?.findViewById<MaterialButton>(R.id.btn_action)
                                ?.apply {
                                    isEnabled = s?.isNotEmpty() == true
                                }
                        }
                    },)
                }

            // 获取焦点时，将滚动位置调整到至少100dp
            val bottomAreaHeight = dpToPx(100)
            // Moves the scroll position down to 100dp when the container is scrolled less than
            // that; a scrollY already at or past 100dp is left alone.
            val fixOffsetAction: () -> Unit = {
                if (requireView().findViewById<NestedScrollView>(R.id.nsv_container).scrollY < bottomAreaHeight) {
                    // 检查当前滚动偏移量小于底部区域高度
                    requireView().findViewById<NestedScrollView>(R.id.nsv_container)
                        .smoothScrollTo(
                            0,
                            bottomAreaHeight,
                        )
                }
            }

            // 焦点变化监听
            requireView().findViewById<EditText>(R.id.et_gift_code)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Focus and click both call it, because a click on a field that already
                        // has focus does not fire the focus listener.
                        fixOffsetAction()
                    }
                }

            // 点击时同样触发
            requireView().findViewById<EditText>(R.id.et_gift_code)
                .setOnClickListener { fixOffsetAction() }

            // 设置按钮为禁用，等待输入兑换码后启用
            requireView().findViewById<MaterialButton>(R.id.btn_action)
                .apply {
                    // Stays disabled until the text watcher sees input; bindSubscriptionInfo does
                    // not enable it in this mode.
                    isEnabled = false
                    text = getString(R.string.subscription_btn_redeem)
                }

            // 隐藏标签原价格显示
            requireView().findViewById<TextView>(R.id.tv_price_desc).visibility =
                View.GONE

        } else {
            /**
             * 处理Google礼品码兑换点击事件
             */
            // 显示google礼品码兑换入口
            requireView().findViewById<TextView>(R.id.tv_google_gift_code)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // In purchase mode the gift-code entry only opens the description page.
                        openDescription(it)
                    }
                }

            // 隐藏并设置兑换码输入框
            requireView().findViewById<EditText>(R.id.et_gift_code).visibility = View.GONE

            // 显示原价格
            requireView().findViewById<TextView>(R.id.tv_price_desc).visibility = View.VISIBLE
        }

        // 设置顶部描述文案
        setupTipsText()

        /**
         * 开始加载订阅信息
         */
        // 显示加载进度条
        APP.showProgressDialog()
        // The returned LiveData is observed with the view lifecycle, so the observer goes away
        // with the view; onInfoLoaded hides the progress dialog shown just before this call.
        viewModel.querySubscriptionInfo(viewModel.subscribedCode)
            .observe(viewLifecycleOwner) { onInfoLoaded(it) }

        /**
         * 监听兑换状态
         */
        viewModel.subscriptionState.observe(viewLifecycleOwner) { onRedeemStatus(it) }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_subscription, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // 3秒后自动隐藏进度条
        APP.runDelayed(3000L) {
            // Hides the dialog three seconds after every resume, whether or not the info query has
            // answered.
            APP.hideProgressDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode must be set before setupViews, which branches on it; a missing argument bundle
        // means purchase mode.
        viewModel.isSubscribed = arguments?.getBoolean(ARG_IS_REDEMPTION, false) ?: false
        setupViews()
    }

    /**
     * 禁用兑换码输入框和按钮
     */
    private fun disableRedeemInput() {
        view?.findViewById<EditText>(R.id.et_gift_code)?.apply {
            isEnabled = false
        }
        view?.findViewById<MaterialButton>(R.id.btn_action)?.apply {
            isEnabled = false
        }
    }

    /**
     * 支付/兑换状态监听
     */
    private fun onPayResult(result: AbstractRechargeHandler.PayResult?, description: String?) {
        // Only SUCCESS is acted on; every other result, including null, leaves the screen
        // unchanged.
        when (result) {
            // 兑换成功后，禁用兑换码输入框
            AbstractRechargeHandler.PayResult.SUCCESS ->{
                // The view changes are posted through APP.runOnUiThread, while the float data
                // reload calls run directly on the calling thread.
                APP.runOnUiThread {
                    disableRedeemInput()
                }
                // 重新获取浮标数据
                FloatViewAndBannerManager.reloadFloatData()
                FloatViewAndBannerManager.loadFloatData()
            }

            else -> {
                // 不需要处理
            }
        }
    }

    /**
     * 处理Google礼品码兑换按钮点击事件
     */
    private fun openDescription(view: View?) {
        // The clicked view is not used; this opens the same page as the tips link.
        FragmentSubscriptionDesc.show()
    }

    /**
     * 重新加载订阅信息
     */
    private fun retryLoad(view: View?) {
        APP.showProgressDialog()
        // Shows the dialog again and repeats the info request for the same code.
        viewModel.querySubscriptionInfo(viewModel.subscribedCode)
    }

    companion object {

        /**
         * 进入兑换模式时使用的参数键
         */
        private const val ARG_IS_REDEMPTION = "KEY_IS_REDEMPTION"

        /**
         * 启动页面
         *
         * @param isAlreadySubscribed 是否为已订阅模式（兑换码页面）false-否（首次订阅页面）
         */
        @JvmStatic
        fun launchPage(isAlreadySubscribed: Boolean) {
            // A user name judged null by StringUtils.isNullString, or a missing token, sends the
            // user to the login screen, and no page is opened.
            if (StringUtils.isNullString(Account.getInstance().getUserName()) || !Account.getInstance().hasToken()) {
                // 未登录，跳转登录页面
                LoginActivity.startLogin()
                return
            }

            // 已登录
            val bundle = bundleOf(ARG_IS_REDEMPTION to isAlreadySubscribed)
            // The mode flag travels in the bundle under ARG_IS_REDEMPTION and is read back in
            // onViewCreated.
            BookStoreNavigator.getInstance().openBookStore(FragmentSubscription::class.java, bundle)

        }
    }

    /**
     * 处理订阅网络请求结果
     */
    private fun onInfoLoaded(bean: SubscriptionInfoBody?) {
        APP.hideProgressDialog()
        // A null body is treated as a failed load and shows the retry view.
        if (bean == null) {
            showNetError()
        } else {
            bindSubscriptionInfo(bean)
        }
    }


    /**
     * 处理订阅兑换结果
     */
    private fun onRedeemStatus(state: Int?) {
        handleRedeemResponse(state)
    }

    /**
     * 处理兑换结果
     */
    private fun handleRedeemResponse(state: Int?) {
        // Status 0 means the code was accepted. The payment then starts with the stored fee id and
        // amount and with the code still in the input field.
        if (state == 0) {
            /**
             * 执行 Google Pay 支付流程
             */
            GooglePayManager.getInstance()
                .startPay(
                    true,
                    viewModel.subscriptionInfo?.fee_id,  // 订阅ID
                    viewModel.subscriptionInfo?.amount.toString(),  // 金额
                    view?.findViewById<EditText>(R.id.et_gift_code)?.text?.toString(),  // 礼品码
                )
            return
        }

        // 解析错误码并显示提示
        when (state) {
            // Statuses 1 and 3 share one message, 2 and 4 each have their own, and any other
            // value, including null, gets the generic error.
            1, 3 -> APP.showToast(R.string.subscription_redeem_error_tips_1)
            2 -> APP.showToast(R.string.subscription_redeem_error_tips_2)
            4 -> APP.showToast(R.string.subscription_redeem_error_tips_3)
            else -> APP.showToast(R.string.subscription_redeem_error_tips)
        }
    }

    /**
     * 显示网络错误提示
     */
    private fun showNetError() {
        // Swaps the content for the error label, whose click retries the load;
        // bindSubscriptionInfo reverses this swap.
        view?.findViewById<NestedScrollView>(R.id.nsv_container)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_net_error)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                retryLoad(it)
            }
        }
    }

    /**
     * 绑定订阅信息到UI
     */
    private fun bindSubscriptionInfo(info: SubscriptionInfoBody) {
        // 展示主要信息内容
        view?.findViewById<NestedScrollView>(R.id.nsv_container)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_net_error)?.visibility = View.GONE

        // 加载轮播图
        if (info.imageUrls.isNotEmpty()) {
            // The banner is shown only when the body lists at least one image URL.
            requireView().findViewById<BannerLayout>(R.id.banner).apply {
                visibility = View.VISIBLE
                setDatas(info.imageUrls)
            }
        } else {
            requireView().findViewById<BannerLayout>(R.id.banner)
                .apply { visibility = View.GONE }
        }


        // 设置主按钮点击事件
        view?.findViewById<MaterialButton>(R.id.btn_action)?.apply {
            // 设置点击事件
            setOnClickListener {
                // The listener captures this info body, so each later load replaces it with fresh
                // fee and amount values.
                onSubscribeClick(info, it)
            }
        }

        // 设置按钮文本和状态
        if (viewModel.isSubscribed) {
            // 兑换模式时，显示兑换提示
            view?.findViewById<TextView>(R.id.tv_origin_price)?.apply {
                // In redemption mode the button keeps its disabled state and label from
                // setupViews; only the redemption hint with the base price is set here.
                text = getString(R.string.subscription_redemption_tips, info.base_price_show)
            }
        } else {
            // 普通订阅模式

            // 设置主按钮为可用，并显示购买价格
            view?.findViewById<MaterialButton>(R.id.btn_action)?.apply {
                isEnabled = true
                text = getString(R.string.subscription_btn_price, info.price_show)
            }

            // 设置原价格文本
            view?.findViewById<TextView>(R.id.tv_origin_price)?.apply {
                text = getString(R.string.subscription_tips_original_price, info.base_price_show)
                // OR-ing in the strike-through flag keeps the paint's existing flags intact.
                paint.flags = paint.flags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }

            // 设置价格说明
            view?.findViewById<TextView>(R.id.tv_price_desc)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.subscription_tips_price_desc, info.discount, info.base_price_show)
            }
        }

        // 设置首单折扣描述文案（标题）
        view?.findViewById<TextView>(R.id.tv_subscription_first_order)?.apply {
            // The discount texts are set in both modes.
            text = getString(R.string.subscription_label_description_first_order, info.discount)
        }

        // 设置首单优惠说明（正文）
        view?.findViewById<TextView>(R.id.tv_subscription_first_order_tips)?.apply {
            text = getString(R.string.subscription_tips_desc_first_order, info.discount)
        }
    }


    /**
     * 用户点击主操作按钮（购买 or 兑换）
     */
    private fun onSubscribeClick(data: SubscriptionInfoBody, v: View?) {

        // Redemption only submits the code here; the answer arrives later on subscriptionState,
        // and handleRedeemResponse starts the payment on status 0. Purchase mode pays straight
        // away with the fee id and amount from the bound info.
        if (viewModel.isSubscribed) {
            // 处理兑换码提交逻辑
            viewModel.submitSubscription(
                code = view?.findViewById<EditText>(R.id.et_gift_code)?.text?.toString(),
                feeId = data.fee_id,
            )

        } else {
            // 执行 Google Pay 支付流程
            GooglePayManager.getInstance()
                .startPayQuick(
                    true,
                    data.fee_id,  // 商品ID
                    data.amount.toString(),  // 金额
                )
        }
    }
}
