package com.torbedor.iReader.View.box.listener;

/** Tap on a seek row's step button: the bar's progress, the button's step value and the bar's range. */
public interface ListenerSeekBtnClick {
    void onClick(int progress, int step, int max, int min);
}
