package com.torbedor.iReader.ui.extension.view;

/**
 * Names the listener of the horizontal tab-switch views with a sliding indicator line
 * (HLineSwitchAnimation, HLineSwitchAnimation_EX): told which tab was switched to.
 */
public class LineSwitchHLinearLayout {

    public interface OnTabSwitchListener {
        /** index: the tab's position, from 0. */
        void onTabSwitch(int index);
    }
}
