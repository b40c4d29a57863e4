package app.meal

import app.helpers.AppHelper

/**
 * The app's language codes ("ES", "EN") as the launch check matches them against a user's country
 * and languages.
 */
object LanguageCatalog {
    /** The user languages that get the Spanish-speaking defaults (country "ES"). */
    val spanishLanguages: Set<String> = setOf("ES")

    /** The food-database language of [country]'s users: "ES" for Spanish-speaking countries, else "EN". */
    fun languageForCountry(country: String): String = AppHelper.getLanguageForCountry(country)
}
