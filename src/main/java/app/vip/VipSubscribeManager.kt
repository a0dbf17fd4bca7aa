package app.vip

import app.statistic.PageEventTracker
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.ClickBookShelfVipContent
import com.torbedor.read.kt.statistic.model.ClickBookStoreVipContent
import com.torbedor.read.kt.statistic.model.GetBookShelfVipContent
import com.torbedor.read.kt.statistic.model.GetBookStoreVipContent

/**
 * Holds the user's current VIP subscription and tells the listeners when it is set. Also reports
 * the VIP entries shown and tapped: place 0 is the shelf, 1 the store.
 */
object VipSubscribeManager {

    interface VipSubscribeListener {
        fun onVipSubscribeChanged(info: VipSubscribeInfo?)
    }

    private val listeners = mutableListOf<VipSubscribeListener>()

    var vipSubscribeInfo: VipSubscribeInfo? = null
        set(value) {
            field = value
            listeners.toList().forEach { it.onVipSubscribeChanged(value) }
        }

    fun addListener(listener: VipSubscribeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: VipSubscribeListener?) {
        if (listener != null) listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun reportGetVipContent(place: Int, text: String?) {
        PageEventTracker.handleEvent(if (place == 1) GetBookStoreVipContent(text) else GetBookShelfVipContent(text))
    }

    fun reportClickVipContent(place: Int, text: String?) {
        PageEventTracker.handleEvent(if (place == 1) ClickBookStoreVipContent(text) else ClickBookShelfVipContent(text))
    }
}
