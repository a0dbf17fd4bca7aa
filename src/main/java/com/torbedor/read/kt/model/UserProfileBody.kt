package com.torbedor.read.kt.model

/** The user's profile as the edit page shows it; sex is "1" or "2" as text, third_bind_email the bound mail. */
data class UserProfileBody(
    var name: String? = null,
    var nick: String? = null,
    var avatar: String? = null,
    var sex: String? = null,
    var birth: String? = null,
    var third_bind_email: String? = null
)
