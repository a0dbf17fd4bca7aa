package com.torbedor.read.kt.model

/** Posted when the store home hides its retain float; carries no data. */
class EventHomePageHideRetainFloat
