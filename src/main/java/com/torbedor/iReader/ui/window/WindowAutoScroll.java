/*
 * Shows the auto-scroll control panel: a speed slider with minus and plus icons, an exit button
 * and two paging-mode labels. Callers set the speed range and current value with setSpeedRange,
 * and the label click listener with setAutoScrollListener, before build, since build reads them
 * once. Slider moves flow through positionListener into currentSpeed and on to the
 * ValueChangeListener, and the exit button reports onToggled(true) to that same listener. Colors
 * follow night mode or the theme chosen from the read background image, and setAotoScrollText
 * highlights the active paging label.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import view.listener.IntRangeListener;

import ui.callback.ValueChangeListener;

public class WindowAutoScroll extends WindowBase {
    public static final int                MAX_SPEED      = 100;
    public static final int                MIN_SPEED      = 1;
    /**
     * Speed bounds and starting value used when build configures the slider; all are zero until
     * setSpeedRange runs.
     */
    public int                             minSpeed;
    public int                             maxSpeed;
    /**
     * Updated on every slider change, so it holds the last value chosen.
     */
    public int                             currentSpeed;

    public ImageView                       leftIcon;
    public ImageView                       rightIcon;
    public ImageView                       stateButton;
    public LinearLayout                    rootLayout;
    public Slider                          speedSlider;
    public TextView                        scrollPageText;
    public TextView                        coverPageText;
    public OnClickListener                 pageClickListener;
    public ValueChangeListener             scrollListener;

    public WindowAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowAutoScroll(Context context) {
        super(context);
    }

    public WindowAutoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int bgId) {
        super.build(bgId);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_auto_scroll, null);
        rootLayout = (LinearLayout) root.findViewById(R.id.auto_scroll_root);
        speedSlider = (Slider) root.findViewById(R.id.run_scroll_speed);
        // Range and starting value come from setSpeedRange; calling build before it gives a 0..0
        // range.
        speedSlider.setValueRange(minSpeed, maxSpeed, false);
        speedSlider.setValue(currentSpeed, false);
        stateButton = (ImageView) root.findViewById(R.id.run_scroll_state);
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // Only the new value is forwarded; positionListener stores it and notifies
                // scrollListener.
                positionListener.onPositionChanged(minSpeed, maxSpeed, newValue);
            }
        });
        stateButton.setOnClickListener(stateClickListener);// Exit button

        leftIcon = (ImageView) root.findViewById(R.id.bright_left_icon);
        rightIcon = (ImageView) root.findViewById(R.id.bright_right_icon);
        // leftIcon is the minus button and rightIcon the plus, each moving the slider by one
        // sixteenth of the range.
        OptionUtils.initSeekBarIcon(leftIcon, rightIcon, speedSlider);
        scrollPageText = (TextView) root.findViewById(R.id.scroll_page);
        coverPageText = (TextView) root.findViewById(R.id.cover_page);

        // ContentDescription
        applyContentDescriptions();
        // The listener is read here once, so setAutoScrollListener must come before build to take
        // effect.
        scrollPageText.setOnClickListener(pageClickListener);
        coverPageText.setOnClickListener(pageClickListener);

        addButtom(root);
        // Colors are applied after the content has been added.
        applyThemeColors();
    }

    private void applyThemeColors() {
        // In night mode only the panel and slider colors are set; the icons are not tinted in this
        // branch.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {

            rootLayout.setBackgroundColor(
                    APP.getResources().getColor(R.color.color_setting_theme_night
                    ));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
        } else {

            RenderConfig renderConfig=ConfigMgr.getInstance().getReadConfig()
                    .buildRenderConfig();
            
            // Theme types 1 through 6, derived from the background image path, pick matching panel
            // and slider colors; any other value keeps the layout's own colors.
            switch (Util.getThemeTypeByPath(renderConfig.getBgImagePath())) {
                case 1:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_one
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_two
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_three
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_four
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_five
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    rootLayout.setBackgroundColor(
                            APP.getResources().getColor(R.color.color_setting_theme_six
                            ));
                    speedSlider.setPrimaryColor(
                            APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(
                            APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
                default:
                    break;
            }

            // Each icon gets a color filter in the font color and then a tint list from
            // getFontColorWithTrans(0.7F).
            leftIcon.setColorFilter(renderConfig.getFontColor(), PorterDuff.Mode.SRC_IN);
            rightIcon.setColorFilter(renderConfig.getFontColor(),PorterDuff.Mode.SRC_IN);
            stateButton.setColorFilter(renderConfig.getFontColor(),PorterDuff.Mode.SRC_IN);
            rightIcon.setImageTintList(
                    ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F)));
            leftIcon.setImageTintList(
                    ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F)));
            stateButton.setImageTintList(
                    ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F)));
        }
    }

    /**
     * Stores the bounds and starting value for the next build; it does not touch an existing
     * slider.
     */
    public void setSpeedRange(int min, int max, int value) {
        minSpeed = min;
        maxSpeed = max;
        currentSpeed = value;
    }

    /**
     * Sets the click listener attached to the scroll and cover paging labels during build.
     */
    public void setAutoScrollListener(OnClickListener listener) {
        this.pageClickListener = listener;
    }

    /**
     * Receives speed changes and the exit button's onToggled(true); it is read when each event
     * fires, so it may be set before or after build.
     */
    public void setListenerAutoScroll(ValueChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * A value of 1 highlights the scroll label and 0 the cover label with a 4 px stroke in
     * md_text_color, while the other label gets a 4 px stroke from the faded font color; any other
     * value only resets the text colors. build must have run first, since both labels are used.
     */
    public void setAotoScrollText(int values) {
        GradientDrawable approveRound = new GradientDrawable();
        approveRound.setStroke(4,
                APP.getColor(
                        R.color.md_text_color
                ));

        GradientDrawable offRound = new GradientDrawable();
        offRound.setStroke(4, ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
        scrollPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
        coverPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7F));
        if (values == 1) {
            scrollPageText.setBackgroundDrawable(approveRound);
            coverPageText.setBackgroundDrawable(offRound);
            // ContentDescription changes with paging method
            Util.setContentDesc(scrollPageText, "scroll_page/on");
            Util.setContentDesc(coverPageText, "cover_page/off");
        } else if (values == 0) {
            scrollPageText.setBackgroundDrawable(offRound);
            coverPageText.setBackgroundDrawable(approveRound);
            // ContentDescription changes with paging method
            Util.setContentDesc(scrollPageText, "scroll_page/off");
            Util.setContentDesc(coverPageText, "cover_page/on");
        }
    }

    private void applyContentDescriptions() {
        Util.setContentDesc(leftIcon, "decelerate");
        Util.setContentDesc(rightIcon, "accelerate");
        Util.setContentDesc(stateButton, "exit_button");
        Util.setContentDesc(rootLayout, "auto_paging_ menu_items");
        Util.setContentDesc(speedSlider, "scroll_speed_seekbar");
    }

    // Exit button
    public OnClickListener stateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports onToggled(true) and does not close the window itself.
            if (scrollListener != null) {
                scrollListener.onToggled(true);
            }
        }
    };
    /**
     * Bridges slider moves to currentSpeed and scrollListener; onRangeChanged does nothing here.
     */
    public IntRangeListener positionListener = new IntRangeListener() {

        @Override
        public void onRangeChanged(int min, int max, int value) {
        }

        @Override
        public void onPositionChanged(int min, int max, int value) {
            // The value is stored even when no scroll listener is set.
            currentSpeed = value;
            if (scrollListener != null) {
                scrollListener.onValueChanged(currentSpeed);
            }
        }
    };

}
