package app.text2

/** Dp to screen pixels for callers that reach it through an object. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dipToPixel(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dipToPixel(dp)

    @JvmStatic
    fun dipToPixel(dp: Int): Int = app.text2.dipToPixel(dp)
}
