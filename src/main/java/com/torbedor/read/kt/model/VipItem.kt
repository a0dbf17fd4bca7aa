package com.torbedor.read.kt.model

import java.io.Serializable

/** A VIP pack as its description page shows it: texts, button label, and the product it buys. */
data class VipItem(
    val name: String? = null,
    val sub_name: String? = null,
    val content: String? = null,
    val botton: String? = null,
    val fee_id: String = "",
    val amount: String = ""
) : Serializable
