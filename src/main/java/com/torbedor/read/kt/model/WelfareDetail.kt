package com.torbedor.read.kt.model

import com.torbedor.read.kt.opt.readtime.ReadTaskList

/** The welfare page: the sign-in week, the task cells and the reading-time task. */
data class WelfareDetail(
    var sign_info: SignInfo? = null,
    var task_info: ArrayList<WelfareCell>? = null,
    var read_task_info: ReadTaskList? = null
)

/** This week's sign-in days and the sign-in activity they belong to. */
data class SignInfo(
    var signDateList: ArrayList<SignDate>? = null,
    var signActivity: SignActivity? = null
)

/** A group of welfare tasks under a title and tag; main_task_type 2 marks the new-task group. */
data class WelfareCell(
    var main_title: String? = null,
    var task_tag: String? = null,
    var content: ArrayList<TaskItemBean>? = null,
    var main_task_type: Int = 0
)
