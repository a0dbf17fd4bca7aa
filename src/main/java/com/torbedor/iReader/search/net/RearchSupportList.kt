/*
 * Holds a list of RearchSupport suggestions; @Keep stops code shrinking from renaming or removing
 * it.
 */
package com.torbedor.iReader.search.net

import androidx.annotation.Keep

@Keep
data class RearchSupportList(val suggestion:List<RearchSupport>) {
}
