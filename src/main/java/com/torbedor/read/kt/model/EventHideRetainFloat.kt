package com.torbedor.read.kt.model

/** Posted on the event bus; carries no data. */
class EventHideRetainFloat
