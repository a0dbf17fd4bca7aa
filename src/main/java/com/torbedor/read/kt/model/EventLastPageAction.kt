package com.torbedor.read.kt.model

/** Posted on the event bus when the last page before a fee page is reached; carries no data. */
class EventLastPageAction
