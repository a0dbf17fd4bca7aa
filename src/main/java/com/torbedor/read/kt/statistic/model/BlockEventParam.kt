/*
 * Holds a block's id, ordinal and type as a Serializable record; block_number starts at 0 and is
 * reported 1-based elsewhere.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

data class BlockEventParam(
        var block_id: String?,  //模块id
        var block_number: Int = 0,   //当前是第几个板块
        var block_type: String?,   //板块类型
        var block: String? = "",    //板块
) : Serializable
