package com.torbedor.read.kt.model

/** Asks the fee views to reload their price info; from names the page action that asked. */
data class EventNeedRefreshFeeInfo(var from: String? = null)
