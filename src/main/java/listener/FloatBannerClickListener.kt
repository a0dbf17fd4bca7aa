package listener

import android.widget.ImageView

/** Clicks on a floating or banner image and on its delete icon. */
interface FloatBannerClickListener {
    fun onBannerClick(imageview: ImageView)

    fun onDeleteClick(imageview: ImageView) {}
}
