package com.torbedor.read.kt.model

/**
 * One welfare task: its name and text, the vouchers it gives, its goal and progress (target_info),
 * whether it can be claimed or was (status), and the link that does it (op_info). repeat 1 means
 * the task can be done again every day.
 */
data class TaskItemBean(
    var id: String = "0",
    var display_name: String = "",
    var description: String? = null,
    var show_type: String? = null,
    var IVouchers: Int = 0,
    var repeat: Int = 0,
    var gift_list: List<Gift>? = null,
    var target_info: TargetInfo? = null,
    var status: TaskStatus? = null,
    var op_info: OpInfo? = null
)

/** A task's goal: its kind (type_id 24 is an ad), mode 1 shows current of quota, stay time in s. */
data class TargetInfo(
    var type_id: Int = 0,
    var mode: Int = 0,
    var current: Int = 0,
    var quota: Int = 0,
    var stay_time: Int = 0
)

/** Whether a task's reward was taken, or can be. */
data class TaskStatus(var is_rewarded: Boolean = false, var can_draw: Boolean = false) {
    fun statusRewarded(): Boolean = is_rewarded

    fun statusCanDraw(): Boolean = can_draw
}

/** Where a task is done: a native:// or web link. */
data class OpInfo(var url: String? = null)

/** One gift of a task; amount is a number as text. */
data class Gift(var amount: String? = null)
