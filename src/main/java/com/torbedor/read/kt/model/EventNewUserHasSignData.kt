package com.torbedor.read.kt.model

/** Posted once the welfare status is known: whether there is sign-in data for the new user. */
data class EventNewUserHasSignData(var hasSignData: Boolean = false)
