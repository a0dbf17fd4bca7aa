/*
 * Builds the text-to-speech bottom panel of the reader: two horizontal lists of voice chips (local
 * and online), a speed slider, a five-option timer radio group with a sliding indicator, and an
 * exit control. configure() stores the voice arrays, current tags, speed and timer values, and
 * build() reads them at once, so configure() must come first for the panel to show them. Every
 * user action goes to the TtsPlaybackListener given by setListener(). Chip taps pass through the
 * shared itemClickListener into applyLocalVoice or applyOnlineVoice, and applySelection then marks
 * the chosen chip. applyTheme recolors every view and both adapters, so it needs build() to have
 * run.
 */
package com.torbedor.iReader.ui.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppFacade;
import app.statistic.PageEventTracker;
import app.util3.LanguageManager;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TopLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import tts.TtsPlaybackListener;
import tts.TtsPlaybackListener.VoiceSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帮助 TTS 面板封装 Slider、语音列表和语音参数的控制。
 */
public class WindowReadTTS extends WindowBase {
    /**
     * 面板脱离窗口时清空列表 adapter，避免继续持有回调。
     */
    @Override
    public void onDetachedFromWindow() {
        // After the base cleanup, both lists drop their adapters and the adapter fields are
        // nulled. From then on applySelection does nothing, and applyTheme must not run, because
        // it uses both adapters without a null check. The list fields are only set in build(), so
        // this method assumes build() has run.
        super.onDetachedFromWindow();
        localVoiceList.setAdapter(null);
        onlineVoiceList.setAdapter(null);
        localAdapter = onlineAdapter = null;
    }

    /**
     * All three constructors only delegate to WindowBase; no view or adapter exists until build().
     */
    public WindowReadTTS(Context context) {
        super(context);
    }

    public WindowReadTTS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadTTS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every use of this field is null-checked. With no listener, taps on voices, the slider and
     * the timer change only local UI state, such as the indicator position.
     */
    public TtsPlaybackListener listener;

    /**
     * Decides which adapter applySelection marks and which it clears. A null source leaves both
     * lists unmarked.
     */
    public VoiceSource voiceSource;
    /**
     * Initial slider value, applied in build() to a slider whose range is 1..100.
     */
    public int speed;
    /**
     * Minutes shown in the countdown label. Zero or less hides the label.
     */
    public int timeoutMinutes;
    /**
     * Timer option that is pre-checked once the radio group has been laid out. Any value other
     * than 15, 30, 60 or 90 checks the close option.
     */
    public int timingMinutes;
    /**
     * Ids of the chosen voice in each list, looked up in the adapters' voiceIds by indexOfTag.
     */
    public String localVoiceTag;
    public String onlineVoiceTag;

    public RecyclerView localVoiceList;
    public RecyclerView onlineVoiceList;
    public VoiceListAdapter localAdapter;
    public VoiceListAdapter onlineAdapter;
    public Slider speedSlider;
    public TextView labelSpeed;
    public TextView textSpeedSlow;
    public TextView textSpeedFast;
    public TextView labelOnlineVoice;
    public TextView labelLocalVoice;
    public TextView labelTiming;
    public TextView timingCountdownText;
    public TextView exitText;
    public ImageView exitIcon;
    public View timingLayout;
    public View timingIndicator;
    public RadioGroup timingGroup;
    public RadioButton timingCloseButton;
    public RadioButton timing15Button;
    public RadioButton timing30Button;
    public RadioButton timing60Button;
    public RadioButton timing90Button;

    public View exitView;
    /**
     * Id arrays stored by configure() as references. The adapters receive the same arrays unless
     * they were null.
     */
    public String[] localVoiceIds;
    public String[] onlineVoiceIds;
    // 语音显示名称，与对应的语音标识数组按下标对齐。
    public String[] localVoiceNames;
    public String[] onlineVoiceNames;
    /**
     * Index into the local arrays of the entry that gets the new-voice label, or -1 for none. In
     * this class only moveCantoneseFirst sets it, to 0.
     */
    public int selectedLocalIndex = -1;
    public boolean selectionPending = false;

    /**
     * Raised by checkTimingButton around its own check() calls. While it is set, onCheckedChanged
     * still moves the indicator but skips the listener and the analytics events.
     */
    public boolean suppressTimingEvents = false;

    /**
     * Theme colors that applyTheme computes and then pushes into the labels, timer buttons and
     * adapters. BLACK is only the value before the first applyTheme call.
     */
    public int textPrimaryColor = Color.BLACK;
    public int textSecondaryColor = Color.BLACK;
    public int timingCheckedColor = Color.BLACK;
    public int timingUncheckedColor = Color.BLACK;
    public int accentColor = Color.BLACK;
    public int highlightBackgroundColor = Color.BLACK;
    public int voiceAccentColor = Color.BLACK;


    /**
     * Rounded drawables for the timer track and its sliding indicator, rebuilt by each applyTheme
     * call that matches a theme.
     */
    public GradientDrawable timingLayoutBackground;
    public GradientDrawable timingIndicatorBackground;
    /**
     * Shared by the exit view and every voice chip. onBindViewHolder gives each chip the voice id
     * as its plain tag and the list type under R.id.tts_online_tag. A chip that is already
     * selected is ignored, so tapping the current voice again sends nothing to the listener.
     */
    public View.OnClickListener itemClickListener = v -> {
        if (v == exitView) {
            if (listener != null) {
                listener.onExitTTS();
            }
            return;
        }
        if (v.isSelected()) {
            return;
        }
        Object tag = v.getTag(R.id.tts_online_tag);
        if ("online".equals(tag)) {
            onlineVoiceTag = (String) v.getTag();
            onOnlineVoiceSelected();
        } else if ("local".equals(tag)) {
            String voiceTag = (String) v.getTag();
            selectLocalVoice(voiceTag);
            // After the local switch, if the tapped id is the entry at selectedLocalIndex (the one
            // carrying the new-voice label), the stored newTtsLabel flag is set to false, so
            // initVoiceLists stops highlighting it. This runs whether or not the listener accepted
            // the voice. The bounds check covers an index of -1.
            if (selectedLocalIndex >= 0 && selectedLocalIndex < localVoiceIds.length) {
                if (localVoiceIds[selectedLocalIndex].equals(v.getTag())) {
                    SPHelperTemp.getInstance().setBoolean("newTtsLabel", false);
                }
            }
        }
    };

    /**
     * Forwards straight to applyLocalVoice.
     */
    private void selectLocalVoice(String voiceTag) {
        applyLocalVoice(voiceTag);
    }

    /**
     * 初始化面板视图、语音列表、语速滑块和定时选项。
     */
    @Override
    public void build(int direction) {
        // The order of steps matters. The adapters are created before applySelection and the
        // scroll. The slider, labels and timer views are found before applyTheme runs at the end.
        // Checking the timer option waits for a layout pass, because the indicator width and the
        // button positions depend on the measured group.
        super.build(direction);
        setButtomBackground(R.color.public_white);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts, null);

        localVoiceList = view.findViewById(R.id.voice_local_list_layout);
        onlineVoiceList = view.findViewById(R.id.voice_online_list_layout);

        localVoiceList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));
        onlineVoiceList.addItemDecoration(new StoreItemDecoration(5, 0, 5, 0, 20, 20));

        // Both lists scroll horizontally, one chip after another.
        localVoiceList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), ExceptionLinearLayoutManager.HORIZONTAL, false));
        onlineVoiceList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), ExceptionLinearLayoutManager.HORIZONTAL, false));



        initVoiceLists();

        // Marks the configured voice in its own list and clears the other list. With an online
        // source whose tag is found, this also sends a type analytics event.
        applySelection(voiceSource);



        // Scrolls the list that owns the selection so its chip is visible. A tag that is not found
        // gives -1, and no scrolling happens.
        if (voiceSource == VoiceSource.local && localAdapter.getSelectedPosition() >= 0) {
            localVoiceList.scrollToPosition(localAdapter.getSelectedPosition());
        } else if (voiceSource == VoiceSource.online && onlineAdapter.getSelectedPosition() >= 0) {
            onlineVoiceList.scrollToPosition(onlineAdapter.getSelectedPosition());
        }

        speedSlider = view.findViewById(R.id.slider_voice_speed);
        speedSlider.setValueRange(1, 100, false);
        // Applying the stored speed here does not reach the listener, because the change listener
        // below drops changes whose fromUser is false.
        speedSlider.setValue(speed, false);
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {

                // Only user drags are reported. For example, dragging to 50 calls
                // onSpeedChanged(50) and logs a speed event carrying "50". Without a listener,
                // nothing is reported or logged.
                if (!fromUser) {
                    return;
                }
                if (listener != null) {
                    listener.onSpeedChanged(newValue);
                    PageEventTracker.handleEvent(new ClickTTSPanelWindowEvent(String.valueOf(newValue), "speed", String.valueOf(newValue)));
                }
            }
        });


        labelSpeed = view.findViewById(R.id.tv_tts_label_speed);
        textSpeedSlow = view.findViewById(R.id.tv_tts_speed_slow);
        textSpeedFast = view.findViewById(R.id.tv_tts_speed_fast);
        labelOnlineVoice = view.findViewById(R.id.tv_tts_label_voice_online);
        labelLocalVoice = view.findViewById(R.id.tv_tts_label_voice_offline);
        labelTiming = view.findViewById(R.id.tv_tts_label_timing);
        timingCountdownText = view.findViewById(R.id.tv_tts_timing_countdown);
        exitText = view.findViewById(R.id.tv_tts_exit);
        exitIcon = view.findViewById(R.id.iv_tts_exit);
        timingLayout = view.findViewById(R.id.fl_tts_timing_layout);
        timingGroup = view.findViewById(R.id.rg_voice_tts_timing);
        timingIndicator = view.findViewById(R.id.view_tts_timing_bg_indicator);
        timingCloseButton = view.findViewById(R.id.rb_tts_timing_close);
        timing15Button = view.findViewById(R.id.rb_tts_timing_15min);
        timing30Button = view.findViewById(R.id.rb_tts_timing_30min);
        timing60Button = view.findViewById(R.id.rb_tts_timing_60min);
        timing90Button = view.findViewById(R.id.rb_tts_timing_90min);

        timingGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so later layout passes neither resize
                // the indicator again nor re-check the configured option.
                timingGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Five options share the group width, so each indicator slot is one fifth of it
                // minus dp_4. For example, a 500 px group with dp_4 = 8 px gives 100 - 8 = 92 px.
                int indicatorWidth = (int) (timingGroup.getMeasuredWidth() / 5f - APP.getResources().getDimension(R.dimen.dp_4));
                ViewGroup.LayoutParams layoutParams = timingIndicator.getLayoutParams();
                layoutParams.width = indicatorWidth;
                timingIndicator.setLayoutParams(layoutParams);
                // The configured option is checked only now, when button positions are known, so
                // the indicator animates to a real getLeft() value.
                applyTiming(timingMinutes);
            }
        });

        timingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0 for the close option, so choosing close reports 0 minutes.
                int minutes = 0;
                switch (checkedId) {
                    case R.id.rb_tts_timing_15min:
                        animateIndicatorFor(timing15Button);
                        minutes = 15;
                        break;
                    case R.id.rb_tts_timing_30min:
                        animateIndicatorFor(timing30Button);
                        minutes = 30;
                        break;
                    case R.id.rb_tts_timing_60min:
                        animateIndicatorFor(timing60Button);
                        minutes = 60;
                        break;
                    case R.id.rb_tts_timing_90min:
                        animateIndicatorFor(timing90Button);
                        minutes = 90;
                        break;
                    case R.id.rb_tts_timing_close:
                        animateIndicatorFor(timingCloseButton);

                        break;
                }
                // The indicator moves on every check. The listener call and both analytics events
                // happen only for user choices, not for checks made by checkTimingButton.
                if (listener != null && !isUpdatingTiming()) {
                    listener.onTimingChanged(minutes);
                    BEvent.event("TTS_timing");
                    PageEventTracker.handleEvent(new ClickTTSPanelWindowEvent(String.valueOf(minutes), "time", String.valueOf(minutes)));
                }
            }
        });

        // Shows or hides the countdown according to the timeoutMinutes stored by configure().
        updateTimeoutText();

        exitView = view.findViewById(R.id.tts_exit);
        // itemClickListener recognises the exit view by identity before it looks at any tag.
        exitView.setOnClickListener(itemClickListener);


        addButtom(view);

        // Theming runs last because it recolors the views and adapters created above.
        applyTheme(getReadThemeType());
    }

    public void setListener(TtsPlaybackListener l) {
        listener = l;
    }

    /**
     * Updates the countdown label. Only positive values are also logged, with the minutes under
     * the "val" key. Needs build() to have run, because updateTimeoutText writes to the countdown
     * view.
     */
    public void setTTSTimeout(int timeOutMin) {
        timeoutMinutes = timeOutMin;
        updateTimeoutText();
        if (timeOutMin > 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("val", String.valueOf(timeOutMin));
            BEvent.event("TTS_timing_select", map);
        }
    }

    /**
     * 根据离线/在线语音配置初始化两个水平列表，并标记新音色提示。
     */
    private void initVoiceLists() {
        // The new-voice label goes on selectedLocalIndex only while the stored newTtsLabel flag is
        // true, which is its default. Tapping that voice clears the flag in itemClickListener.
        // Each adapter shows as many chips as the shorter of its names and ids arrays.
        localAdapter = new VoiceListAdapter(localVoiceNames, localVoiceIds, "local");
        if (selectedLocalIndex != -1 && SPHelperTemp.getInstance().getBoolean("newTtsLabel", true)) {
            localAdapter.setHighlightedPosition(selectedLocalIndex);
        }
        onlineAdapter = new VoiceListAdapter(onlineVoiceNames, onlineVoiceIds, "online");
        localVoiceList.setAdapter(localAdapter);
        onlineVoiceList.setAdapter(onlineAdapter);
    }

    private int getReadThemeType() {
        // The theme type comes from the background image path of the current read render config.
        return Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath());
    }

    /**
     * Update label showing remaining timer minutes.
     */

    private void updateTimeoutText() {
        // For example, 30 shows "30" followed by the localized minute suffix. Zero or a negative
        // value hides the label and empties it.
        if (timeoutMinutes > 0) {
            timingCountdownText.setVisibility(View.VISIBLE);
            timingCountdownText.setText(timeoutMinutes + APP.getString(R.string.tts_voice_timing_min));
        } else {
            timingCountdownText.setVisibility(View.GONE);
            timingCountdownText.setText("");
        }
    }

    /**
     * Switch to the clicked online voice.
     */
    private void onOnlineVoiceSelected() {
        applyOnlineVoice();
    }

    /**
     * Animate the timing indicator so that it slides horizontally to the selected radio button.
     */
    private void animateIndicatorFor(RadioButton targetButton) {
        // Slides from the indicator's current translation to the target button's left edge within
        // the group, over 300 ms. Before layout has placed the button, getLeft() would be 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(timingIndicator, "translationX", new float[]{timingIndicator.getTranslationX(), targetButton.getLeft()});
        animator.setDuration(300);
        animator.start();
    }

    private void applyOnlineVoice() {
        // The panel switches to online only when the listener accepts the voice. If it refuses, or
        // there is no listener, the previous selection stays marked. onlineVoiceTag has already
        // been set by itemClickListener, so it keeps the tapped id either way.
        if (listener != null && listener.selectVoice(VoiceSource.online, onlineVoiceTag)) {
            voiceSource = VoiceSource.online;
            applySelection(voiceSource);
        }
    }

    private void applyLocalVoice(String voiceTag) {
        // While the source is already local, the change goes through updateLocalVoice and is
        // applied without checking a result. Coming from online, it goes through selectVoice, and
        // the source and tag change only when that returns true.
        if (voiceSource == VoiceSource.local) {
            if (listener != null) {
                listener.updateLocalVoice(VoiceSource.local, voiceTag);
                localVoiceTag = voiceTag;
                applySelection(VoiceSource.local);
            }
        } else if (listener != null && listener.selectVoice(VoiceSource.local, voiceTag)) {
            voiceSource = VoiceSource.local;
            localVoiceTag = voiceTag;
            applySelection(voiceSource);
        }
    }

    private void applySelection(VoiceSource source) {
        // Does nothing unless both adapters exist; they are null before build() and after
        // onDetachedFromWindow.
        if (localAdapter == null || onlineAdapter == null) {
            return;
        }
        if (source == VoiceSource.local) {
            // A tag that is not in the list gives -1, which leaves no chip selected in either
            // list.
            int index = localAdapter.indexOfTag(localVoiceTag);
            localAdapter.setSelectedPosition(index);
            onlineAdapter.setSelectedPosition(-1);
        } else if (source == VoiceSource.online) {
            int index = onlineAdapter.indexOfTag(onlineVoiceTag);
            onlineAdapter.setSelectedPosition(index);
            localAdapter.setSelectedPosition(-1);
            // This branch also runs from build(), so the event is sent whenever the panel is
            // built with an online source whose tag is found, not only when the user taps.
            if (index >= 0) {
                // The name is read by the index found in voiceIds, so this needs the adapter's
                // names array to be at least as long as its ids array.
                String trackerName = onlineAdapter.voiceNames[index];
                PageEventTracker.handleEvent(new ClickTTSPanelWindowEvent(trackerName, "type", trackerName));
            }
        }
    }

    private boolean isUpdatingTiming() {
        return suppressTimingEvents;
    }

    /**
     * Programmatically apply exactly one timer option.
     */
    private void applyTiming(int minutes) {
        // Must run only after build(), because timingGroup is used directly.
        checkTimingButton(minutes);
    }

    private void checkTimingButton(int minutes) {
        // RadioGroup.check() calls onCheckedChanged synchronously, so the flag is raised before
        // the switch and lowered after it, which marks these checks as programmatic. Checking the
        // option that is already checked raises no callback.
        suppressTimingEvents = true;
        switch (minutes) {
            case 15:
                timingGroup.check(R.id.rb_tts_timing_15min);
                break;
            case 30:
                timingGroup.check(R.id.rb_tts_timing_30min);
                break;
            case 60:
                timingGroup.check(R.id.rb_tts_timing_60min);
                break;
            case 90:
                timingGroup.check(R.id.rb_tts_timing_90min);
                break;
            default:
                // Any other value, including 0 and negative numbers, checks the close option.
                timingGroup.check(R.id.rb_tts_timing_close);

                break;
        }

        suppressTimingEvents = false;
    }

    /**
     * 设置语音来源、当前音色、语速、定时及音色列表；非中文环境下改用英文音色名称。
     */
    public void configure(VoiceSource source, String localVoiceTag, String onlineVoiceTag,
                          int speed, int timeoutMinutes, int timingMin,
                          String[] localVoices, String[] localVoiceNames,
                          String[] onlineVoices, String[] onlineVoiceNames) {
        // Only stores values and array references and touches no view, so it must be called before
        // build() to affect the lists, slider and timer.
        this.voiceSource = source;
        this.speed = speed;
        this.localVoiceTag = localVoiceTag;
        this.onlineVoiceTag = onlineVoiceTag;
        this.timeoutMinutes = timeoutMinutes;
        this.timingMinutes = timingMin;
        this.localVoiceIds = localVoices;
        this.onlineVoiceIds = onlineVoices;
        this.localVoiceNames = localVoiceNames;
        this.onlineVoiceNames = onlineVoiceNames;
        // Outside zh- locales, the display names are replaced with fixed English names, but only
        // for known id counts: 6 or 5 local ids, 4 online ids. Any other count keeps the given
        // names. The replacement names pair with ids by position alone.
        if (!LanguageManager.detectAppLanguage().startsWith("zh-")) {
            if (null != localVoiceIds) {
                if (localVoiceIds.length == 6) {
                    this.localVoiceNames = new String[]{"Aimee", "Lina", "Jason", "Ellen", "YueYu", "Alisa"};

                } else if (localVoiceIds.length == 5) {
                    this.localVoiceNames = new String[]{"Aimee", "Lina", "Jason", "Ellen", "Alisa"};
                }
            }
            if (null != onlineVoiceIds) {
                if (onlineVoiceIds.length == 4) {
                    this.onlineVoiceNames = new String[]{"Peter", "Edward", "Joanne", "Kitty"};
                }
            }
        }
    }

    /**
     * Only in zh- locales and with non-null names: the local entry whose name equals the fixed
     * string is swapped to index 0 in both the names and the ids arrays, keeping them aligned, and
     * selectedLocalIndex becomes 0. With several matches, the last one ends at index 0. The arrays
     * are shared by reference with configure's caller, so the swap is visible there too.
     */
    private void moveCantoneseFirst() {
        if (!LanguageManager.detectAppLanguage().startsWith("zh-")) {
            return;
        }
        if (null == localVoiceNames) {
            return;
        }
        for (int i = 0; i < localVoiceNames.length; i++) {
            if ("粤语".equals(localVoiceNames[i])) {
                String temp = localVoiceNames[0];
                localVoiceNames[0] = localVoiceNames[i];
                localVoiceNames[i] = temp;
                String temp2 = localVoiceIds[0];
                localVoiceIds[0] = localVoiceIds[i];
                localVoiceIds[i] = temp2;
                selectedLocalIndex = 0;
            }
        }

    }


    /**
     * Night mode overrides the theme argument. Otherwise themes 1 to 6 each choose a color set,
     * and any other value keeps the previous colors and drawables. Text colors are the theme's
     * secondary color passed through getColorWithTrans with 0.5 (labels), 0.7 (secondary text and
     * the checked timer option) or 0.3 (unchecked timer options).
     */
    public void applyTheme(int theme) {
        // Returns early while WindowBase has no bottom layout. Past this point it needs the
        // slider, the labels and both adapters from build().
        if (mButtomLayout == null) {
            return;
        }
        //夜间个性化
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_night));
            timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_night));
            timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_night));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
            textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.5f);
            textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f);
            timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f);
            timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.3f);
            accentColor = APP.getColor(R.color.color_setting_secondary_color_night);
            highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_night);
            voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_night);
        } else {
            switch (theme) {
                case 1:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_one));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_one);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_one);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_one);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_one));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_one));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_two));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_two);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_two);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_two);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_two));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_two));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_three));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_three);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_three);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_three);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_three));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_three));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_four));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_four);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_four);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_four);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_four));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_four));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_five));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_five);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_five);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_five);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_five));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_five));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_six));
                    textPrimaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.5f);
                    textSecondaryColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f);
                    timingCheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f);
                    timingUncheckedColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.3f);
                    accentColor = APP.getColor(R.color.color_setting_secondary_color_six);
                    highlightBackgroundColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_six);
                    voiceAccentColor = APP.getColor(R.color.color_setting_secondary_color_six);
                    timingLayoutBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_six));
                    timingIndicatorBackground = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_six));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
            }
        }

        // Runs after either branch, so a theme outside 1 to 6 re-applies whatever colors were
        // computed last.
        labelSpeed.setTextColor(textPrimaryColor);
        textSpeedSlow.setTextColor(textSecondaryColor);
        textSpeedFast.setTextColor(textSecondaryColor);
        labelOnlineVoice.setTextColor(textPrimaryColor);
        labelLocalVoice.setTextColor(textPrimaryColor);
        labelTiming.setTextColor(textPrimaryColor);
        timingCountdownText.setTextColor(accentColor);
        exitText.setTextColor(accentColor);
        exitIcon.setColorFilter(accentColor);
        timingLayout.setBackground(timingLayoutBackground);
        timingIndicator.setBackground(timingIndicatorBackground);
        // Both lists re-bind their chips with the new stroke, text and fill colors.
        onlineAdapter.applyColors(voiceAccentColor, textSecondaryColor, highlightBackgroundColor);
        localAdapter.applyColors(voiceAccentColor, textSecondaryColor, highlightBackgroundColor);
        // Each timer button gets a checked-state color list, so only the checked option shows
        // timingCheckedColor.
        timingCloseButton.setTextColor(UiUtil.getCheckedStateColor(timingUncheckedColor, timingCheckedColor));
        timing15Button.setTextColor(UiUtil.getCheckedStateColor(timingUncheckedColor, timingCheckedColor));
        timing30Button.setTextColor(UiUtil.getCheckedStateColor(timingUncheckedColor, timingCheckedColor));
        timing60Button.setTextColor(UiUtil.getCheckedStateColor(timingUncheckedColor, timingCheckedColor));
        timing90Button.setTextColor(UiUtil.getCheckedStateColor(timingUncheckedColor, timingCheckedColor));

    }

    /**
     * 通用语音标签 RecyclerView 适配器，支持新音色提示、选中状态和文本颜色。
     */
    public class VoiceListAdapter extends RecyclerView.Adapter<BaseRVHolder> {
        /**
         * "local" or "online", as passed by initVoiceLists. It is copied onto each chip so the
         * click handler knows which list the chip came from.
         */
        public String voiceType;
        public String[] voiceNames; // 语音显示名称列表
        public String[] voiceIds; // 语音标识列表
        public int itemCount; // 标签数量
        public final int horizontalPadding = Util.dipToPixel(APP.getAppContext(), 10); // 标签左右内边距
        /**
         * Holds at most one position, because setHighlightedPosition clears the list before
         * adding.
         */
        public List<Integer> highlightedPositions = new ArrayList<>();//显示新音色标签的位置
        public int selectedPosition = -1; //选中标签

        /**
         * Chips are drawn with these defaults until applyColors runs.
         */
        public int strokeColor = 0; // 描边颜色
        public int textColor = 0;  // 文本颜色
        public int backgroundColor = 0xcccccc; // 标签填充色


        /**
         * Null arrays become empty, and itemCount is the shorter length. For example, 6 ids and 5
         * names give 5 chips, so onBindViewHolder never indexes past either array.
         */
        public VoiceListAdapter(String[] names, String[] ids, String type) {
            voiceNames = names;
            voiceIds = ids;
            if (null == voiceNames) {
                voiceNames = new String[0];
            }
            if (null == voiceIds) {
                voiceIds = new String[0];
            }
            itemCount = voiceIds.length > voiceNames.length ? voiceNames.length : voiceIds.length;
            voiceType = type;
        }

        private int getSelectedPosition() {
            return selectedPosition;
        }

        public void setHighlightedPosition(int pos) {
            highlightedPositions.clear();
            highlightedPositions.add(pos);
        }

        /**
         * Only the old row and the new row are refreshed. An index of -1 or one out of range is
         * stored but triggers no refresh, which is how applySelection clears a list.
         */
        private void setSelectedPosition(int position) {
            int old = selectedPosition;
            selectedPosition = position;
            if (old >= 0 && old < getItemCount()) {
                notifyItemChanged(old);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition);
            }
        }

        /**
         * Linear search over the full ids array. The first match wins, so a duplicate id resolves
         * to its lowest index.
         */
        private int indexOfTag(String voiceTag) {
            for (int index = 0; index < voiceIds.length; index++) {
                if (voiceIds[index].equals(voiceTag)) {
                    return index;
                }
            }
            return -1;
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each chip is a TopLabelTextView 32 dp high (converted with dipToPixel2), as wide as
            // its text, with the fixed horizontal padding.
            TopLabelTextView textView = new TopLabelTextView(getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    Util.dipToPixel2(APP.getAppContext(), 32));

            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

            // The background switches by the view's selected state between two rounded shapes with
            // the same fill, one of them with a 3-width stroke in strokeColor.
            textView.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(backgroundColor),
                    UiUtil.getRoundHeadShapeDrawable(backgroundColor, 3, strokeColor)));

            textView.setTextColor(textColor);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            return BaseRVHolder.create(getContext(), textView);
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TopLabelTextView textView = (TopLabelTextView) holder.itemView;
            textView.setText(voiceNames[position]);
            textView.setTag(voiceIds[position]);
            textView.setTag(R.id.tts_online_tag, voiceType);

            // Background and text color are rebuilt on every bind, so recycled views pick up
            // colors changed by applyColors after they were created.
            textView.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(backgroundColor),
                    UiUtil.getRoundHeadShapeDrawable(backgroundColor, 3, strokeColor)));
            textView.setTextColor(textColor);
            // The selected state chooses the stroked background and also makes itemClickListener
            // ignore taps on this chip.
            textView.setSelected(selectedPosition == position);
            textView.setShowTopLabel(highlightedPositions.contains(position));
            // All chips share the window's click handler, which tells them apart only by the two
            // tags set above.
            textView.setOnClickListener(itemClickListener);
        }

        public void applyColors(int stroke, int text, int background) {
            this.strokeColor = stroke;
            this.textColor = text;
            this.backgroundColor = background;
            // notifyDataSetChanged re-binds every visible chip with the new colors.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

}
