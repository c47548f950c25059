/*
 * Each value is built from a two-letter language code with no country or variant.
 */
package app.util

import java.util.Locale

/**
 * Locales that java.util.Locale has no constant for, used by LocaleRegistry.supportedLocales.
 */
object LocaleConstants {
    val BULGARIAN: Locale = Locale("bg")
    val POLISH: Locale = Locale("pl")
    val PORTUGUESE: Locale = Locale("pt")
    val SPANISH: Locale = Locale("es")
    val RUSSIAN: Locale = Locale("ru")
    val UKRAINIAN: Locale = Locale("uk")
}
