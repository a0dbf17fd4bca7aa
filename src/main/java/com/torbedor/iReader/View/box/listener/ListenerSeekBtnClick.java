package com.torbedor.iReader.View.box.listener;

/**
 * Tap on a seek row's step button: the bar's progress, the button's step value, and whether the
 * step would go past the bar's max or below 0.
 */
public interface ListenerSeekBtnClick {
    void onClick(int progress, int step, boolean max, boolean min);
}
