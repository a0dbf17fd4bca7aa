package com.torbedor.read.kt.model

import com.torbedor.read.kt.opt.readtime.ReadTaskList

/**
 * The store's new-user welfare (/store welfare): whether the user is new, the sign-in offer
 * (sign_total) and the new-user reading task (read_welfare_get).
 */
data class StoreWelfareBean(
    val isNewUser: Boolean = false,
    val sign_total: SignTotal? = null,
    val read_welfare_get: ReadTaskList? = null
)
