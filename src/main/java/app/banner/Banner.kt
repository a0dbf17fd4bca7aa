/*
 * Contract for a banner bound to data of type D: inflate, bind, show or hide, track events, and
 * notify a listener.
 */
package app.banner

import android.view.View

interface Banner<D> {
    fun getView(): View?
    val data: D?
    fun inflate()
    fun setListener(listener: Listener?)
    fun isShowing(): Boolean
    fun bind(data: D?)
    fun hide()
    fun show()
    fun close()
    fun reset()
    fun trackEnter()
    fun trackClick()
    interface Listener {
        fun onShown()
        fun onHidden()
        fun onClose()
    }
}
