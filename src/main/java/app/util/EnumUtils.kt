/*
 * Converts enum constants to ordinal strings and back; a lookup by index returns the given default
 * when the index is outside the array.
 */
package app.util

fun <T : Enum<T>> findOne(values: Array<T>, index: Int, defaultValue: T): T {
    return if (index >= 0 && index <= values.size - 1) values[index] else defaultValue
}

// Falls back to every value when no index was given.
fun <T : Enum<T>> findSet(values: Array<T>, indexes: Set<String>, defaultValue: T): Set<T> {
    // A non-numeric string makes toInt throw, and every out-of-range index collapses into the
    // single default value.
    val findings = indexes.map { findOne(values, it.toInt(), defaultValue) }.toSet()
    return if (findings.isEmpty()) values.toSet() else findings
}

fun <T : Enum<T>> ordinals(values: Array<T>): Set<String> {
    return ordinals(values.toSet())
}

fun <T : Enum<T>> ordinals(values: Set<T>): Set<String> {
    return values.map { it.ordinal.toString() }.toSet()
}
