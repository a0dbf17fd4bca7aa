/*
 * Wires a minus view and a plus view to step a Slider by one sixteenth of its range, clamping at
 * the bounds.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.Slider;

public class OptionUtils {

    public static void initSeekBarIcon(final View btnMinus, final View btnPlus, final Slider seekBar) {
        final int maxValue = seekBar.getMaxValue();
        final int minValue = seekBar.getMinValue();
        // Integer division: for 1..100, (100 - 1) / 16 gives 6, so each press moves 6; a range
        // under 16 gives a step of 0, and then the buttons move nothing.
        final int step = (maxValue - minValue) / 16;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any clicked view other than btnPlus counts as minus; results past a bound snap
                // to it, so from 97 a plus press gives 100, not 103.
                if (v == btnPlus) {
                    if (seekBar.getValue() + step > maxValue) {
                        seekBar.setValue(maxValue, true, true);
                    } else {
                        seekBar.setValue(seekBar.getValue() + step, true, true);
                    }
                } else {
                    if (seekBar.getValue() - step < minValue) {
                        seekBar.setValue(minValue, true, true);
                    } else {
                        seekBar.setValue(seekBar.getValue() - step, true, true);
                    }
                }
            }
        };
        btnPlus.setOnClickListener(listener);
        btnMinus.setOnClickListener(listener);
    }
}
