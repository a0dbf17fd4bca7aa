/*
 * Detects the soft keyboard being shown or hidden on a view tree. On every global layout it
 * compares the window's visible frame with the root view's bottom, and it reports each change to a
 * BooleanCallback. observeActivity and observeFragment choose the root view. setListener can be
 * called before or after observing, because the layout callback reads the listener field when it
 * fires.
 */
package app.analytics2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import com.wh.stat.R
import com.torbedor.iReader.tools.LOG

class SoftKeyboardObserver {
    /**
     * The layout callback changes this only on a transition, so the listener fires once per show
     * or hide. setKeyboardVisible can preset it, which suppresses the next matching callback.
     */
    private var keyboardVisible = false
    private var listener: BooleanCallback? = null

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    fun setKeyboardVisible(visible: Boolean) {
        keyboardVisible = visible
    }

    fun observeFragment(f: Fragment): SoftKeyboardObserver? {
        return observeView(f.getView())
    }

    fun observeActivity(a: Activity): SoftKeyboardObserver? {
        val contentView = a.window.decorView.findViewById<View>(android.R.id.content)
        return observeView(contentView)
    }

    fun observeView(root: View?): SoftKeyboardObserver? {
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                val rootView = root.getRootView()
                LOG.logInfo("rootView bottom:  " + rootView.getBottom())
                LOG.logInfo("visible bottom:  " + r.bottom)

                // Compares against the root view's bottom with a 100 px threshold. For example, 2000 -
                // 1200 = 800 means shown.
                val diff = rootView.bottom - r.bottom
                val isKeyboardDisplaying = diff > 100
                if (isKeyboardDisplaying) {
                    if (!keyboardVisible) {
                        keyboardVisible = true
                        listener?.onResult(true)

                    }
                } else {
                    // keyboard is hidden
                    if (keyboardVisible) {
                        keyboardVisible = false
                        listener?.onResult(false)
                    }
                }
            }
        }
        // Returns this even when root is null, in which case nothing is observed.
        return this
    }

    fun setListener(listener: BooleanCallback): SoftKeyboardObserver? {
        this.listener = listener
        return this
    }
}
