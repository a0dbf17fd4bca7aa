package kotlinx.android.synthetic.main.app_dialog_base

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.torbedor.read.R

// The views of layout app_dialog_base, looked up by id on the dialog that shows it (what the
// Kotlin Android Extensions plugin generated for this import).
val Dialog.btn_ok: MaterialButton get() = findViewById(R.id.btn_ok)
val Dialog.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_desc: TextView get() = findViewById(R.id.tv_desc)
val Dialog.tv_ok: TextView get() = findViewById(R.id.tv_ok)
val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
