package com.torbedor.read.kt.model

/** Posted when the user picks (or changes) teens mode; firstChange marks the choice made in the first-launch dialog. */
class EventTeensModeChange(val isTeensMode: Boolean) {
    private var firstChange = false

    fun setFirstChange(firstChange: Boolean) {
        this.firstChange = firstChange
    }

    fun isFirstChange(): Boolean = firstChange
}
