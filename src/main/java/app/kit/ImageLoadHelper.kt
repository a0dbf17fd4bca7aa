/*
 * Thin wrappers that start an ImageLoader request bound to an activity, fragment or context,
 * optionally add a placeholder or a target size, and load a URL into an ImageView.
 */
package app.kit

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment

import app.image.ImageLoader
import app.image.ImageRequest
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

object ImageLoadHelper {
    fun loadImage(imageView: ImageView, url: String) {
        // Nothing is loaded when APP has no current activity.
        APP.getCurrActivity()?.let {
            loadImageForActivity(imageView, url, it)
        }
    }

    fun loadImageForActivity(imageView: ImageView, url: String, activity: Activity) {
        ImageLoader.withActivity(activity).load(url).into(imageView)
    }

    fun loadImageWithPlaceholder(
        imageView: ImageView,
        url: String,
        context: Context?,
        isEnablePlaceholder: Boolean
    ) {
        // A null context falls back to the application context, and the default placeholder is set
        // only when isEnablePlaceholder is true.
        val context4Use = context ?: APP.getAppContext()
        val request = ImageLoader.withContext(context4Use).load(url)
        if (isEnablePlaceholder) {
            request.placeholder(R.drawable.img_store_default_custom)
        }
        request.into(imageView)
    }

    fun loadImageWithPlaceholderId(
        imageView: ImageView,
        url: String,
        context: Context?,
        placeholderId: Int
    ) {
        val context4Use = context ?: APP.getAppContext()
        // The cast to ImageRequest<*> is checked at runtime and throws ClassCastException if
        // placeholder returns another type.
        val request = ImageLoader.withContext(context4Use).load(url)
            .placeholder(placeholderId) as ImageRequest<*>
        request.into(imageView)
    }
    fun loadImageForFragment(imageView: ImageView, url: String, fragment: Fragment) {
        ImageLoader.withFragment(fragment).load(url).into(imageView)
    }
    /**
     * Same resize-then-cast pattern as loadResizedImage, but the request is tied to the fragment
     * instead of a context.
     */
    fun loadResizedImageForFragment(imageView: ImageView, url: String, fragment: Fragment, width: Int, height: Int) {
        (ImageLoader.withFragment(fragment).load(url).resize(width, height) as ImageRequest<*>).into(imageView)
    }

    fun loadResizedImage(imageView: ImageView, url: String, context: Context, width: Int, height: Int) {
        (ImageLoader.withContext(context).load(url).resize(width, height) as ImageRequest<*>).into(imageView)
    }
}
