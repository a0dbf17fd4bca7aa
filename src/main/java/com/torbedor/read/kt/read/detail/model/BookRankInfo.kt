/*
 * Carries one book's ranking entry as a serializable value and derives two results from it.
 * invalidField reports which of five identifying fields are blank, and it does not check
 * rankingTypeName or allRanking. rankIndexStr picks a string resource and an argument order to
 * format the rank for display.
 */
package com.torbedor.read.kt.read.detail.model

import app.util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import java.io.Serializable

data class BookRankInfo(
    val rankingName: String,
    val rankingTypeName: String,
    val rankingId: String,
    val rankingIndex: String,
    val allRanking: Boolean,
    val categoryId: String,
    val rankingType: String
) : Serializable {
    val invalidField: List<String>
        get() {
            // Names are added in declaration order, so an entry with a blank rankingId and
            // categoryId yields ["rankingId", "categoryId"]. An empty list means every checked
            // field has text.
            val fields: MutableList<String> = ArrayList()
            if (rankingName == null || StringUtils.isBlank(rankingName)) {
                fields.add("rankingName")
            }
            if (rankingId == null || StringUtils.isBlank(rankingId)) {
                fields.add("rankingId")
            }
            if (rankingIndex == null || StringUtils.isBlank(rankingIndex)) {
                fields.add("rankingIndex")
            }
            if (categoryId == null || StringUtils.isBlank(categoryId)) {
                fields.add("categoryId")
            }
            if (rankingType == null || StringUtils.isBlank(rankingType)) {
                fields.add("rankingType")
            }
            return fields
        }

    val rankIndexStr: String
        get() {
            val text: String
            // When APP.isHuayuFlavor() is true, allRanking is ignored and rank_num_in_read
            // receives the name before the index, the reverse of the order in the other branch.
            if (APP.isHuayuFlavor()) {
                text = String.format(APP.getString(R.string.rank_num_in_read), rankingName, rankingIndex)
            } else {
                text = if (allRanking) {
                    String.format(APP.getString(R.string.rank_num_in_all_in_read), rankingIndex, rankingName)
                } else {
                    String.format(APP.getString(R.string.rank_num_in_read), rankingIndex, rankingName)
                }
            }
            return text
        }
}
