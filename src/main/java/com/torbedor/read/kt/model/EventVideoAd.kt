package com.torbedor.read.kt.model

/**
 * A rewarded video's progress, posted on the event bus: event is "load_failed", "load_failed_again",
 * "rewarded" or "cancel"; source names the screen that asked for the video (e.g. "task").
 */
class EventVideoAd(val event: String, val source: String?)
