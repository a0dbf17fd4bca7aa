/*
 * Describes a recommended slot of subscription sections, usable only when it has exactly eight
 * sections, a name and section ids.
 */
package com.torbedor.read.kt.subscribe.model

data class OperationRecPosition (
    val id: Int,
    val name: String,
    val sectionIds: String,
    val sectionList: List<SubscribeSection>,
    val uvCountLimit: Int
) {
    fun isAvailable(): Boolean {
        return !sectionList.isNullOrEmpty() && sectionList?.size == 8
                && !name.isNullOrBlank() && !sectionIds.isNullOrBlank()
    }
}
