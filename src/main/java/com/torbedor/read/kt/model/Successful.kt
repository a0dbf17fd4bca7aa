package com.torbedor.read.kt.model

/** A server action's outcome: whether it succeeded. */
data class Successful(val successful: Boolean = false)
