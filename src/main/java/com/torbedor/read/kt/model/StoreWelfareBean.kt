package com.torbedor.read.kt.model

import com.torbedor.read.kt.opt.readtime.ReadTaskList

/** The new-user welfare of the store: the sign-in state and the new-user reading task. */
data class StoreWelfareBean(
    val isNewUser: Boolean = false,
    val sign_total: SignTotal? = null,
    val read_welfare_get: ReadTaskList? = null
)
