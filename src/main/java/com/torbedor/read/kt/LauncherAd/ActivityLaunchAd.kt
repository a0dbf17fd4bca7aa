/*
 * Runs a splash screen that waits for an opening-screen ad, shows it, and closes itself by skip,
 * by click or when a countdown ends. onCreate inflates one of two layouts, chosen by display
 * width, and starts a 50 ms polling timer that shows the first cached ad whose image is ready. If
 * none is ready in time, or an EventLaunchCache event arrives, showCachedAd takes over, and it
 * calls finish() when it has nothing to show. showAd2 fills the matching layout, sets the click
 * handlers and starts a 5 second skip countdown. launchTimer, skipTimer and TsUtil.cachedTimes are
 * shared by these paths, and onDestroy cancels both timers.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.action.LocalActionRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.TsUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SplashCommendDialogBigLayoutBinding
import com.torbedor.read.databinding.SplashCommendDialogLayoutBinding
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.statistic.model.ClickContentEventModel
import com.torbedor.read.kt.statistic.model.ClickSkipEventModel
import com.torbedor.read.kt.statistic.model.ShowContentEventModel
import com.torbedor.read.kt.statistic.model.StartAppAdEventModel
import app.eventbus.SetWrapper
import app.kit.ActivityStack
import backup.UrlRouter
import app.ui.ShakeBookOpener
import ad.SplashAdManager
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered on the event bus between onCreate and onDestroy, so EventLaunchCache events posted in
 * that span reach onEventLaunchCache on the main thread.
 */
class ActivityLaunchAd : FragmentActivityBase() {

    /**
     * Only one of the two bindings is inflated per instance, picked by isLargeScreen; the other
     * stays uninitialized, which is why initSmallUI2 and initNormalUI2 check isInitialized before
     * touching theirs.
     */
    lateinit var binding: SplashCommendDialogLayoutBinding
    lateinit var bindingBig: SplashCommendDialogBigLayoutBinding

    //是否准备好
    var ready = false
    /**
     * Ad polling timer; it is cancelled when an ad is shown from onTick, when EventLaunchCache
     * arrives, and in onDestroy.
     */
    var launchTimer: CountDownTimer? = null
    /**
     * Skip countdown; startSkipCountdown cancels any previous one first, so at most one runs at a
     * time, and the skip and click handlers cancel it before calling finish().
     */
    var skipTimer: CountDownTimer? = null
    /**
     * Seconds left on the skip countdown, rounded up so the label never shows 0 while ticking;
     * reset to 0 in onFinish.
     */
    private var remainingSeconds: Long = 0

    /**
     * 初始化启动页面
     */
    private fun initLaunchView() {
        LOG.E("LaunchScreen", "initCommendView")
        // The same width test is repeated in hideDefaultViews and showAd2, so all three pick the
        // same binding as long as the display width doesn't change.
        if (isLargeScreen()) {
            bindingBig = SplashCommendDialogBigLayoutBinding.inflate(layoutInflater)
            setContentView(bindingBig.root)
        } else {
            binding = SplashCommendDialogLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
        hideDefaultViews()

        // Seconds from SplashAdManager become milliseconds; for example 3 becomes 3000 ms, which
        // with a 50 ms interval gives about 60 checks before onFinish.
        val timeout = SplashAdManager.getGoogleAdTimeout() * 1000L
        launchTimer = object : CountDownTimer(timeout, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // A null cached ad, or one whose image isn't ready yet, does nothing here, so
                // polling simply continues on the next tick.
                SplashAdManager.getCachedAd()?.let {
                    TechEventTracker.info("ad", "ad_screen_show_check", null)
                    if (SplashAdManager.isAdImageReady(it)) {
                        LOG.E("LaunchScreen", "倒计时中，显示当前的")

                        // Type and id go in as they are, so either value may be null in this map.
                        val map = HashMap<String, String?>()
                        map["s"] = it.adType
                        map["i"] = it.adId
                        TechEventTracker.info("ad", "ad_screen_show_network", map)
                        this@ActivityLaunchAd.showAd2(it)

                        // The init event records the ad just shown ("cs", "ci") and the next
                        // queued ad ("ns", "ni"), with empty strings in place of any null.
                        val map1 = HashMap<String, String?>()
                        if (it.adType != null) {
                            map1["cs"] = it.adType
                        } else {
                            map1["cs"] = ""
                        }
                        if (it.adId != null) {
                            map1["ci"] = it.adId
                        } else {
                            map1["ci"] = ""
                        }
                        // The next ad is only read here to fill the tracking map; nothing else is
                        // done with it.
                        val entity = SplashAdManager.getNextAd()
                        if (entity != null && entity.adType != null) {
                            map1["ns"] = entity.adType
                        } else {
                            map1["ns"] = ""
                        }

                        if (entity != null && entity.adId != null) {
                            map1["ni"] = entity.adId
                        } else {
                            map1["ni"] = ""
                        }
                        TechEventTracker.info("ad", "ad_screen_show_init", map1)

                        // Cancelling from inside onTick stops further ticks and keeps onFinish
                        // from running, so showCachedAd does not also run after an ad was shown.
                        cancel()
                    }
                }
            }

            // Reached only when no ready ad turned up within the timeout.
            override fun onFinish() {
                LOG.E("LaunchScreen", "轮询超时 showCacheAdData（）")
                showCachedAd()
            }
        }
        launchTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class can read it during its own onCreate; the
        // status bar is then set up here through SystemBarUtil.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        // Registration is needed for onEventLaunchCache and is undone first thing in onDestroy.
        SetWrapper.register(this)
        SystemBarUtil.initMainStatusBar(this)

        LOG.E("LaunchScreen", "activityLaunchAd()")
        initLaunchView()
    }

    override fun finish() {
        super.finish()
        // When the Google-ad flag is set, it is cleared first and then the book id stored under
        // "shake_sort_rencent_book" (-1 when absent) is looked up and opened; because the flag is
        // cleared, a second finish() call opens nothing.
        if (SplashAdManager.isGoogleAdLoaded()) {
            SplashAdManager.setGoogleAdLoaded(false)

            val bookId = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1)
            ShakeBookOpener.openBook(this, DBAdapter.getInstance().queryBookWithHolder(bookId))
        }
        // The fade transition is applied on every finish, including when no ad was shown.
        Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out)
    }

    override fun onDestroy() {
        // Unregistering and cancelling both timers before super.onDestroy keeps a late tick or
        // event from calling showAd2 or finish() on a destroyed activity.
        SetWrapper.unregister(this)
        if (skipTimer != null) {
            skipTimer!!.cancel()
        }
        skipTimer = null

        if (launchTimer != null) {
            launchTimer!!.cancel()
        }
        launchTimer = null
        super.onDestroy()
    }

    /**
     * Stops polling at once and shows whatever ad is current, then clears the stored
     * "key_op_ad_current" string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLaunchCache(event: EventLaunchCache) {
        if (launchTimer != null) {
            launchTimer!!.cancel()
        }
        launchTimer = null

        showCachedAd()
        SPHelperTemp.getInstance().setString("key_op_ad_current", null)
    }

    override fun isEnableLaunchAd(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 展示当前的广告，如果图片没有准备好将不会显示
     */
    fun showCachedAd() {
        LOG.E("LaunchScreen", "显示缓存中的广告")
        // This path reads getCurrentAd, while polling reads getCachedAd; an operation ad and a
        // fallback ad go through the same steps and differ only in the log line.
        val currentAd = SplashAdManager.getCurrentAd()
        currentAd?.let {
            if (SplashAdManager.isOperationAd(currentAd)) {
                LOG.E("LaunchScreen", "运营广告")
            } else {
                LOG.E("LaunchScreen", "兜底广告")
            }

            val map = HashMap<String, String?>()
            map["s"] = it.adType
            map["i"] = it.adId
            TechEventTracker.info("ad", "ad_screen_show_cache", map)


            // With a ready image the ad is drawn and the activity stays open until the skip
            // countdown ends or the user skips or taps.
            if (SplashAdManager.isAdImageReady(currentAd)) {
                LOG.E("LaunchScreen", "缓存中的有数据， 图片已下载完成，展示广告")
                this@ActivityLaunchAd.showAd2(currentAd)
            } else {
                // With no ready image, the ad from getCachedAd, if any, is drawn with showAd2, and
                // finish() still runs right after, so the activity closes on this path either way.
                val map = HashMap<String, String?>()
                map["t"] = "none"
                TechEventTracker.info("ad", "ad_screen_cannot_show", map)
                SplashAdManager.getCachedAd()?.let {
                    this@ActivityLaunchAd.showAd2(it)
                }
                LOG.E("LaunchScreen", "缓存中的有数据， 但图片没有下载完成")
                finish()
            }
        } ?: run {
            // No current ad at all: one "cannot show" event is logged and the activity closes.
            val map = HashMap<String, String?>()
            map["t"] = "none"
            TechEventTracker.info("ad", "ad_screen_cannot_show", map)

            LOG.E("LaunchScreen", "缓存中的没有数据")
            finish()
        }
    }

    /**
     * 隐藏掉默认的view
     */
    fun hideDefaultViews() {
        // Paints the welcome background and hides the book and ad views so the screen looks like
        // the default welcome page while waiting for an ad.
        LOG.E("LaunchScreen", "waitRequestAdUI 需要先显示默认欢迎页一致")
        if (isLargeScreen()) {
            bindingBig.root.setBackground(ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg))
            bindingBig.ivBookBg.setVisibility(View.GONE)
            bindingBig.tvBookName.setVisibility(View.GONE)
            bindingBig.tvBookDesc.setVisibility(View.GONE)
            bindingBig.bottomStartBook.setVisibility(View.GONE)
            bindingBig.spashCommendLayout.setVisibility(View.GONE)
            bindingBig.llTop.setVisibility(View.GONE)
        } else {
            binding.root.setBackground(ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg))
            binding.ivBookBg.setVisibility(View.GONE)
            binding.tvBookName.setVisibility(View.GONE)
            binding.tvBookDesc.setVisibility(View.GONE)
            binding.bottomStartBook.setVisibility(View.GONE)
            binding.spashCommendLayout.setVisibility(View.GONE)
            binding.llTop.setVisibility(View.GONE)

        }
    }

    fun isLargeScreen(): Boolean {
        // Width is compared in pixels; for example a 720 px wide display gets the small layout and
        // a 1080 px one the big layout.
        return DeviceInfor.DisplayWidth() >= 1080
    }

    fun openTrialRead( bookId:Int ) {
        val isInShelf = DBAdapter.getInstance().isBookOnShelf(bookId)
        UrlRouter.openUrl(
            "native://trialread?id=" + bookId + "&requestCode=12290" + if (isInShelf) "" else "&chapterid=1",
            "RecBookSheet"
        )
    }

    fun showAd2(adInfo: AdOpenScreeConfigModelV2) {
        // Uses the same width test as initLaunchView, so the UI built matches the binding that was
        // inflated.
        if (isLargeScreen()) {
            LOG.E("LaunchScreen", "showAd() initNormalUI()")
            initNormalUI2(adInfo)
        } else {
            LOG.E("LaunchScreen", "showAd() initSmallUI()")
            initSmallUI2(adInfo)
        }
    }

    fun initSmallUI2(model: AdOpenScreeConfigModelV2) {
        // Returns without drawing when the small binding was never inflated.
        if (!::binding.isInitialized) return

        binding.llTop.setVisibility(View.GONE)

        LOG.E("LaunchScreen", "开始ui....")
        // A start event is sent every time this UI is built, before any check on the ad itself.
        var ev = StartAppAdEventModel()
        PageEventTracker.handleEvent(ev)
        binding.llTop.setVisibility(View.VISIBLE)
        binding.spashCommendLayout.setVisibility(View.VISIBLE)
        // Width is taken from the default display; the height from width * 84 / 240 is replaced on
        // the next line, so the layout ends up 96 dp tall.
        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        layoutParams.height = layoutParams.width * 84 / 240
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        binding.spashCommendLayout.setLayoutParams(layoutParams)

        //设置描述为3行时，宽属性
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.tvBookDesc.measure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = binding.tvBookDesc.getMeasuredHeight()
        // Space left for the description is the display height minus 518 dp; the main ad image
        // below is also requested at this height.
        val height =
            DeviceInfor.DisplayHeight() - Util.dipToPixel(
                APP.getAppContext(),
                518
            )
        // Lines that fit = lineCount * available height / measured height; for example 1 line
        // measured at 50 px with 120 px free gives 2, and a measured height of 0 falls back to 3.
        val measuredHeightFor3 = if (measuredHeight > 0) {
            binding.tvBookDesc.lineCount * height / measuredHeight
        } else {
            3
        }


        //最多显示3行
        binding.tvBookDesc.maxLines = if (measuredHeightFor3 <= 3) measuredHeightFor3 else 3

        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        // The book cover is looked up by the hashed download path of bookImgUrl at 150 x 200 dp; a
        // null result leaves the image view as it was.
        val bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(
                model.bookImgUrl
            ),
            Util.dipToPixel(APP.getAppContext(), 150),
            Util.dipToPixel(APP.getAppContext(), 200)
        )
        if (bitmap != null) {
            binding.ivBookBg.setImageBitmap(bitmap)
        }

        binding.tvBookName.text = model.bookName
        binding.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)
        // The show event is sent only when both id and type are set; an "operation" ad reports its
        // id alone, any other type reports id_imgUrlId_bookId, for example "7_3_15".
        if (model.adId != null && model.adType != null) {
            val sourcePage: String
            val adPosition = model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            sourcePage = if ("operation" == model.adType) {
                model.adId.toString()
            } else {
                model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            }
            val eventModel = ShowContentEventModel(sourcePage, model.adType)
            val cacheTime = TsUtil.cachedTimes
            eventModel.event_time = cacheTime.toString()
            PageEventTracker.handleEvent(eventModel)
        }

        // Skip cancels the countdown so its onFinish can't call finish() a second time, stamps the
        // skip event with cachedTimes + 1, then stores the current precise time in cachedTimes.
        binding.tvSkipLayout.setOnClickListener {
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }
            val trackForSkip: String
            trackForSkip = if ("operation" == model.adType) {
                model.adId.toString()
            } else {
                model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            }
            val skipEventModel = ClickSkipEventModel(trackForSkip, model.adType)
            skipEventModel.event_time = (TsUtil.cachedTimes + 1L).toString()
            PageEventTracker.handleEvent(skipEventModel)
            TsUtil.cachedTimes = ActivityStack.getPreciseTime()
            finish()
        }

        // A tap cancels the countdown, reports the same tracking id as the show event, and then
        // routes by ad type.
        binding.ivSpashCommend.setOnClickListener { view ->
            if (skipTimer != null) {
                skipTimer?.cancel()
                skipTimer = null
            }
            val trackForClick: String
            if ("operation" == model.adType) {
                trackForClick =
                    model.adId.toString()
            } else {
                trackForClick =
                    model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            }

            val clickModel = ClickContentEventModel(trackForClick, model.adType)
            PageEventTracker.handleEvent(clickModel)

            var url: String? = model.url
            // For a non-empty url, the text gathered in the buffer from appendQueryMark plus the
            // source and subSource parameters is appended to the original url; an empty or null
            // url is passed on as it is.
            if (!TextUtils.isEmpty(url)) {
                val buffer = LocalActionRouter.appendQueryMark(url)
                buffer.append("source=operationPosition")
                buffer.append("&subSource=start_" + model.adId)
                url = url + buffer
            }

            // Operation ads open the url; any other type opens a trial read, and Integer.parseInt
            // throws NumberFormatException if bookId is not a decimal integer.
            if ("operation" == model.adType) {
                UrlRouter.openUrl(url, "")
            } else {
                openTrialRead(Integer.parseInt(model.bookId))
            }
            finish()
        }

        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)

        // The main ad image is requested at display width by the free height computed above; a
        // null bitmap leaves the view unchanged.
        val imageBitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(
                model.imgUrl
            ),
            DeviceInfor.DisplayWidth(), height
        )
        if (imageBitmap != null) {
            binding.ivSpashCommend.setImageBitmap(imageBitmap)
        }

        // Once an ad is drawn, white replaces the welcome background set by hideDefaultViews.
        binding.root.setBackground(ContextCompat.getDrawable(this, R.color.white))
        val timeout: Long = SplashAdManager.getSplashTimeout().toLong()
        startSkipCountdown(timeout,binding.tvSkipTime)

        // Operation ads hide the book cover, name, description and start button; every other type
        // shows them.
        if ("operation" == model.adType) {
            binding.ivBookBg.setVisibility(View.GONE)
            binding.tvBookName.setVisibility(View.GONE)
            binding.tvBookDesc.setVisibility(View.GONE)
            binding.bottomStartBook.setVisibility(View.GONE)
        } else {
            binding.ivBookBg.setVisibility(View.VISIBLE)
            binding.tvBookName.setVisibility(View.VISIBLE)
            binding.tvBookDesc.setVisibility(View.VISIBLE)
            binding.bottomStartBook.setVisibility(View.VISIBLE)
        }
        //无网状态
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1){
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }
    }


    /**
     * Builds the same screen as initSmallUI2 on the big binding, but it sets no line limit on the
     * description, sends the skip event only when adType is set, and requests the main image at a
     * fixed 960 x 1300.
     */
    fun initNormalUI2(model: AdOpenScreeConfigModelV2) {
        // Returns without drawing when the big binding was never inflated.
        if (!::bindingBig.isInitialized) return

        LOG.E("LaunchScreen", "开始ui initNormalUI....")
        var ev = StartAppAdEventModel()
        PageEventTracker.handleEvent(ev)
        bindingBig.llTop.setVisibility(View.VISIBLE)
        bindingBig.spashCommendLayout.setVisibility(View.VISIBLE)
        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        layoutParams.height = layoutParams.width * 84 / 240
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        bindingBig.spashCommendLayout.setLayoutParams(layoutParams)


        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        val bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(
                model.bookImgUrl
            ),
            Util.dipToPixel(APP.getAppContext(), 150),
            Util.dipToPixel(APP.getAppContext(), 200)
        )
        if (bitmap != null) {
            bindingBig.ivBookBg.setImageBitmap(bitmap)
        }


        bindingBig.tvBookName.text = model.bookName
        bindingBig.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)
        if (model.adId != null && model.adType != null) {
            val sourcePage: String
            val adPosition = model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            sourcePage = if ("operation" == model.adType) {
                model.adId.toString()
            } else {
                model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            }
            val eventModel = ShowContentEventModel(sourcePage, model.adType)
            val cacheTime = TsUtil.cachedTimes
            eventModel.event_time = cacheTime.toString()
            PageEventTracker.handleEvent(eventModel)
        }

        bindingBig.tvSkipLayout.setOnClickListener {
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }
            // The skip event is sent only for a non-null type, but cachedTimes is updated and the
            // activity finishes either way.
            if (model.adType != null) {
                val trackForSkip: String
                trackForSkip = if ("operation" == model.adType) {
                    model.adId.toString()
                } else {
                    model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
                }
                val skipEventModel = ClickSkipEventModel(trackForSkip, model.adType)
                skipEventModel.event_time = (TsUtil.cachedTimes + 1L).toString()
                PageEventTracker.handleEvent(skipEventModel)
            }

            TsUtil.cachedTimes = ActivityStack.getPreciseTime()
            finish()
        }
        // The tap handler matches the small layout's: cancel the countdown, report the click, then
        // open the url for operation ads or a trial read for the book otherwise.
        bindingBig.ivSpashCommend.setOnClickListener {
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }
            val trackForClick: String
            if ("operation" == model.adType) {
                trackForClick =
                    model.adId.toString()
            } else {
                trackForClick =
                    model.adId.toString() + "_" + model.imgUrlId.toString() + "_" + model.bookId
            }

            val clickModel = ClickContentEventModel(trackForClick, model.adType)
            PageEventTracker.handleEvent(clickModel)

            var url: String? = model.url
            if (!TextUtils.isEmpty(url)) {
                val buffer = LocalActionRouter.appendQueryMark(url)
                buffer.append("source=operationPosition")
                buffer.append("&subSource=start_" + model.adId)
                url = url + buffer
            }

            if ("operation" == model.adType) {
                UrlRouter.openUrl(url, "")
            } else {
                openTrialRead(Integer.parseInt(model.bookId))
            }
            finish()
        }

        val height = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 518)
        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)

        // The ad image is looked up by the hashed download path of imgUrl, like the small layout,
        // but with fixed dimensions instead of screen-based ones.
        val imageBitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(
                model.imgUrl
            ),
            960, 1300
        )
        if (imageBitmap != null) {
            bindingBig.ivSpashCommend.setImageBitmap(imageBitmap)
        }

        bindingBig.root.setBackground(ContextCompat.getDrawable(this, R.color.white))
        val timeout: Long = SplashAdManager.getSplashTimeout().toLong()
        startSkipCountdown(timeout,bindingBig.tvSkipTime)

        // As in the small layout, only non-operation ads show the book views.
        if ("operation" == model.adType) {
            bindingBig.ivBookBg.setVisibility(View.GONE)
            bindingBig.tvBookName.setVisibility(View.GONE)
            bindingBig.tvBookDesc.setVisibility(View.GONE)
            bindingBig.bottomStartBook.setVisibility(View.GONE)
        } else {
            bindingBig.ivBookBg.setVisibility(View.VISIBLE)
            bindingBig.tvBookName.setVisibility(View.VISIBLE)
            bindingBig.tvBookDesc.setVisibility(View.VISIBLE)
            bindingBig.bottomStartBook.setVisibility(View.VISIBLE)
        }
        //无网状态
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1){
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }
    }

    private fun startSkipCountdown(timeout: Long, countText: TextView) {
        // Cancelling an earlier countdown keeps two timers from both calling finish().
        if (skipTimer != null) {

            skipTimer!!.cancel()
            skipTimer = null
        }
        countText.visibility = View.VISIBLE
        // Counts down 5000 ms with a tick every 1000 ms, updating the label on each tick.
        skipTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are rounded up; for example 4980 ms left shows 5 and 980 ms left
                // shows 1.
                remainingSeconds = millisUntilFinished / 1000 + 1
                countText.text = "" + remainingSeconds
            }

            // When the countdown ends, the current precise time is stored in cachedTimes, as the
            // skip handler does, and the activity closes.
            override fun onFinish() {
                remainingSeconds = 0
                TsUtil.cachedTimes = ActivityStack.getPreciseTime()
                finish()
            }
        }
        skipTimer?.start()
    }

    companion object{
        const val SHOW_GOOGLE_AD_KEY = "is_show_google_ad"
    }
}
