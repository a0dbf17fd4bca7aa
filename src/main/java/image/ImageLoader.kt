package image

import android.widget.ImageView
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley

/** Loads a network image into a view through the app's image cache; errors leave the view as it was. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        VolleyLoader.getInstance().get(url, null, object : ImageListener {
            override fun onResponse(container: ImageContainer, isImmediate: Boolean) {
                val bitmap = container.bitmap
                if (bitmap != null && !bitmap.isRecycled) view.setImageBitmap(bitmap)
            }

            override fun onErrorResponse(error: ErrorVolley?) {}
        })
    }

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) = load(view, url)
}
