/*
 * A Room row in table specialItementiy that also serves as the Gson shape of the server payload,
 * with each property bound to its JSON name.
 */
package app.special

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "specialItementiy")
data class SpecialItemEntity(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("Primaryid")
    val primaryId: Int?,  //Room key值

    @SerializedName("id")
    val serverId: Int?, //服务下发key

    @SerializedName("book_name")
    val bookName: String,

    @SerializedName("book_id")
    val bookId: String,

    @SerializedName("countDown")
    val countDown: Int?,

    @SerializedName("subject_id")
    val subjectId: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("pic_url")
    val picUrl: String?,

    @SerializedName("clickable")
    var clickable: Int,

    @SerializedName("gift_type")
    val giftType: Int,

    @SerializedName("gift_amount")
    val giftAmount: Float,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("book_type")
    val bookType: Int // 用于标识不同的书籍类型
) {
    /**
     * Replaces the data class toString with labels mostly named after the JSON fields.
     */
    override fun toString(): String {
        return "SpecialItemEntiy(primaryKeyid=$primaryId, id=$serverId, book_name=$bookName, book_id=$bookId, countDown=$countDown, subject_id=$subjectId, content=$content, pic_url=$picUrl, clickable=$clickable, gift_type=$giftType, gift_amount=$giftAmount, tag=$tag, book_type=$bookType)"
    }
}
