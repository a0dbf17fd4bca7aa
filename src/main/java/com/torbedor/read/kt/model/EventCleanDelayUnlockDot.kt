package com.torbedor.read.kt.model

/** No chapter is ready to read on the wait-to-unlock page, so its red dot goes. */
class EventCleanDelayUnlockDot
