/*
 * Builds a confirm dialog from app_dialog_base. It shows either a cancel/ok pair (tv_cancel,
 * tv_ok) or a single btn_ok, chosen by setSingleButton. A click dismisses the dialog and is then
 * passed to the nullable listener properties, which are read at click time, so they can be set
 * after construction. Every setter returns the dialog for chaining, and the ok setters change both
 * ok views so they work in either mode.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import image.BaseDialog
import kotlinx.android.synthetic.main.app_dialog_base.*

class CommonDialog(val activity: Activity) : BaseDialog(activity) {

  init {
    setCanceledOnTouchOutside(true)
    setContentView(R.layout.app_dialog_base)
    // click cancel
    val onCancelClicked = View.OnClickListener {
      dismiss()
      cancelListener?.onCancel(this)
    }
    tv_cancel.setOnClickListener(onCancelClicked)
    iv_close.setOnClickListener(onCancelClicked)

    // click ok
    val onOkClicked = View.OnClickListener { view ->
      dismiss()
      clickListener?.onClick(view)
    }
    tv_ok.setOnClickListener(onOkClicked)
    btn_ok.setOnClickListener(onOkClicked)

    // Forwards to the dismissListener property; calling setOnDismissListener again would replace
    // this forwarding.
    setOnDismissListener { dismissListener?.onDismiss(this) }
  }

  fun getDescView(): TextView {
        return tv_desc
    }

  override fun setTitle(title: CharSequence?) {
    super.setTitle(title)
    tv_title.text = title
  }

  override fun setTitle(titleId: Int) {
    super.setTitle(titleId)
    tv_title.setText(titleId)
  }

  fun setOkBackgroundColor(@ColorInt color: Int): CommonDialog {
    tv_ok?.setBackgroundColor(color)
    btn_ok?.backgroundTintList = ColorStateList.valueOf(color)
    return this
  }

  fun setOkTextColor(@ColorInt color: Int): CommonDialog {
    tv_ok?.setTextColor(color)
    btn_ok?.setTextColor(color)
    return this
  }

  fun setOkText(text: CharSequence): CommonDialog {
    tv_ok?.text = text
    btn_ok?.text = text
    return this
  }

  fun setSingleButton(isSingle: Boolean): CommonDialog {
    if (isSingle) {
      findViewById<View>(R.id.v_ver)?.visibility = View.GONE
      tv_cancel.visibility = View.GONE
      tv_ok.visibility = View.GONE
      btn_ok.visibility = View.VISIBLE
    } else {
      findViewById<View>(R.id.v_ver)?.visibility = View.VISIBLE
      tv_cancel.visibility = View.VISIBLE
      tv_ok.visibility = View.VISIBLE
      btn_ok.visibility = View.GONE
    // Switching back to two buttons resets tv_ok's text and colour, so call setOkText and
    // setOkTextColor after this.
    tv_ok.text = APP.getString(R.string.label_ok)
    tv_ok.setTextColor(APP.getColor(R.color.color_ff5050))
    }
    return this
  }

    fun setOkEnabled(enabled: Boolean): CommonDialog {
      tv_ok?.isEnabled = enabled
        btn_ok?.isEnabled = enabled
        return this
    }


    var clickListener: View.OnClickListener? = null
    fun withClickListener(listener: View.OnClickListener?): CommonDialog {
        this.clickListener = listener
        return this
    }

    var cancelListener: DialogInterface.OnCancelListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    // Changes only the text view, unlike setTitle, which also passes the title to the base dialog.
    fun setTitleText(title: String): CommonDialog {
      tv_title.text = title
        return this
    }

    fun limitDescLines(maxLines: Int): CommonDialog {
      tv_desc.viewTreeObserver
          .addOnGlobalLayoutListener {
            // The argument is compared with the pixel height and divided by lineHeight, so it acts
            // as a pixel limit: 300 with a 50 px line height caps the text at 6 lines. The
            // inequality check stops the same value being set again on every layout pass.
            if (tv_desc.height > maxLines && tv_desc.lineHeight > 0 &&
                tv_desc.maxLines != maxLines / tv_desc.lineHeight) {
              tv_desc.maxLines = maxLines / tv_desc.lineHeight
            }
          }
        return this
    }

    fun setDescText(desc: CharSequence): CommonDialog {
      tv_desc.text = desc
        return this
    }
}
