package com.torbedor.read.kt.model

import com.torbedor.read.kt.opt.readtime.ReadTaskList

/** The welfare page (/store/welfare/page): the sign-in week, the task cells and the reading task. */
data class WelfarePageBody(
    var sign_info: SignInfo? = null,
    var task_info: ArrayList<WelfareCell>? = null,
    var read_task_info: ReadTaskList? = null
)
