/*
 * String extensions: an EMPTY constant on String's companion and locale-aware upper-casing of the
 * first character.
 */
package app.util

import java.util.Locale

val String.Companion.EMPTY: String
    get() = ""

/**
 * Upper-cases the first character in the given locale, e.g. "us" -> "Us".
 */
fun String.toCapitalize(locale: Locale): String {
    // A first character that isn't lower case, and an empty string, come back unchanged.
    return replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
