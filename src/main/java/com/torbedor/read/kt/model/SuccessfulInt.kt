package com.torbedor.read.kt.model

/** A server action's outcome as a number: 1 when it succeeded. */
data class SuccessfulInt(val successful: Int = 0)
