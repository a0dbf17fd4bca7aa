package com.torbedor.read.kt.model

/** One A/B test the server assigns: the feature, the user's group and the chosen operation. */
data class ABTestBodyItem(
    val functionKey: String? = null,
    val userGroupId: String? = null,
    val operation: ABTestOperation? = null
)

data class ABTestOperation(
    val id: String? = null
)
