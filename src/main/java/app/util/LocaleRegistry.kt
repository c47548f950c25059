/*
 * Builds locale data once, on first use of the object, from the runtime's locales filtered to ISO
 * country codes.
 */
package app.util

import android.annotation.SuppressLint
import java.util.Locale
import java.util.SortedMap

object LocaleRegistry {
    @SuppressLint("ConstantLocale")
    val defaultLocale: Locale = Locale.getDefault()

    val countryCodes: Set<String> = Locale.getISOCountries().toSet()

    val availableLocales: List<Locale> = Locale.getAvailableLocales().filter { it.country in countryCodes }

    @SuppressLint("ConstantLocale")
    val countriesLocales: SortedMap<String, Locale> = availableLocales.associateBy({ it.country.toCapitalize(Locale.getDefault()) }, { it }).toSortedMap()

    /**
     * The set drops equal entries, so defaultLocale is added only when it matches none of the
     * listed locales.
     */
    val supportedLocales: List<Locale> = setOf(
        LocaleConstants.BULGARIAN,
        Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
        Locale.ENGLISH,
        Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN, Locale.JAPANESE,
        LocaleConstants.POLISH, LocaleConstants.PORTUGUESE, LocaleConstants.SPANISH,
        LocaleConstants.RUSSIAN, LocaleConstants.UKRAINIAN,
        defaultLocale
    ).toList()
}
