/*
 * Shows a full-screen guide overlay at most once per install. show returns early if the mask view
 * is already in the activity or the MMKV "reader" flag is set. Otherwise it posts addMask through
 * APP.post. addMask adds the overlay over the content, makes a tap remove it, and writes the flag.
 */
package app.chapterend

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadFeeGuideMaskBinding

class FeeGuideMask {

    private fun addMask(activity: Activity) {
        val binding = ReadFeeGuideMaskBinding.inflate(LayoutInflater.from(activity))
        // A tap anywhere on the mask removes it from its parent.
        binding.root.setOnClickListener {
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(it)
            }
        }
        activity.window.addContentView(
            binding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The flag is written when the mask is added, not when it is dismissed.
        MMKV.mmkvWithID("reader")?.encode(
            "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK",
            true
        )
    }

    companion object {
        fun show(activity: Activity) {
            if (activity.findViewById<View>(R.id.cl_read_fee_guide_mask) != null) {
                return
            }
            if (MMKV.mmkvWithID("reader")
                    ?.decodeBool("KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK") == true
            ) {
                return
            }
            // The checks above run now; inflating and adding the view happen later on APP.post.
            APP.post {
                FeeGuideMask().addMask(activity)
            }
        }
    }
}
