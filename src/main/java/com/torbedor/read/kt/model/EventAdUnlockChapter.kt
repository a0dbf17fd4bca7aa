package com.torbedor.read.kt.model

/** Posted on the event bus when a rewarded ad unlocked the chapter the fee window is for. */
class EventAdUnlockChapter
