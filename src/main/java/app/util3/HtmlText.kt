package app.util3

import android.text.Spanned

/** The text read as HTML (see HtmlCompat.fromHtml). */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this)
