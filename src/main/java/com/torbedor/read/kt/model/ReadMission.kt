package com.torbedor.read.kt.model

/** A reply whose payload sits in a "data" field. */
class Data<T>(val data: T?)

/** One reading mission in the missions list. */
class ReadMissionConfigBean(val id: String?, val title: String?)

/** A row of a mission's detail page. */
open class BaseReadMissionDetailItem

/** A mission's detail: the rows its page lists. */
class ReadMissionDetailBean(val list: List<BaseReadMissionDetailItem>?) {
    fun toList(): List<BaseReadMissionDetailItem> = list ?: emptyList()
}

/** A mission's introduction page: banner, dates, texts, rules, the start button's label and a notice. */
class ReadMissionDescBean(
    val title_url: String?,
    val interval: String?,
    val desc: String?,
    val desc_info: String?,
    val rule: String?,
    val rule_info: String?,
    val botton: String?,
    val notice: String?
)
