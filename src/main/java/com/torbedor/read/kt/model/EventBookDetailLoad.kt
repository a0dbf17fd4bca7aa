package com.torbedor.read.kt.model

/** Posted when the reader's book detail has come in; loaded is true for a usable detail. */
class EventBookDetailLoad(val loaded: Boolean)
