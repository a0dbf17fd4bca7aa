package com.torbedor.read.kt.model

/** Posted on the event bus when a fee template page is shown; carries no data. */
class EventShowFeeTpl
