/*
 * Shows a screen for picking the reader's page-turn effect and closes it with a slide animation.
 * onCreate goes full screen in immersive mode, inflates the binding, and tints the back control
 * and divider from the reading font color. It then colours the panel by theme and calls initViews
 * and loadEffects, in that order. initViews places the panel and wires its clicks. loadEffects
 * gives PageAdapter the list from buildEffectList, which marks the active mode from ConfigMgr.
 */
package com.torbedor.read.kt.pageMode

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.abtest.CommonConfigManager
import app.core.AppFacade
import app.eventbus.SetWrapper
import app.text2.getRelativeDrawableStart
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActPageListDialogBinding
import com.torbedor.read.kt.font.PageAdapter
import com.torbedor.read.kt.model.HideReadMenu

/**
 * @desc 切换翻页模式
 *
 */
class ActivityPageDialog : FragmentActivityBase() {
    /**
     * Null until onCreate inflates it. initViews uses a safe call, but onCreate and initViews also
     * use binding!!, so both must run after inflation.
     */
    var binding: ActPageListDialogBinding? = null

    /**
     * initViews attaches this instance to fontList and loadEffects fills it, so either order
     * reaches the same list.
     */
    var adapter = PageAdapter()

    /**
     * Each entry's mAliquotValue is parsed with toInt from a string resource, which throws
     * NumberFormatException if the text is not an integer. Every entry starts with switch_off, and
     * only the one matching the current mode gets switch_on.
     */
    fun buildEffectList(): List<Aliquot>? {
        val list = ArrayList<Aliquot>()
        val effect0 = Aliquot(
            APP.getString(R.string.pageturn_effect_null), R.drawable.bg_list_plus_selector,
            3
        )
        val effect1 = Aliquot(
            APP.getString(R.string.pageturn_effect_page), R.drawable.bg_list_plus_selector,
            4
        )
        val effect2 = Aliquot(
            APP.getString(R.string.pageturn_effect_full),
            R.drawable.bg_list_plus_selector,
            5
        )
        val effect3 = Aliquot(
            APP.getString(R.string.pageturn_effect_scroll), R.drawable.bg_list_selector,
            6
        )
        effect0.mAliquotValue =
            APP.getString(R.string.pageturn_effect_null_value).toInt()
        effect0.mSrcRightDrawableId = R.drawable.switch_off
        effect1.mAliquotValue =
            APP.getString(R.string.pageturn_effect_page_value).toInt()
        effect1.mSrcRightDrawableId = R.drawable.switch_off
        effect2.mAliquotValue =
            APP.getString(R.string.pageturn_effect_full_value).toInt()
        effect2.mSrcRightDrawableId = R.drawable.switch_off
        effect3.mAliquotValue =
            APP.getString(R.string.pageturn_effect_scroll_value).toInt()
        effect3.mSrcRightDrawableId = R.drawable.switch_off
        // Modes map by position, not by mAliquotValue. For example, mode 2 marks effect2. A mode
        // outside 0..3 leaves every switch off.
        when (ConfigMgr.getInstance().readConfig.mBookEffectMode) {
            0 -> effect0.mSrcRightDrawableId =
                R.drawable.switch_on

            1 -> effect1.mSrcRightDrawableId =
                R.drawable.switch_on

            2 -> effect2.mSrcRightDrawableId =
                R.drawable.switch_on

            3 -> effect3.mSrcRightDrawableId =
                R.drawable.switch_on
        }
        list.add(effect0)
        // When isSupported() is true, effect1 is left out, so mode 1 then shows no switched-on
        // entry.
        if (!CommonConfigManager.isSupported()) {
            list.add(effect1)
        }
        list.add(effect2)
        // The extra defaults to true, so a missing extra allows the scroll entry. A null intent
        // makes the comparison false and leaves it out.
        if (!APP.isDefault() && intent?.getBooleanExtra("allowShowScrollEffect", true) == true) {
            list.add(effect3)
        }
        return list
    }

    fun initViews() {
        // A missing extra counts as 1. Orientation 0 puts the top margin at a quarter of display
        // width; any other value puts it at half of display height, for example 1000 for a height
        // of 2000.
        val orientation = intent.getIntExtra("orientation", 1)
        var marginTop = if (orientation == 0) {
            DeviceInfor.DisplayWidth() / 4
        } else {
            DeviceInfor.DisplayHeight() / 2
        }
        // A positive "hight" overrides that margin with display height minus the view height minus
        // 20dp. For example, 2000 - 600 - 60 gives 1340 at density 3.
        val viewHight = intent.getIntExtra("hight", 0)
        if (viewHight > 0) {
            marginTop = APP.getCurrActivity().windowManager.defaultDisplay.height - viewHight - Util.dipToPixel(
                APP.getAppContext(),
                20
            )
        }
        binding?.run {
            root.run {
                (layoutParams as FrameLayout.LayoutParams).topMargin = marginTop
                setLayoutParams(layoutParams)
                // A tap on the parent posts HideReadMenu before finishing, while the back control
                // only finishes.
                parent?.run {
                    if (this is ViewGroup) {
                        setOnClickListener {
                            SetWrapper.post(HideReadMenu())
                            this@ActivityPageDialog.finish()
                        }
                    }
                }
            }
            backId.setOnClickListener {
                this@ActivityPageDialog.finish()
            }
            fontList.run {
                layoutManager = ExceptionLinearLayoutManager(binding!!.root.context)
                adapter = this@ActivityPageDialog.adapter
            }
            Unit
        }

    }

    /**
     * Every close path, including both click handlers, runs through here, so the slide transition
     * always follows.
     */
    override fun finish() {
        super.finish()
        Util.overridePendingTransition(
            this,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConfigMgr.getInstance().readConfig.isImmersive) {
            // These flags are set before setContentView.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setGuestureEnable(false)
        binding = ActPageListDialogBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Text and its start drawable use 0.7 of the font color and the divider uses 0.1, so they
        // follow the reading theme.
        binding?.backId?.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        binding?.backId?.getRelativeDrawableStart()?.setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        binding?.divider?.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))

        // The theme type comes from the render config's background image path.
        val typeByPath = Util.getThemeTypeByPath(
            ConfigMgr.getInstance().readConfig.buildRenderConfig()
                .bgImagePath
        )
        applyThemeBackground(
            typeByPath, binding!!.page
        )
        initViews()
        loadEffects()
    }

    fun loadEffects() {
        // The list is rebuilt on each call, so it reflects the current config.
        adapter.items = buildEffectList()
        adapter.dialog = this@ActivityPageDialog
    }


    /**
     * Night mode overrides the theme type. Otherwise types 1 to 6 pick colours, and any other
     * value leaves the background unchanged.
     */
    fun applyThemeBackground(typeByPath: Int, layout: LinearLayout) {
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_night)
            )
            return
        }
        when (typeByPath) {
            1 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_one)
            )

            2 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_two)
            )

            3 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_three)
            )

            4 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_four)
            )

            5 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_five)
            )

            6 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_six)
            )

        }
    }
}
