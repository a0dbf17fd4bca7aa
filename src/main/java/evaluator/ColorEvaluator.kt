package evaluator

import android.animation.ArgbEvaluator

/** Blends two ARGB colours by a fraction, giving the colour as an Int. */
class ColorEvaluator {
    private val argb = ArgbEvaluator()

    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int =
        argb.evaluate(fraction, startColor, endColor) as Int

    companion object {
        private val instance = ColorEvaluator()

        @JvmStatic
        fun getInstance(): ColorEvaluator = instance
    }
}
