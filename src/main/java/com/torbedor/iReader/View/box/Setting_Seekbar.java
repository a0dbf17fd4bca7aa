package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.databinding.SettingSeekbarLayoutBinding;

/**
 * A settings row: a title, a value text on the right and a Slider below. build and setup set the
 * title, range and value and take one of two listener kinds; both hear every move and the final
 * value when the finger lifts.
 */
public class Setting_Seekbar extends LinearLayout {

    public interface OnSeekListener {
        void onProgressCommit(View v, int value, int defLevel);

        void onProgressChange(View v, int value);
    }

    public interface OnSeekbarChangeListener {
        void onProgressChanged(View v, int progress, int max);

        void onProgressUpdate(View v, int progress);
    }

    private final SettingSeekbarLayoutBinding binding;
    private int defLevel;

    public Setting_Seekbar(Context context) {
        this(context, null);
    }

    public Setting_Seekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = SettingSeekbarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void build(int titleRes, int max, int min, int value, final OnSeekListener listener) {
        init(titleRes, max, min, value);
        binding.seekSlider.setOnPositionChangeListener((view, fromUser, oldPos, newPos, oldValue, newValue) -> {
            if (listener != null) {
                listener.onProgressChange(Setting_Seekbar.this, newValue);
            }
        });
        binding.seekSlider.setOnPositionChangeDetailListener(new Slider.onPositionChangeDetailListener() {
            @Override
            public void onAdjust(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue) {
            }

            @Override
            public void onSeek(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue) {
                if (listener != null) {
                    listener.onProgressCommit(Setting_Seekbar.this, newValue, defLevel);
                }
            }
        });
    }

    public void setup(int titleRes, int max, int min, int value, final OnSeekbarChangeListener listener) {
        init(titleRes, max, min, value);
        binding.seekSlider.setOnPositionChangeListener((view, fromUser, oldPos, newPos, oldValue, newValue) -> {
            if (listener != null) {
                listener.onProgressUpdate(Setting_Seekbar.this, newValue);
            }
        });
        binding.seekSlider.setOnPositionChangeDetailListener(new Slider.onPositionChangeDetailListener() {
            @Override
            public void onAdjust(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue) {
            }

            @Override
            public void onSeek(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue) {
                if (listener != null) {
                    listener.onProgressChanged(Setting_Seekbar.this, newValue, max);
                }
            }
        });
    }

    private void init(int titleRes, int max, int min, int value) {
        defLevel = value;
        binding.detailText.setText(titleRes);
        binding.seekSlider.setValueRange(min, max);
        binding.seekSlider.setValue(value, false);
    }

    public void setProgress(int value) {
        binding.seekSlider.setValue(value, false);
    }

    public void setValueText(String text) {
        binding.showText.setText(text);
    }

    public TextView getRightTextView() {
        return binding.showText;
    }

    public Slider getSettingSeekbarBoxSlider() {
        return binding.seekSlider;
    }
}
