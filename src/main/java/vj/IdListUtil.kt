package vj

object IdListUtil {
    /** The given names or ids as a list. */
    @JvmStatic
    fun of(vararg ids: String): List<String> = ids.toList()
}
