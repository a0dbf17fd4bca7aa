package com.torbedor.read.kt.model

/** Posted on the event bus to close the read menu; carries no data. */
class HideReadMenu
