/*
 * Applies reading-setting changes. Most methods store the new value in the read or general config
 * held by the ConfigMgr singleton. Many also mirror it into a cached RenderConfig and the
 * "theme_user" SharedPreferences. When a LayoutCore kernel is attached, they push it there too.
 * Kernel updates mostly stage values with setConfig* calls or LayoutHelper.applyLayout, then call
 * applyConfigChange, then onRefreshPage to redraw, though a few setters skip a step. Without a
 * kernel (no-argument constructor), the same calls only store settings, save preferences and
 * report SensorDataReporter events. Theme switches also refresh ThemeColors and send a synchronous
 * local broadcast with action msg_read_theme_change.
 */
package com.torbedor.iReader.read.Config;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import app.analytics2.SensorDataReporter;
import app.util2.DisplaySettings;
import app.util2.LayoutHelper;
import app.util3.LanguageManager;

import theme.ThemeColors;

/**
 * 阅读配置调整的统一入口：保存配置并同步到排版内核。
 */
public class ConfigChanger implements DisplaySettings {

    /**
     * Holds the RenderConfig built from the read config when this object is created. Every method
     * reaches it directly or through getRenderConfig, so all edits land on this one instance. This
     * class never rebuilds it, apart from the separate one built inside applyNightMode.
     */
    public RenderConfig      renderConfig;
    /**
     * The "theme_user" preferences that mirror style choices. It stays null if the lookup throws,
     * since the constructors only print the exception and carry on.
     */
    public SharedPreferences prefs;
    /**
     * Null after the no-argument constructor. Every kernel call in this class sits behind a null
     * check, so without a kernel the setters only update config, preferences and analytics.
     */
    public LayoutCore        layoutCore;

    /**
     * Builds the render config and opens the preferences, with a kernel attached for live updates.
     */
    public ConfigChanger(LayoutCore layoutCore) {
        this.layoutCore = layoutCore;
        renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
        try {
            prefs = APP.getAppContext().getSharedPreferences("theme_user", APP.getPreferenceMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup without a kernel, for callers that only need settings stored.
     */
    public ConfigChanger() {
        renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
        try {
            prefs = APP.getAppContext().getSharedPreferences("theme_user", APP.getPreferenceMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sends the read config's enable flag, applies it and redraws, and does nothing without a
     * kernel. For toggles such as immersive mode, two-page, volume key, OpenGL and the system bar,
     * this is the whole kernel update they get.
     */
    private void refreshLayout(){
        if(layoutCore!=null) {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            // The flag is set before applyConfigChange and the redraw comes last, the order that
            // kernel updates in this class follow.
            layoutCore.setConfigEnableFlag(flag);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Delegates to refreshLayout, so only the enable flag is re-sent.
     */
    @Override
    public void resetLayout() {
        refreshLayout();
    }

    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    /**
     * When saveBook is false, the theme is switched through setThemeName, which also
     * refreshes ThemeColors and broadcasts, with or without a kernel. When true, the theme is
     * changed only if a kernel is attached and nothing is broadcast.
     */
    public void applyNightMode(boolean nightMode, boolean saveBook, boolean afterOpenBook) {
        // 切换模式的内存变量
        ConfigMgr.getInstance().getGeneralConfig().setNightMode(nightMode, afterOpenBook);

        // 刷新
        if (layoutCore != null) {
            // This reload and redraw happen in both branches, before any theme change below. The
            // saveBook branch redraws a second time after its own update.
            layoutCore.reloadChapterPatchItem(true);
            layoutCore.onRefreshPage(true);
        }

        if(!saveBook){
            if (nightMode) {
                setThemeName(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile);
            } else {
                setThemeName(ConfigMgr.getInstance().getGeneralConfig().readStyleRec);
            }
        }else {
            RenderConfig config = getRenderConfig();
            if (layoutCore != null) {
                if (nightMode) {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile, config);
                } else {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getGeneralConfig().readStyleRec, config);
                }
                int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
                // Clears bit 0x2 and sets 0x10, 0x20 and 0x100 together (0x130); a stored flag of
                // 0x3 reaches the kernel as 0x131. The result goes only to the kernel, and this
                // method leaves the read config's own flag unchanged.
                flag &= ~(2);
                flag |= (0x10 | 0x20 | 0x100);
                // The theme was changed on the cached render config, but the background and font
                // color sent below come from this freshly built RenderConfig.
                RenderConfig rc = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
                // Here bgColor holds the background color, bgImagePath the image path and
                // useBgImage whether that image is used, as written by setBackgroundColor and
                // setBackgroundImage.
                layoutCore.setConfigBg(rc.getBgColor(), rc.getBgImagePath(), rc.getUseBgImage());
                // In this class the fontColor slot holds the text color, as written by
                // setFontColor.
                layoutCore.setConfigFontColor(rc.getFontColor());
                layoutCore.setConfigEnableFlag(flag);
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }
        // Sent in every case, with or without a kernel, with the mode as the string true or false.
        SensorDataReporter.INSTANCE.trackEventPairs("night_mode_adjustment","whether_open",String.valueOf(nightMode));
    }

    @Override
    public void applyThemeStyle(String path, int msg, boolean isFromUser) {
        // changeLayoutTo receives the cached render config. LayoutHelper then pushes its layout
        // values to the kernel at the current scale, and no redraw is requested here.
        RenderConfig config = getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLayoutTo(path, msg, config);
        if (layoutCore != null) {
            LayoutHelper.applyLayout(layoutCore, config, LayoutHelper.getScale());
            layoutCore.applyConfigChange();
        }
    }

    @Override
    public void brightnessTo(float progress) {
        // Brightness is only stored, nothing is sent to the kernel, and the raw progress value is
        // reported.
        ConfigMgr.getInstance().getReadConfig().changeBrightnessTo(progress);
        SensorDataReporter.INSTANCE.trackEventPairs("brightness_adjustment","brightness_number",progress);
    }

    @Override
    public void sizeTo(int progressdp) {
        RenderConfig config = getRenderConfig();
        // changeFontSizeTo takes the size in dp and updates config. The kernel and the analytics
        // event then read config.getFontSize, so they see the value config holds after the change,
        // not progressdp itself.
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(progressdp , config);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(config.getFontSize());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        SensorDataReporter.INSTANCE.trackEventPairs("font_size_adjustment","font_size",config.getFontSize());
    }

    public void setRealBook(boolean flag) {
        RenderConfig config = getRenderConfig();
        // ANDs the current animation with flag. Turning real-book mode off clears the animation
        // (true & false = false), while turning it on leaves the animation as it was and never
        // sets it.
        config.setPageTurnAnimation(config.getPageTurnAnimation() & flag);

        ConfigMgr.getInstance().getReadConfig().enableRealBook(flag);

        refreshLayout();
    }

    public void enableShowImmersive(boolean flag){
        ConfigMgr.getInstance().getReadConfig().enableShowImmersive(flag);
        refreshLayout();
    }

    public void setKeepScreenOn(boolean bool) {
        // Stored in the general config only; no kernel call follows.
        ConfigMgr.getInstance().getGeneralConfig().setKeepScreenOn(bool);
    }

    public void setShowPositionByPage(boolean flag) {
        ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(flag);
    }

    public void setLanguage(boolean flag) {
        RenderConfig config = getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLanguage(flag);
        config.setNightMode(flag);
        // Saved under KEY_LANGUAGE in the theme_user preferences, a write that applyLanguage does
        // not make.
        Util.setSetting(prefs, "KEY_LANGUAGE", flag);

        if (layoutCore != null) {
            // The kernel language code is 1 when flag is true. When false it is 2 if
            // APP.useAltLanguageCode() holds, else 0.
            if (APP.useAltLanguageCode()) {
                layoutCore.setConfigLanguage(flag ? 1 : 2);
            } else {
                layoutCore.setConfigLanguage(flag ? 1 : 0);
            }
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }

    }

    public void setVolumeKey(boolean isEnable) {
        ConfigMgr.getInstance().getReadConfig().enableVolumeKey(isEnable);
        refreshLayout();
    }

    /**
     * The general-config setters from here through setAdBlockEnabled only store the value; none
     * touch the kernel or the render config.
     */
    public void setGeneralIntOption(int key) {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralIntOption(key);
    }

    public void setShakeEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setShakeEnabled(isEnabled);
    }

    public void setSoundEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setSoundEnabled(isEnabled);
    }

    public void setVibrateEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setVibrateEnabled(isEnabled);
    }

    public void setNotifyEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setNotifyEnabled(isEnabled);
    }

    public void setPrivacyMode(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setPrivacyMode(isEnabled);
    }

    public void setAutoUpdateEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setAutoUpdateEnabled(isEnabled);
    }

    public void setCloudSyncEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setCloudSyncEnabled(isEnabled);
    }

    public void setAdBlockEnabled(boolean isEnabled) {
        ConfigMgr.getInstance().getGeneralConfig().setAdBlockEnabled(isEnabled);
    }

    public void setReadMode(Config_Read.ReadMode mode) {
        // The read mode is stored only; the kernel is not refreshed here.
        ConfigMgr.getInstance().getReadConfig().changeReadModeTo(mode);
    }

    public void setTwoPage(boolean isDualPage) {
        ConfigMgr.getInstance().getReadConfig().enableTwoPage(isDualPage);
        refreshLayout();
    }

    public void setVerticalLayout(boolean isVertical) {
        // Orientation goes to the kernel as its own value. reloadTurnEffect runs after
        // applyConfigChange and before the redraw, so the turn effect is reloaded once the new
        // direction is applied.
        ConfigMgr.getInstance().getReadConfig().changeHVLayout(isVertical);
        if (layoutCore != null) {
            layoutCore.setConfigIsVerticalLayout(isVertical);
            layoutCore.applyConfigChange();
            layoutCore.reloadTurnEffect();
            layoutCore.onRefreshPage(true);
        }
    }

    public void setDoubleTapEnabled(boolean isChecked) {
        ConfigMgr.getInstance().getGeneralConfig().setDoubleTapEnabled(isChecked);
    }

    public void setShowTopInfoBar(boolean visible) {
        RenderConfig config = getRenderConfig();
        config.setAutoWrap(visible);
        // Stored in the read config, and the kernel hears of it only through the enable flag
        // re-sent by refreshLayout.
        ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(visible);
        refreshLayout();
    }

    public void setShowBottomInfoBar(boolean visible) {
        RenderConfig config = getRenderConfig();
        config.setVerticalLayout(visible);
        ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(visible);
        refreshLayout();
    }

    public void setShowBatteryNumber(boolean visible) {
        // Battery number and last-line options are stored only, with no kernel refresh.
        ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(visible);
    }

    public void setShowLastLine(boolean visible) {
        ConfigMgr.getInstance().getReadConfig().enableShowLastLine(visible);
    }

    public void setIndentEnabled(boolean enable) {
        // Changes the cached render config and the read config, with no kernel push or preference
        // write.
        renderConfig.setUseCustomSpacing(enable);
        ConfigMgr.getInstance().getReadConfig().enableIndent(enable);
    }

    public void setFullScreenNextPage(boolean enable) {
        ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(enable);
        refreshLayout();
    }

    public void increaseFontSize() {
        RenderConfig config = getRenderConfig();
        // One dp above the cached size, e.g. 18 becomes 19. No range check is made here, and no
        // applyConfigChange is called before the redraw, unlike sizeTo.
        int size = config.getFontSizeDp() + 1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(size, config);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(config.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Lowers the cached font size by one dp, mirroring increaseFontSize, e.g. 18 becomes 17. No
     * lower bound is checked here, and the kernel only gets the size and a redraw.
     */
    @Override
    public void applyChanges() {
        RenderConfig config = getRenderConfig();
        int size = config.getFontSizeDp() - 1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(size, config);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(config.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Like setLanguage but without the KEY_LANGUAGE preference write. The kernel code is 1 or 0
     * whatever APP.useAltLanguageCode() returns.
     */
    public void applyLanguage(boolean b) {
        ConfigMgr.getInstance().getReadConfig().changeLanguage(b);

        if (layoutCore != null) {
            layoutCore.setConfigLanguage(b ? 1 : 0);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * The rest-reminder, TTS, cloud, CHM, auto-brightness, cache, progress-style,
     * screen-direction, light-up and pull-up setters below only forward to the read config; none
     * refresh the kernel.
     */
    public void setRestMind(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableRestMind(on);
    }

    public void setTTSVoiceLocal(String voice) {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceLocalTo(voice);
    }

    public void setAutoCloud(boolean isChecked) {
        ConfigMgr.getInstance().getReadConfig().changeAutoCloud(isChecked);
    }

    public void setRestMindTime(int time) {
        ConfigMgr.getInstance().getReadConfig().changeRestMindTimeTo(time);
    }

    public void setTtsVoiceOnline(String path) {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceOnlineTo(path);
    }

    public void setTtsMode(int id) {
        ConfigMgr.getInstance().getReadConfig().changeTTSModeTo(id);
    }

    public void setTtsSpeed(int speed) {
        ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(speed);
    }

    public void setTtsExitTimeout(int sleepTime) {
        ConfigMgr.getInstance().getReadConfig().changeTTSExitTimeout(sleepTime);
    }

    public void setChmZoom(boolean is) {
        ConfigMgr.getInstance().getReadConfig().enableChmZoom(is);
    }

    @Override
    public void enableAutoBrightness(boolean autoBrightness) {
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(autoBrightness);
    }

    public void setEbk3CacheChapLen(int len) {
        ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(len);
    }

    public void setReadProgStyle(int flag) {
        ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(flag);
    }

    public void setScreenDirection(int direction) {
        ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(direction);
    }

    public void setTtsRestMindTime(int time) {
        ConfigMgr.getInstance().getReadConfig().changeTTSRestMindTime(time);
    }

    public void setCustomLightUp(boolean is) {
        ConfigMgr.getInstance().getReadConfig().enableCustomLightUp(is);
    }

    public void setCustomLightUpTime(int time) {
        ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(time);
    }

    public void setPullUpBack(boolean is) {
        ConfigMgr.getInstance().getReadConfig().enablePullUpBack(is);
    }

    public void setLayoutMode(int mode) {
        RenderConfig config = getRenderConfig();
        // The cached render config is passed to changeLayoutModeTo, but nothing is sent to the
        // kernel here.
        ConfigMgr.getInstance().getReadConfig().changeLayoutModeTo(mode, config);
    }

    public void setTurnBookEffect(int effectIdx) {
        // The current effect is read before changeTurnBookEffectTo; read afterwards, it would
        // always equal effectIdx and feature task 12 would never be queued. Choosing the effect
        // already in use queues nothing.
        int sBookEffectMode = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        if (sBookEffectMode != effectIdx) {
            TaskMgr.getInstance().addFeatureTask(12);
        }
        ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(effectIdx);
    }

    public void setGeneralStringOption(String str) {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralStringOption(str);
    }

    public void setAutoScrollSpeed(int progress) {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(progress);
    }

    public void setAutoScrollEffect(int mode) {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(mode);
    }

    public void enableNightMode(boolean isNight, boolean isFromUser) {
        // isFromUser is passed as saveBook and afterOpenBook is false. A user toggle therefore
        // takes applyNightMode's kernel-only theme path, and any other call goes through
        // setThemeName and its broadcast.
        applyNightMode(isNight, isFromUser, false);
    }

    public void setAnnotation(boolean value) {
        ConfigMgr.getInstance().getReadConfig().enableAnnotation(value);
    }

    public void setOpenGL(boolean value) {
        ConfigMgr.getInstance().getReadConfig().enableOpenGL(value);
        refreshLayout();
    }

    @Override
    public void setMarginLeft(int margin) {
        RenderConfig renderConfig = getRenderConfig();
        renderConfig.setParagraphSpacing(margin);
        renderConfig.setMarginTop(margin);
        // The pixel value is converted with Util.pixelToIn and saved under both the left and right
        // padding keys.
        Util.setSetting(prefs, "PaddingLOne", Util.pixelToIn(APP.getAppContext(), margin));
        Util.setSetting(prefs, "PaddingROne", Util.pixelToIn(APP.getAppContext(), margin));
        if (layoutCore != null) {
            // Pushes the cached layout values at the current scale, then applies and redraws.
            LayoutHelper.applyLayout(layoutCore, renderConfig, LayoutHelper.getScale());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    public void setMarginTopBottom(int margin, int pageType) {
        RenderConfig config = getRenderConfig();
        config.setColumnCount(margin);
        config.setScreenWidth(margin);
        doNothing(true);
        // The pixel margin is converted once and saved for both edges under the keys for pageType.
        // Only 0, 1 and 3 are handled, so any other value, such as 2, saves nothing, and no kernel
        // call is made.
        float mSpace = Util.pixelToIn(APP.getAppContext(), margin);
        switch (pageType) {
            case 0: {
                Util.setSetting(prefs, "MarginTOne", mSpace);
                Util.setSetting(prefs, "MarginBOne", mSpace);
            }
            break;
            case 1: {
                Util.setSetting(prefs, "MarginTTwo", mSpace);
                Util.setSetting(prefs, "MarginBTwo", mSpace);
            }
            break;
            case 3: {
                Util.setSetting(prefs, "MarginTScroll", mSpace);
                Util.setSetting(prefs, "MarginBScroll", mSpace);
            }
            break;
        }
    }

    public void setMarginLeftRight(int margin, int pageType) {
        RenderConfig config = getRenderConfig();

        config.setPaddingLeft(margin);
        config.setTextAlign(margin);
        doNothing(true);
        // Same scheme as setMarginTopBottom for the left and right keys: only pageType 0, 1 and 3
        // write preferences, and the kernel is not told.
        float mSpace = Util.pixelToIn(APP.getAppContext(), margin);
        switch (pageType) {
            case 0: {
                Util.setSetting(prefs, "MarginLOne", mSpace);
                Util.setSetting(prefs, "MarginROne", mSpace);
            }
            break;
            case 1: {
                Util.setSetting(prefs, "MarginLTwo", mSpace);
                Util.setSetting(prefs, "MarginRTwo", mSpace);
            }
            break;
            case 3: {
                Util.setSetting(prefs, "MarginLScroll", mSpace);
                Util.setSetting(prefs, "MarginRScroll", mSpace);
            }
            break;
        }
    }

    @Override
    public void setBrightness(float brightness) {
        RenderConfig renderConfig = getRenderConfig();
        renderConfig.setParagraphSpacingRatio(brightness);// 段间距
        // Saved under SectSpace, and the same ratio is sent to the kernel as both the outer and
        // inner section spacing.
        Util.setSetting(prefs, "SectSpace", brightness);
        if (layoutCore != null) {
            layoutCore.setConfigSectSpacePer(renderConfig.getParagraphSpacingRatio());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getParagraphSpacingRatio());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setFontScale(float fontScale) {
        RenderConfig renderConfig = getRenderConfig();
        renderConfig.setLineSpacingRatio(fontScale);// 行间距
        // Saved under LineSpace before the kernel push.
        Util.setSetting(prefs, "LineSpace", fontScale);
        if (layoutCore != null) {
            layoutCore.setConfigLineSpacePer(renderConfig.getLineSpacingRatio());
            // The inner line spacing is half the outer, so a ratio of 1.2 sends 1.2 and 0.6.
            layoutCore.setConfigLineSpaceInnerPer(0.5f * renderConfig.getLineSpacingRatio());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }

    }

    @Override
    public void setLetterSpacing(float fontScale) {
        RenderConfig renderConfig = getRenderConfig();
        renderConfig.setIndentWidth(fontScale);// 缩进
        doNothing(true);
        // Only the cached render config and the IndentChar preference change; the kernel is not
        // updated.
        Util.setSetting(prefs, "IndentChar", fontScale);
    }

    @Override
    public void setFontColor(int argb) {
        RenderConfig renderConfig = getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeFontColor(argb);

        renderConfig.setFontColor(argb);// color

        // Stored as DayFontColor whatever the current night mode.
        Util.setSetting(prefs, "DayFontColor", argb);
        if (layoutCore != null) {
            boolean b = ConfigMgr.getInstance().getReadConfig().isNightMode();
            layoutCore.setConfigFontColor(renderConfig.getFontColor());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setBackgroundColor(int argb) {
        RenderConfig renderConfig = getRenderConfig();
       // Night mode is read before changeBgColor and again after it. applyConfigChange runs only
       // when that call flipped the mode; otherwise the kernel gets just the flag, the background
       // and a redraw with false.
       boolean isnight = ConfigMgr.getInstance().getReadConfig().isNightMode();
        ConfigMgr.getInstance().getReadConfig().changeBgColor(argb);

        renderConfig.setUseBgImage(false);// 日间bg
        renderConfig.setBgColor(argb);

        Util.setSetting(prefs, "DayBgColor", argb);
        // A solid color turns the background image off in both the render config and the
        // DayUseBgImg preference.
        Util.setSetting(prefs, "DayUseBgImg", false);

        if (layoutCore != null) {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            boolean b = ConfigMgr.getInstance().getReadConfig().isNightMode();
            layoutCore.setConfigEnableFlag(flag);
            layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImagePath(),
                    renderConfig.getUseBgImage());
           if(b != isnight)  layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(false);
        }
        // Long.toHexString widens the int with its sign, so an opaque color such as 0xFFF5E6C8
        // becomes FFFFFFFFFFF5E6C8, and dropping the first FFFFFFFF leaves FFF5E6C8. A color with
        // a clear top bit, such as 0x00123456, gives 123456 with nothing removed.
        SensorDataReporter.INSTANCE.trackEventPairs("background_color_adjustment","background_color",Long.toHexString(renderConfig
                .getBgColor()).toUpperCase()
                .replaceFirst("FFFFFFFF", ""));
    }

    @Override
    public void setBackgroundImage(String path) {
        RenderConfig renderConfig = getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeBgImage(path);
        // A null path means no image; the image flag is on for any non-null path, both here and in
        // the DayUseBgImg preference.
        renderConfig.setUseBgImage(path != null);
        renderConfig.setBgImagePath(path);
        Util.setSetting(prefs, "DayBgImgPath", path);
        Util.setSetting(prefs, "DayUseBgImg", path != null);
        if (layoutCore != null) {
            // Only the background is staged and the page redrawn with false; applyConfigChange is
            // not called.
            layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImagePath(),
                    renderConfig.getUseBgImage());
            layoutCore.onRefreshPage(false);
        }
    }

    @Override
    public void setFontFamily(String path) {
        Config_Read config_Read = ConfigMgr.getInstance().getReadConfig();
        // The old line space is captured before changeStyleTo so the analytics event can compare
        // it with the new ratio.
        float space = config_Read.mRead_Style.lineSpace;
        // Uses the renderConfig field directly, the same object getRenderConfig returns.
        config_Read.changeStyleTo(path, renderConfig);

        if (layoutCore != null) {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            layoutCore.setConfigLineSpacePer(renderConfig.getLineSpacingRatio());
            // As in setFontScale, the inner line spacing is half the outer, while the section
            // spacing sends one ratio to both.
            layoutCore.setConfigLineSpaceInnerPer(0.5f * renderConfig.getLineSpacingRatio());
            layoutCore.setConfigSectSpacePer(renderConfig.getParagraphSpacingRatio());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getParagraphSpacingRatio());
            layoutCore.setConfigEnableFlag(flag);
            LOG.E("LOG","LineSpace:"+renderConfig.getLineSpacingRatio()+",SectSpace:"+renderConfig.getParagraphSpacingRatio());

            layoutCore.applyConfigChange();
        }

        // Fires with or without a kernel. add_line is reported only when the new ratio is strictly
        // above the old line space, so an equal or smaller ratio reports reduce_line.
        SensorDataReporter.INSTANCE.trackEventPairs("space_adjustment","space_value",String.valueOf(renderConfig.getLineSpacingRatio()),"space_set",(renderConfig.getLineSpacingRatio()>space)?"add_line":"reduce_line");
    }

    /** Full-screen reading hides the system bar. */
    @Override
    public void setFullScreen(boolean fullScreen) {
        enableShowSysBar(!fullScreen);
    }

    @Override
    public void enableShowSysBar(boolean create) {
        ConfigMgr.getInstance().getReadConfig().enableShowSysBar(create);
        refreshLayout();
    }

    @Override
    public void setScreenOrientation(int value) {
        RenderConfig renderConfig = getRenderConfig();

        renderConfig.setContentWidth(value);
        renderConfig.setColumnGap(value);

        // The value is converted with Util.pixelToIn and saved under both the top and bottom
        // padding keys, then the layout is pushed at the current scale.
        Util.setSetting(prefs, "PaddingTOne", Util.pixelToIn(APP.getAppContext(), value));
        Util.setSetting(prefs, "PaddingBOne", Util.pixelToIn(APP.getAppContext(), value));
        if (layoutCore != null) {
            float f = LayoutHelper.getScale();
            LayoutHelper.applyLayout(layoutCore, renderConfig, f);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setNightMode(boolean value) {

    }

    @Override
    public void setUseBgImage(boolean value) {
        RenderConfig renderConfig = getRenderConfig();
        renderConfig.setUseBgImage(value);
        doNothing(false);
        Util.setSetting(prefs, "DayUseBgImg", value);
    }

    @Override
    public void setTitleColor(int argb) {

    }

    @Override
    public void setShowStatusBar(boolean value) {
    }

    @Override
    public void setThemeName(String path) {
        RenderConfig config = getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeThemeTo(path, config);
        // ThemeColors is refreshed before the broadcast, and sendBroadcastSync runs the registered
        // local receivers before returning, so they see the new colors. The kernel is updated only
        // after them.
        ThemeColors.instance.refresh();
        Intent intent = new Intent();
        intent.setAction("msg_read_theme_change");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcastSync(intent);
        if (layoutCore != null) {
            layoutCore.setConfigBg(config.getBgColor(), config.getBgImagePath(), config.getUseBgImage());
            layoutCore.setConfigFontColor(config.getFontColor());
            // The enable flag is re-sent unchanged here, unlike the saveBook path of
            // applyNightMode, which clears and sets bits first.
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            layoutCore.setConfigEnableFlag(flag);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        // Logs the image path when a background image is in use, else the color hex trimmed as in
        // setBackgroundColor.
        SensorDataReporter.INSTANCE.trackEventPairs("background_color_adjustment","background_color",config.getUseBgImage()?config.getBgImagePath():Long.toHexString(config
                .getBgColor())
                .toUpperCase().replaceFirst("FFFFFFFF", ""));
    }

    @Override
    public void setLayout(String fontName, int type) {
        RenderConfig config = getRenderConfig();
        // Type 0 is sent through setConfigFontFamily inside its case. Every other type is sent
        // after the switch through setConfigFontEnFamily, with the raw fontName.
        switch (type) {
            case 0: {// 中文字体
                ConfigMgr.getInstance().getReadConfig()
                        .changeFontFamilyTo(fontName, config);
                if (layoutCore != null) {
                    layoutCore.setConfigFontFamily(config.getFontFace());
                    layoutCore.applyConfigChange();
                    layoutCore.onRefreshPage(true);
                }
            }
            break;
            case 1: {// 英文字体
                ConfigMgr.getInstance().getReadConfig()
                        .changeFontEnFamilyTo(fontName, config);
                // With a Russian app language, choosing an English font resets the other-language
                // font at index -1 to the system font; the default branch does the reverse.
                if (LanguageManager.detectAppLanguage().startsWith("ru")) {
                    ConfigMgr.getInstance().getReadConfig()
                            .changeFontOtherFamilyTo(-1, ActivityAllFont.systemFontName, config);
                }
            }
            break;
            case 5: {// 泰文字体
                // Type 5 only stores the font here; its kernel push comes after the switch.
                ConfigMgr.getInstance().getReadConfig()
                        .changeFontThFamilyTo(fontName, config);
            }
            break;
            default: {// 第二外文字体
                ConfigMgr.getInstance().getReadConfig()
                        .changeFontOtherFamilyTo(type, fontName, config);
                if (LanguageManager.detectAppLanguage().startsWith("ru")) {
                    ConfigMgr.getInstance().getReadConfig()
                            .changeFontEnFamilyTo(ActivityAllFont.systemFontName, config);
                }
            }
            break;
        }
        // 非中文字体统一通过外文字体接口下发
        if (type != 0 && layoutCore != null) {
            layoutCore.setConfigFontEnFamily(fontName);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        // Feature task 5 and the analytics event follow every call, whatever the type and whether
        // a kernel exists.
        TaskMgr.getInstance().addFeatureTask(5);
        SensorDataReporter.INSTANCE.trackEventPairs("font_style_adjustment","font_name",fontName);

    }

    private void doNothing(boolean value) {
    }
}
