/*
 * Moves the three from-page values (from_page, from_page_type, from_page_key) between Intents,
 * Bundles, EventModel and FromPageParam. Every method uses the same three keys, so one screen can
 * pass its source page to the next and the tracking models can read it back. It also derives a
 * book-type label from a book ID, builds a content JSON object and maps action codes to labels.
 */
package app.statistic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import org.json.JSONObject

object FromPageHelper {

    fun getBookType(bookId: String?): String {
        if (bookId == null || bookId.isBlank()) {
            return "书城书"
        }
        var bookType = "书城书"
        try {
            if ("".contains(bookId)) {
                bookType = "预置书"
            }
            // Non-positive numeric IDs get the third label: "-5" or "0" does, while "123" keeps
            // the default. A non-numeric ID such as "abc" makes parseInt throw; the exception is
            // caught below and whichever label was already set is returned.
            if (Integer.parseInt(bookId) <= 0) {
                bookType = "本地书"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bookType
    }

    /**
     * A null intent leaves models untouched. When the intent carries a non-empty from_page extra,
     * all three fields are copied from its extras. Otherwise the intent's extras Bundle is read
     * instead, where absent keys become empty strings.
     */
    fun fillFromIntent(models: EventModel, intent: Intent?) {
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("from_page"))) {
                models.from_page = intent.getStringExtra("from_page") ?: ""
                models.from_page_type = intent.getStringExtra("from_page_type") ?: ""
                models.from_page_key = intent.getStringExtra("from_page_key") ?: ""
            } else {
                fillFromBundle(models, intent.extras)
            }
        }
    }

    /**
     * A null bundle leaves the model's fields as they were. A non-null one overwrites all three
     * fields, using empty strings for absent keys.
     */
    fun fillFromBundle(models: EventModel, bundle: Bundle?) {
        if (bundle != null) {
            models.from_page = bundle.getString("from_page") ?: ""
            models.from_page_type = bundle.getString("from_page_type") ?: ""
            models.from_page_key = bundle.getString("from_page_key") ?: ""
        }
    }

    fun readFromPageParam(bundle: Bundle?): FromPageParam {
        val param = FromPageParam()
        if (bundle != null) {
            param.fromPage = bundle.getString("from_page") ?: ""
            param.fromPageType = bundle.getString("from_page_type") ?: ""
            param.fromPageKey = bundle.getString("from_page_key") ?: ""
        }
        return param
    }

    /**
     * Null arguments are stored as null extras, and omitted ones as empty strings.
     */
    fun putFromPageExtras(
        intent: Intent,
        fromPage: String? = "",
        fromPageType: String? = "",
        fromPageKey: String? = ""
    ) {
        intent.putExtra("from_page", fromPage)
        intent.putExtra("from_page_type", fromPageType)
        intent.putExtra("from_page_key", fromPageKey)

    }

    /**
     * A null param stores null under all three keys, so fillFromBundle and readFromPageParam later
     * read them back as empty strings.
     */
    fun putFromPageParam(intent: Intent, fromPage: FromPageParam?) {
        intent.putExtra("from_page", fromPage?.fromPage)
        intent.putExtra("from_page_type", fromPage?.fromPageType)
        intent.putExtra("from_page_key", fromPage?.fromPageKey)
    }

    fun putFromPageToBundle(
        bundle: Bundle,
        fromPage: String? = "",
        fromPageType: String? = "",
        fromPageKey: String? = ""
    ) {
        bundle.putString("from_page", fromPage)
        bundle.putString("from_page_type", fromPageType)
        bundle.putString("from_page_key", fromPageKey)
    }

    fun putFromPageParamToBundle(
        bundle: Bundle,
        fromPage: FromPageParam?
    ) {
        bundle.putString("from_page", fromPage?.fromPage)
        bundle.putString("from_page_type", fromPage?.fromPageType)
        bundle.putString("from_page_key", fromPage?.fromPageKey)
    }


    /**
     * org.json's put removes the key for a null value, so a null content leaves no content field
     * in the result.
     */
    fun buildContentJson(
        content: String? = "",
        contentNumber: String,
        contentID: String,
        contentType: String
    ): JSONObject? {
        return JSONObject()
            .put("content", content)
            .put("content_number", contentNumber)
            .put("content_id", contentID)
            .put("content_type", contentType)
    }

    /*
       1 === continue reading
       2 === Pay Now
       3 === Purchase multiple chapters
     */
    fun getActionLabel(type: Int): String {
        // Codes outside 1 to 3 give an empty string.
        return when (type) {
            1 -> "continue reading"
            2 -> "Pay Now"
            3 -> "Purchase multiple chapters"
            else -> ""
        }
    }

}
