/*
 * Shows a correction form for a chapter passage, with optional toggleable label chips and a text
 * box, and posts the reader's revision with the selected label ids. onCreate wires everything in
 * order: layout, chips, intent extras, draft restore, focus and keyboard, then submit and dismiss
 * handlers. The typed text is kept in companion fields when the screen closes and restored only
 * for the same passage. The screen closes on a tap above the card, on Back, or when the root
 * container's bottom grows by more than 100 pixels between layouts.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R

import app.text2.dipToPixel
import app.util.isNotNullLiteral

/**
 * 纠错
 */
class ActivityCorrect : FragmentActivityBase() {

    /**
     * Filled from intent extras in onCreate, with an empty string when an extra is missing, and
     * sent unchanged as request parameters.
     */
    lateinit var mBookId: String
    lateinit var mBookName: String
    lateinit var mChapterId: String
    lateinit var mChapterName: String
    /**
     * The original passage: shown read-only, sent as the original text, and used as the key that
     * decides whether a saved draft belongs to this screen.
     */
    lateinit var mSummary: String
    lateinit var remark: String

    /**
     * Chip state for the label list; each Tag's isSelected is flipped in place by a tap and read
     * on submit.
     */
    private val tags = ArrayList<Tag>()

    /**
     * Needs setContentView to have run, since it looks up the text box and list. Ids are 1-based
     * positions in the resource array, counted before "-" entries are skipped, so ["a","-","b"]
     * yields ids 1 and 3.
     */
    private fun initTags() {
        val items = APP.getResources().getStringArray(R.array.correct_tags)
        var id = 0
        items.forEach {
            id += 1
            if (it != "-") {
                tags.add(Tag(id, it, false))
            }
        }

        val lp = findViewById<AppCompatEditText>(R.id.et_content).layoutParams as ViewGroup.MarginLayoutParams
        // With chips present the text box is pushed 45dp down to sit below the horizontal list;
        // otherwise the list is hidden and the margin is 10dp.
        if (tags.isNotEmpty()) {
            lp.topMargin = dipToPixel(45)
            findViewById<RecyclerView>(R.id.rv_tags).also {
                it.visibility = View.VISIBLE
                it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                it.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        val chip = holder.itemView as Chip
                        chip.text = tags[position].name
                        if (tags[position].isSelected) {
                            chip.setChipBackgroundColorResource(R.color.blue_19)
                            chip.setTextColor(APP.getColor(R.color.app_theme_color))
                        } else {
                            chip.setChipBackgroundColorResource(R.color.color_FFF6F6F6)
                            chip.setTextColor(APP.getColor(R.color.font_gray_999))
                        }

                        chip.setOnClickListener {
                            // Toggles the tapped label and rebinds every chip so its colours match
                            // the new state.
                            tags[position].isSelected = !tags[position].isSelected
                            notifyDataSetChanged()
                        }
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        return BaseRVHolder.getRecyclerHolder(
                            this@ActivityCorrect,
                            layoutInflater.inflate(R.layout.item_tag_correct, parent, false)
                        )
                    }

                    // Reads the list live, so the count follows the tags filled just above.
                    override fun getItemCount() = tags.size

                }
            }

        } else {
            lp.topMargin = dipToPixel(10)
            findViewById<RecyclerView>(R.id.rv_tags).visibility = View.GONE
        }

        findViewById<AppCompatEditText>(R.id.et_content).layoutParams = lp
    }

    override fun finish() {
        // The lookup is null if finish runs before the layout is set, so the draft is saved only
        // when the text box exists.
        if (findViewById<AppCompatEditText>(R.id.et_content) != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.et_content).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Stores the trimmed draft with the passage it belongs to, so reopening for the same
            // summary restores it.
            savedContent = findViewById<AppCompatEditText>(R.id.et_content).text?.trim().toString()
            savedSummary = mSummary
        }
        super.finish()
        overridePendingTransition(R.anim.options_panel_enter, R.anim.options_panel_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_window_correct)
        // initTags must come after setContentView because it reads views from the inflated layout.
        setGuestureEnable(false)
        initTags()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mBookId = intent.getStringExtra("bookId") ?: ""
        mBookName = intent.getStringExtra("bookName") ?: ""
        mChapterId = intent.getStringExtra("chapterId") ?: ""
        mChapterName = intent.getStringExtra("chapterName") ?: ""
        remark = intent.getStringExtra("remark") ?: ""
        mSummary = intent.getStringExtra("summary") ?: ""

        findViewById<TextView>(R.id.tv_content_copy).text = mSummary

        // Restores the draft only for the same passage, putting the cursor at its end.
        if (mSummary == savedSummary && savedContent.isNotNullLiteral()) {
            findViewById<AppCompatEditText>(R.id.et_content).setText(savedContent)
            findViewById<AppCompatEditText>(R.id.et_content).setSelection(
                savedContent.length
            )
        }

        findViewById<AppCompatEditText>(R.id.et_content).setOnTouchListener { v, event ->
            if (v.id == com.torbedor.read.storyroom.R.id.et_content) {
                // While the box's text can scroll, the parent is asked not to take the gesture
                // until ACTION_UP; returning false lets the text box still handle the event.
                if (canScrollText(findViewById<AppCompatEditText>(R.id.et_content))) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action) {
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(
                            false
                        )
                    }
                }
            }
            false
        }
        // Focus and keyboard are requested 100 ms later and skipped if the screen is already
        // closing.
        APP.postDelayed({
            if (!isFinishing) {
                findViewById<AppCompatEditText>(R.id.et_content).requestFocus()
                inputMethodManager?.showSoftInput(
                    findViewById<AppCompatEditText>(R.id.et_content),
                    0
                )
            }
        }, 100L)

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            val params = HashMap<String, String>()
            params["book_id"] = mBookId
            params["book_name"] = mBookName
            params["chapter_id"] = mChapterId
            params["chapter_name"] = mChapterName
            params["ori_context"] = mSummary
            params["revise_context"] = findViewById<AppCompatEditText>(R.id.et_content).text?.trim().toString()
            val s = tags.filter {
                it.isSelected
            }
            // Selected ids join with commas, e.g. ids 1 and 3 give "1,3"; with none selected the
            // value is an empty string.
            params["labels"] = s.joinToString(separator = ",") {
                it.id.toString()
            }
            LOG.logInfo("tags: ${params["labels"]}")
            RequestUtil.onPostData("https://api.books.example/helpcenter/correction/submit", params) { status, code, data ->
                when (code) {
                    0 -> APP.showToast(R.string.net_error_toast)
                    5 -> if (!isFinishing) {
                        APP.showToast(R.string.feedback_ok)
                        setResult(Activity.RESULT_OK)
                        finish()
                        // Runs after finish, which has just saved the draft, so the sent text is
                        // not restored on the next open.
                        clearSaved()
                    }
                }
            }
        }

        findViewById<NestedScrollView>(R.id.root_container).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // A release above the card closes the screen; all releases are consumed, other
                    // actions go to the activity's own handler.
                    if (event.y < findViewById<CardView>(R.id.cardView).y) {
                        finish()
                    }
                    true
                }
                else -> super.onTouchEvent(event)
            }
        }

        findViewById<NestedScrollView>(R.id.root_container).viewTreeObserver.addOnGlobalLayoutListener {
            if (findViewById<NestedScrollView>(R.id.root_container).bottom == 0) return@addOnGlobalLayoutListener
            // A negative dist means the container's bottom grew, e.g. last 1200 and now 1400 gives
            // -200, which closes the screen. The first layout (lastBottom 0) and layouts while
            // paused never close it.
            val dist = lastBottom - findViewById<NestedScrollView>(R.id.root_container).bottom
            if (!paused && lastBottom > 0 && dist < -100) {
                if (!paused) {
                    finish()
                }
            }
            lastBottom = findViewById<NestedScrollView>(R.id.root_container).bottom
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes with RESULT_CANCELED instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set between onPause and onResume so the layout listener ignores size changes while the
     * screen is not in front.
     */
    private var paused = false

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
        // On API 21 and up the translucent flags just added are cleared again and the status bar
        // is hidden through systemUiVisibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                try {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var inputMethodManager: InputMethodManager? = null
    /**
     * Container bottom from the previous layout pass; 0 until the first non-zero layout.
     */
    private var lastBottom = 0

    private fun canScrollText(editText: EditText): Boolean {
        val offset = editText.scrollY
        // Range is how far the text layout is taller than the box's inner height, e.g. 500 - (300
        // - 20 - 20) = 240. A range of 0 or less never reports scrollable, since offset 0 is not
        // below range - 1.
        val range: Int =
            editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (range == 0) return false
        return offset > 0 || offset < range - 1
    }

    companion object {
        /**
         * Wipes the draft for every screen instance, since these fields live in the companion.
         */
        fun clearSaved() {
            savedSummary = ""
            savedContent = ""
        }

        /**
         * Process-wide draft text and the summary it was typed for; both start empty.
         */
        var savedContent = ""
        var savedSummary = ""
    }

    /**
     * One label chip: id is the 1-based array position sent on submit, name the shown text,
     * isSelected the toggle state.
     */
    data class Tag(
        val id: Int,
        val name: String,
        var isSelected: Boolean
    ) {

    }

}
