package com.torbedor.read.kt.model

/** Posted on the event bus when an interstitial ad was shown over the reader. */
class EventInsertAd
