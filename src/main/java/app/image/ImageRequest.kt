package app.image

import android.widget.ImageView
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley

/**
 * One image load, built step by step: the url, a placeholder shown until the image arrives and an
 * optional target size; into() starts it through the app's image cache.
 */
class ImageRequest<T>(private val url: String?) {
    private var placeholderId = 0
    private var width = 0
    private var height = 0

    fun placeholder(resId: Int): ImageRequest<T> {
        placeholderId = resId
        return this
    }

    fun resize(width: Int, height: Int): ImageRequest<T> {
        this.width = width
        this.height = height
        return this
    }

    fun into(view: ImageView) {
        if (placeholderId != 0) view.setImageResource(placeholderId)
        if (url.isNullOrEmpty()) return
        VolleyLoader.getInstance().get(url, null, object : ImageListener {
            override fun onResponse(container: ImageContainer, isImmediate: Boolean) {
                val bitmap = container.bitmap
                if (bitmap != null && !bitmap.isRecycled) view.setImageBitmap(bitmap)
            }

            override fun onErrorResponse(error: ErrorVolley?) {}
        }, width, height)
    }

    /** Starts a request for a url. */
    class Builder {
        fun load(url: String?): ImageRequest<android.graphics.Bitmap> = ImageRequest(url)
    }
}
