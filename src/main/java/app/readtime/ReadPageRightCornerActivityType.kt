/*
 * Carries an integer kind together with an untyped payload; the companion defines five consecutive
 * kind values, one through five.
 */
package app.readtime

data class ReadPageRightCornerActivityType(
    private val type: Int,
    private val data: Any?
) {
    companion object {
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = TYPE_ONE + 1
        const val TYPE_THREE: Int = TYPE_TWO + 1
        const val TYPE_FOUR: Int = TYPE_THREE + 1
        const val TYPE_FIVE: Int = TYPE_FOUR + 1
    }

    fun getPayload(): Any? = data

    fun getKind(): Int = type
}
