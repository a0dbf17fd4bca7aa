/*
 * Base fragment whose back key press finishes the hosting activity and is reported as handled;
 * every other key falls through to the handling inherited from CommonFragmentBase.
 */
package com.torbedor.read.kt.fragment

import android.view.KeyEvent
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase

abstract class BaseSingleFragment : CommonFragmentBase() {

    // The back key closes the hosting activity
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
