/*
 * Event value carrying a single vipItem string, compared by value.
 */
package com.torbedor.read.kt.chatstory.model

data class EBNeedPayEvent(val vipItem: String)
