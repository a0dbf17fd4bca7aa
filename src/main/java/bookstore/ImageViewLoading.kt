package bookstore

import android.widget.ImageView
import app.bookstore.ImageLoadUtil

/** Loads [url] into this view with the store's default cover placeholder. */
fun ImageView?.loadImageDefault(url: String?) {
    ImageLoadUtil.loadImageDefault(this, url)
}
