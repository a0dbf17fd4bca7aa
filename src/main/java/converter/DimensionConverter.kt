package converter

/** A dimension in pixels, as Resources.getDimension gives it, rounded to whole pixels. */
fun Float.dimensionToInt(): Int = Math.round(this)
