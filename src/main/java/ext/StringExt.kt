package ext

import app.util.StringUtils

/** Blank, or the literal "null" (see StringUtils.isNullString). */
val String?.isNullString: Boolean
    get() = StringUtils.isNullString(this)

val String?.isNotNullLiteral: Boolean
    get() = StringUtils.isNotNullLiteral(this)

val String?.isBlankString: Boolean
    get() = StringUtils.isBlank(this)
