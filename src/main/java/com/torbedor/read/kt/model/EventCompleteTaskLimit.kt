package com.torbedor.read.kt.model

/** A task limit changed; listeners refetch their activity info after delay milliseconds. */
class EventCompleteTaskLimit @JvmOverloads constructor(val delay: Int = 5000)
