package com.torbedor.read.kt.model

/** Which red dots and icon animations the home page shows, from the dot config. */
class EventDotConfigReady {
    var enableSignIconAnim = false
    var showDelayUnlockDot = false
    var showUserCenterDot = false
}
