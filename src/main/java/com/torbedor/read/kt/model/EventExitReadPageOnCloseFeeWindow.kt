package com.torbedor.read.kt.model

/** Posted when the fee window of a comic closes; isUpdate is true when it closes over the store. */
class EventExitReadPageOnCloseFeeWindow(val isUpdate: Boolean)
