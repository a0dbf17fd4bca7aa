/*
 * Holds A/B test settings in memory: an enabled flag, a bookshelf display mode (default 2) and a
 * group string (default "2"). syncConfig starts a request for FEATURE_KEYS and, when the reply is
 * usable, updates the display mode and the enabled flag from it. Any reads made before that
 * request finishes return the defaults or values set earlier.
 */
package app.abtest

import api.ReaderApi
import app.text2.launchWithErrorToast
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.read.kt.model.ABTestBodyItem

object AbTestConfig {
    private var enabled: Boolean = false
    private var displayMode: Int = 2
    private var abGroup: String = "2"

    const val TAG = "AbTestManager"


    const val BOOK_STORE_KEY = "BOOK_STORE"
    const val DISPLAY_MODE_KEY = "bookshelf_display_mode"
    const val OPEN_SCREEN_AD_KEY = "openScreenAd"


    /**
     * True only when the "has_set_font" preference is false or missing and the font experiment is
     * enabled.
     */
    fun shouldShowFontGuide(): Boolean {
        return !SPHelperTemp.getInstance().getBoolean("has_set_font", false) && isEnabled()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getDisplayMode(): Int {
        return displayMode
    }

    fun getAbGroup(): String {
        return abGroup
    }

    fun getDisplayModeValue(): Int {
        return displayMode
    }

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    /** Feature keys requested from the A/B test service. */
    const val FEATURE_KEYS: String =
        "vip_subscription_cashier_v2,IREN_recharge,bookshelf_display_mode,default_typeface"

    fun preload() {
    }

    fun syncConfig() {

        launchWithErrorToast {
            val r = ReaderApi().fetchAbTestList(FEATURE_KEYS)
            // A failed or empty reply returns early and leaves every stored value as it was.
            if (!r.isOk) {
                return@launchWithErrorToast
            }
            val body: List<ABTestBodyItem>? = r.body as List<ABTestBodyItem>?
            if (body.isNullOrEmpty()) {
                return@launchWithErrorToast
            }
            // If several items share this key, only the first one is used.
            val displayModeItem = body.firstOrNull {
                it.functionKey == DISPLAY_MODE_KEY
            }


            if (displayModeItem != null) {

                val mode = displayModeItem.operation?.id?.let { it.toInt() }!!
                setDisplayMode(mode)
            }

            val fontItem = body.firstOrNull() { it.functionKey == "default_typeface" }

            if (fontItem != null) {
                // If the user group is anything other than "exp-1", including null, the flag is
                // turned off; with no default_typeface item, the flag keeps its value.
                setEnabled("exp-1" == fontItem.userGroupId)
            }

        }

    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }


    fun setAbGroup(group: String) {
        abGroup = group
    }
}
