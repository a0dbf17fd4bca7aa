package com.torbedor.read.kt.model

/** Posted when a rewarded video for the fee views was watched to the end (isReaded). */
data class EventReardedForFeeView(var isReaded: Boolean = false)
