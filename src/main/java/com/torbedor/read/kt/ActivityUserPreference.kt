/*
 * Lets a user pick preferred book tags from a set of colored tag views, then leaves for the home
 * screen or returns to the caller. addTagViews builds one view per entry of the tag resource, and
 * onTagToggled keeps selectedTags and the start button's opacity in step. finish sends a non-empty
 * selection to the server, packs it into a result intent and, unless the screen was opened from
 * home, starts HomeActivity with that intent. Back is blocked, so skip and start are the only ways
 * out.
 */
package com.torbedor.read.kt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.view.PreferenceTagView

class ActivityUserPreference : FragmentActivityBase() {


    /**
     * Indexed by a tag's position in the book_tags array, in step with textColors; both arrays
     * hold ten entries, so the tag array can hold at most ten entries, placeholders included.
     */
    private val btnBgColors =
        arrayOf(
            "#FFF7ECF0",
            "#FFEEEFFF",
            "#FFFFF8EA",
            "#FFEBF7EA",
            "#FFF2EDFC",
            "#FFF8E6E6",
            "#FFEDF6F5",
            "#FFFCF1EA",
            "#FFF6F1F0",
            "#FFE5F2FC"
        )
    private val textColors =
        arrayOf(
            "#FFCF6490",
            "#FF5865FF",
            "#FFFFBF30",
            "#FF5BD64D",
            "#FFA16DFF",
            "#FFDA2424",
            "#FF68BDAF",
            "#FFFF924F",
            "#FFC49A8E",
            "#FF1E9EFF"
        )

    /**
     * Insertion order is kept, so the posted list follows the order of selection, and a tag added
     * twice is stored once.
     */
    private val selectedTags: MutableSet<String> = LinkedHashSet()

    override fun finish() {
        APP.hideProgressDialog()
        // Stays empty after skip, so the result then carries an empty map and nothing is posted.
        val userSelectedParams = HashMap<String, String>()
        if (selectedTags.isNotEmpty()) {
            // Example: selecting A and then B gives "A,B".
            userSelectedParams["tags"] = selectedTags.joinToString(",")
            RequestUtil.onPostData(
                "https://api.books.example/store/prefer_tags/set",
                userSelectedParams, null
            )
        }
        val intent = Intent()
        intent.putExtra("isFromUserPreference", true)
        intent.putExtra("newUserSelectedParams", userSelectedParams)
        intent.putExtra("shake_to_book_store", true)
        // When the screen was opened from home, only the result with code 16 reaches the caller;
        // otherwise HomeActivity is also started with the same extras.
        if (!isFromHome) {
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
        }
        setResult(16, intent)
        try {
            super.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Read from the intent in onCreate, and false when the extra is absent.
     */
    private var isFromHome = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_user_preference)
        setGuestureEnable(false)
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        LOG.logInfo("isFromHome : $isFromHome")
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // Clearing first makes finish skip the post and return empty params.
            selectedTags.clear()
            finish()
        }
        findViewById<MaterialButton>(R.id.btn_start).setOnClickListener {
            // Start does nothing until at least one tag is chosen.
            if (selectedTags.isEmpty()) return@setOnClickListener
            finish()
        }
        addTagViews()
    }

    private fun addTagViews() {
        val tags = resources.getStringArray(R.array.book_tags)
        var i = 0
        for (tag in tags) {
            // The counter advances before the placeholder check, so an entry after a "-" still
            // takes the colors at its own array position.
            val index = i++
            if (tag == "-") continue
            val tagView = PreferenceTagView(this)
            tagView.activityUserPreference = this
            tagView.text = tag
            tagView.textColor = Color.parseColor(textColors[index])
            tagView.btnBgColor = Color.parseColor(btnBgColors[index])
            findViewById<FlexboxLayout>(R.id.flex_container).addView(tagView)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes Back, so the screen cannot be dismissed except through skip or start.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Adds or removes one tag, then dims start to half opacity while the set is empty and restores
     * full opacity otherwise; before the first toggle the button keeps its layout alpha.
     */
    fun onTagToggled(isSelected: Boolean, tag: String) {
        if (isSelected)
            selectedTags.add(tag)
        else
            selectedTags.remove(tag)
        if (selectedTags.isEmpty()) {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 0.5f
        } else {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 1.0f
        }
    }
}
