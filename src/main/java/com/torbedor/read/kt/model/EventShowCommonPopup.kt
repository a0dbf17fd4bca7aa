package com.torbedor.read.kt.model

/** A common popup is ready to show at the given position. */
class EventShowCommonPopup(val position: Int)
