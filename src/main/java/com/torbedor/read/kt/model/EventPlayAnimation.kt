package com.torbedor.read.kt.model

/** Asks the user center to play (true) or stop its entry animation. */
class EventPlayAnimation(val isPlay: Boolean)
