package util

/** Small list helpers. */
object ListUtils {

    /** A list of the given items, in order. */
    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()

    /** The index of the last step of [list] (-1 when it is empty): where the progress rests when no step is pending. */
    @JvmStatic
    fun resolveStepIndex(list: List<*>): Int = list.lastIndex
}
