/*
 * Extension helpers read or replace one compound drawable of a TextView while keeping the other
 * three. The relative getters index compoundDrawablesRelative as start, top, end, bottom. Each
 * relative setter reads the current three drawables and writes all four at once through
 * setCompoundDrawablesRelativeWithIntrinsicBounds. The deprecated left and right properties read
 * the absolute compoundDrawables array but take top and bottom from the relative array.
 */
package app.text2

import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.setRelativeDrawableTop(drawable: Drawable?) {
    this.setRelativeDrawables(
        getRelativeDrawableStart(),
        drawable,
        getRelativeDrawableEnd(),
        getRelativeDrawableBottom()
    )
}

fun TextView.getRelativeDrawableEnd(): Drawable? {
    return this.relativeDrawables[2]
}

fun TextView.getRelativeDrawableStart(): Drawable? {
    return this.relativeDrawables[0]
}

fun TextView.getRelativeDrawableTop(): Drawable? {
    return this.relativeDrawables[1]
}

@Deprecated("Consider replace with drawableStart to better support right-to-left Layout",
    ReplaceWith("drawableStart"))
var TextView.drawableLeft: Drawable?
    get() = this.compoundDrawables[0]
    set(drawable) {
        // Keeps the current right drawable through the drawableRight getter, so only the left slot
        // changes.
        this.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            getRelativeDrawableTop(),
            drawableRight,
            getRelativeDrawableBottom()
        )
    }

private val TextView.relativeDrawables: Array<out Drawable?>
    get() = this.compoundDrawablesRelative

@Deprecated("Consider replace with drawableEnd to better support right-to-left Layout",
    ReplaceWith("drawableEnd"))
var TextView.drawableRight: Drawable?
    get() = this.compoundDrawables[2]
    set(drawable) {
        // Reads the current left drawable through the drawableLeft getter, so only the right slot
        // is replaced.
        this.setCompoundDrawablesWithIntrinsicBounds(
            drawableLeft,
            getRelativeDrawableTop(),
            drawable,
            getRelativeDrawableBottom()
        )
    }

fun TextView.setRelativeDrawableStart(drawable: Drawable?) {
    this.setRelativeDrawables(
        drawable,
        getRelativeDrawableTop(),
        getRelativeDrawableEnd(),
        getRelativeDrawableBottom()
    )
}

fun TextView.setRelativeDrawableEnd(drawable: Drawable?) {
    this.setRelativeDrawables(
        getRelativeDrawableStart(),
        getRelativeDrawableTop(),
        drawable,
        getRelativeDrawableBottom()
    )
}

fun TextView.getRelativeDrawableBottom(): Drawable? {
    return this.relativeDrawables[3]
}

fun TextView.setRelativeDrawableBottom(drawable: Drawable?) {
    this.setRelativeDrawables(
        getRelativeDrawableStart(),
        getRelativeDrawableTop(),
        getRelativeDrawableEnd(),
        drawable
    )
}

/**
 * Passing null for a slot leaves that side without a drawable.
 */
private fun TextView.setRelativeDrawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {
    // With intrinsic bounds, each drawable is sized to its own intrinsic width and height, so
    // callers need not set bounds first.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}
