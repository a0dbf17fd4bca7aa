/*
 * Base for parts of the TXT reader screen. It holds the reading activity and its view binding, and
 * offers lifecycle and event hooks that do nothing or return false unless a subclass overrides
 * them; each subclass must supply layoutResId.
 */
package app.reader.base

import app.readtime.TypedData
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.BrowserTxtBinding

abstract class TxtReaderBase(
    val readActivity: Activity_BookBrowser_TXT,
    val mBinding: BrowserTxtBinding
) {
    val isDarkTheme: Boolean
        get() {
            if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
                return true
            }
            var themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
            if (themeName.startsWith(
                    "@string/"
                )
            ) {
                themeName = themeName.substring(8)
            }
            return "cheme5" == themeName || "cheme6" == themeName
        }

    abstract val layoutResId: Int

    open fun onInfoChanged(info: TypedData) {}

    open fun onStart() {}
    open fun onStop() {}
    open fun onPause() {}
    open fun onResume() {}

    open fun onDestroy() {}

    open fun needsRefresh(): Boolean {
        return false
    }

    open fun onFinish2() {}
    open fun isBackHandled(): Boolean {
        return false
    }
}
