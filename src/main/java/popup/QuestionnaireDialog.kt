package popup

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt

import app.dialog2.CenterLayoutDialog

import api.AnswerRepository

import util.ListUtils2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionnaireDialog(var activity: Activity) {
    private var inputMethodManager: InputMethodManager? = null

    private var selectedItem: Questionnaire? = null

    private fun showList() {
        backButton.visibility = View.GONE

        itemTitle.visibility = View.GONE

        inputView.visibility = View.GONE

        submitButton.visibility = View.GONE

        textLimitTip.visibility = View.GONE

        hideKeyboard(inputView)

        listView.visibility = View.VISIBLE

        subTitle.visibility = View.VISIBLE
    }

    data class Questionnaire(
        val id: Int,
        val title: String,
        var content: String? = ""
    ) {
        // Two questions are the same when their ids match, regardless of the typed content
        override fun equals(other: Any?): Boolean {
            return other is Questionnaire && id == other.id
        }
    }

    private lateinit var textLimitTip: TextView
    private lateinit var itemTitle: TextView
    private lateinit var subTitle: TextView
    private lateinit var listView: ListView
    private lateinit var submitButton: MaterialButton
    private lateinit var backButton: ImageView
    private lateinit var inputView: EditText
    private lateinit var repository: AnswerRepository
    private lateinit var dialog: CenterLayoutDialog
    private var dismissed = false
    private fun createQuestions(): List<Questionnaire> {
        return ListUtils2.toList(
            Questionnaire(1, activity.resources.getString(R.string.charge_questionnaire_1)),
            Questionnaire(2, activity.resources.getString(R.string.charge_questionnaire_2)),
            Questionnaire(3, activity.resources.getString(R.string.charge_questionnaire_3)),
            Questionnaire(4, activity.resources.getString(R.string.charge_questionnaire_4))
        )
    }

    class QuestionnaireAdapter(var context: Activity) : BaseAdapter() {
        private var questions: List<Questionnaire>? = null
        override fun getCount(): Int {
            return questions?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return questions?.get(position)
        }

        override fun getItemId(position: Int): Long {
            // Every row reports the same id; rows are only told apart by position.
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = View.inflate(
                    context,
                    R.layout.popup_charge_questionnaire_listitem,
                    null
                )
            }

            val view = convertView?.findViewById<TextView>(R.id.question_txt_id)
            view?.text = questions?.get(position)?.title
            return convertView
        }


        fun setQuestions(listdata: List<Questionnaire>): QuestionnaireAdapter {
            questions = listdata
            return this
        }

    }

    fun show() {
        dialog = CenterLayoutDialog(activity, R.style.DialogYesDimEnabled)
        val dialogLayout =
            View.inflate(activity, R.layout.popup_charge_questionnaire, null) as ViewGroup
        dialog.setContentView(dialogLayout)
        listView = dialogLayout.findViewById<ListView>(R.id.question_list_id)
        val questions = createQuestions()
        listView.adapter = QuestionnaireAdapter(activity).setQuestions(questions)
        listView.setOnItemClickListener { adapterView, view, i, l ->
            val item = questions[i]
            showItem(item)
        }

        backButton = dialogLayout.findViewById(R.id.back_id)

        backButton.setOnClickListener(View.OnClickListener {
            showList()
        })

        val closeButton = dialogLayout.findViewById<ImageView>(R.id.close_id)
        closeButton.setOnClickListener(View.OnClickListener {
            close()
        })

        inputView = dialogLayout.findViewById<EditText>(R.id.feed_back_input_id)

        textLimitTip = dialogLayout.findViewById(R.id.text_limit_tip_id)

        itemTitle = dialogLayout.findViewById<TextView>(R.id.question_item_title_id)
        subTitle = dialogLayout.findViewById<TextView>(R.id.sub_title_id)

        submitButton = dialogLayout.findViewById<MaterialButton>(R.id.submit_btn_id)
        submitButton.setOnClickListener(View.OnClickListener {
            val size = selectedItem?.content?.length ?: 0
            // Length is counted in chars of the stored text. Over the limit, the dialog stays open
            // and nothing is sent.
            if (size > MAX_INPUT_LENGTH) {
                APP.showToast(activity.resources.getString(R.string.you_can_only_input_up_to_1000_words))
                return@OnClickListener
            }

            // The request is queued before close() finishes the activity; its callbacks only log.
            submitAnswer()
            close()
        })

        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length <= MAX_INPUT_LENGTH) {
                        textLimitTip.text = "${s.length}/$MAX_INPUT_LENGTH"
                    } else {
                        // Highlight the character count when the limit is exceeded
                        val text =SpannableStringBuilder("${s.length}/$MAX_INPUT_LENGTH")
                        // Only the count before the slash is colored. For example, "1005/1000"
                        // gets the span over indices 0 to 4, covering "1005".
                        text.setSpan(ForegroundColorSpan(APP.getResColor(R.color.color_error_tip)),0, s.length.toString().length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        textLimitTip.setText(text)
                    }
                }
                // Runs even when s is null, in which case the stored content becomes the string
                // "null".
                selectedItem?.content = s.toString()
            }

        })

        // Touches outside the dialog do not close it; only the close button, submit or a dismissal
        // end it.
        dialog.setCanceledOnTouchOutside(false)

        dialog.setGravity2(Gravity.BOTTOM)
        dialog.show()
        repository = AnswerRepository()
        // Sent every time the dialog is shown, using the shared questionnaireId. Both outcomes are
        // ignored.
        repository.reportPopupClosed(questionnaireId.toString())
            .enqueue(object : Callback<Result<Successful>> {
                override fun onResponse(
                    call: Call<Result<Successful>>,
                    response: Response<Result<Successful>>
                ) {

                }

                override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {

                }

            })
        // Set after show(); any dismissal goes through close(), which finishes the activity.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            close()
        })

        BEvent.firebaseEvent("pop_up_click", "pop_up_show", questionnaireId.toString())
    }

    private fun showItem(item: Questionnaire) {
        backButton.visibility = View.VISIBLE

        itemTitle.visibility = View.VISIBLE
        itemTitle.text = item.title

        inputView.visibility = View.VISIBLE
        // setText fires afterTextChanged while selectedItem still holds the previously opened
        // question, so that question's content is overwritten with the text set here. Reopening
        // the same question keeps its typed text; any other question starts empty.
        inputView.setText(if (item == selectedItem) item.content else "")
        // Puts the cursor after any restored text.
        inputView.setSelection(inputView.text.length)

        submitButton.visibility = View.VISIBLE

        textLimitTip.visibility = View.VISIBLE

        inputView.requestFocus()
        showKeyboard(inputView)

        // Assigned only after setText so the watcher has already run; from here on, typing is
        // stored into this item.
        selectedItem = item

        listView.visibility = View.GONE

        subTitle.visibility = View.GONE
    }

    private fun hideKeyboard(view: View?) {
        // Stays a no-op until showKeyboard has run once, since the manager is only fetched there.
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager?.showSoftInput(view, 0)
    }

    private fun submitAnswer() {
        // With no question opened, no request is made but the click event below is still logged. A
        // null content is sent as an empty string.
        val item =  selectedItem?.let {
            repository.submitAnswer(it.id, it.content ?: "")
        }

        item?.enqueue(object : Callback<Result<SuccessfulInt>> {
            override fun onResponse(
                call: Call<Result<SuccessfulInt>>,
                response: Response<Result<SuccessfulInt>>
            ) {
                LOG.logError(response.toString())
            }

            override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                LOG.logError(t.localizedMessage)
            }

        })

        BEvent.firebaseEvent("pop_up_click", "pop_up_click", questionnaireId.toString())
    }

    private fun close() {
        // dialog.dismiss() below fires the dismiss listener, which calls close() again; this flag
        // keeps the activity finish and the end event to a single run.
        if (dismissed) {
            return
        }
        dismissed = true
        showList()
        dialog.dismiss()

        // The activity is finished together with the dialog, whether it closes through the close
        // button, submit or dismissal.
        if (!activity.isFinishing) {
            activity.finish()
        }

        BEvent.firebaseEvent("pop_up_click", "pop_up_end", questionnaireId.toString())
    }

    companion object {
        const val MAX_INPUT_LENGTH = 1000

        var answered = false
        var questionnaireId = 0

        /** Set once the server sent a questionnaire popup (template 12), so the top-up page may show it. */
        var questionnaireAvailable = false
    }
}
