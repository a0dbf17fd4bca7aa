/*
 * Joins method arguments into one comma-separated string, putting strings in single quotes and
 * lists in brackets.
 */
package com.ironsource.mediationsdk.testSuite.formatting

internal object TestArgFormatter {

    fun formatArg(arg: Any?): String {
        return if (arg is String) {
            "'$arg'"
        } else {
            arg.toString()
        }
    }

    /**
     * Only top-level lists get brackets; for example, listOf("a", 1, listOf("b", null)) gives
     * 'a',1,['b',null], and an empty list gives an empty string.
     */
    fun formatArgs(methodArgs: List<Any?>) =
        methodArgs.fold(StringBuilder()) { previous, nextArg ->
            previous.append(
                if (nextArg is List<*>)
                    formatList(nextArg)
                else
                    formatArg(nextArg)
            ).append(",")
        }.toString().removeSuffix(",")

    fun asList(vararg items: Any) = listOf(*items)

    fun formatList(methodArgs: List<*>) =
        methodArgs.fold(StringBuilder("[")) { previous, nextArg ->
            previous.append(formatArg(nextArg)).append(",")
        }.toString().removeSuffix(",") + "]"
}
