@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.maps

import kotlin.internal.InlineOnly

/**
 * Removes the entry for the specified [key] only if it is mapped to the specified [value].
 * @return `true` if the entry has been removed, `false` otherwise.
 */
@InlineOnly
@SinceKotlin("1.2")
public inline fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean {
    // The cast is needed because out-projected types cannot take key and value arguments.
    return (this as MutableMap<K, V>).remove(key, value)
}

/**
 * Returns the value for the given [key] if the key is present in the map, otherwise returns [defaultValue].
 */
@InlineOnly
@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V?>.getOrDefaultValue(key: K, defaultValue: V): V {
    // A key that is present but mapped to null returns null, not defaultValue.
    return (this as java.util.Map<K, V?>).getOrDefault(key, defaultValue) as V
}
