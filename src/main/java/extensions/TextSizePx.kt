package extensions

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in pixels. */
fun TextView.setTextSizePx(px: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
}
