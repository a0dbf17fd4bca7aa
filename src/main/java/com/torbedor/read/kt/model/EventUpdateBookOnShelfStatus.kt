package com.torbedor.read.kt.model

/** A book was put on (true) or taken off (false) the shelf from outside the shelf screen. */
class EventUpdateBookOnShelfStatus(val isOnShelf: Boolean)
