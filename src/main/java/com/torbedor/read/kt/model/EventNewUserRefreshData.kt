package com.torbedor.read.kt.model

/** Posted when the new-user section of a channel (channelId, 0 for any) should load again. */
data class EventNewUserRefreshData(var channelId: Int = 0)
