/*
 * Base record for tech events with default field values; eventName's backing field is transient,
 * so serializers that skip transient fields leave it out.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.tools.Util

open class TeckEventModel {

    @Transient
    var eventName: String = "none"

    var event_time: String = "none"
    var log_version: String = "1.0.1"

    //这个字段是用来区分统计数据是线上环境还是开发环境的。
    var is_release: Int = if (!Util.isDevFlavour()) 1 else 0
    var log_level: String = ""
    var sub_type: String = ""

    open fun setPageArriveKey() {

    }
}
