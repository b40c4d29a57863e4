package app.notifications4

import android.content.Context
import java.util.Locale

/**
 * Formats food and recipe names for display to a user of [country] who reads the food database in
 * [databaseLanguage]: surrounding and repeated blanks are dropped and, when asked, the first
 * letter is capitalized.
 */
class RecipeNameFormatter(
    val context: Context,
    val country: String,
    val databaseLanguage: String
) {

    fun format(text: String, capitalizeFirst: Boolean): String {
        val cleaned = text.trim().replace(Regex("\\s+"), " ")
        return if (capitalizeFirst) cleaned.capitalize() else cleaned
    }

    /** The name as a user of [country] reads it; [country] replaces this formatter's own. */
    fun format(text: String, country: String, capitalizeFirst: Boolean): String =
        RecipeNameFormatter(context, country, databaseLanguage).format(text, capitalizeFirst)

    fun formatName(text: String, country: String, capitalizeFirst: Boolean): String =
        format(text, country, capitalizeFirst)

    /** The display name of a planner food. */
    fun tropicalize(name: String, capitalizeFirst: Boolean): String = format(name, capitalizeFirst)

    /** The shopping list's name of a food (ShoppingListGenerator's translator). */
    fun translate(name: String, capitalizeFirst: Boolean): String = format(name, capitalizeFirst)

    companion object {
        @JvmStatic
        fun formatName(name: String, formatter: RecipeNameFormatter): String = formatter.format(name, true)

        /** A formatter for the device's own country and language. */
        @JvmStatic
        fun forLanguage(context: Context): RecipeNameFormatter {
            val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
            return RecipeNameFormatter(context, locale.country, locale.language.uppercase())
        }
    }

    /**
     * Guess: the name as an ingredient row shows it ([format]), with the trailing dots of the
     * database's abbreviated names dropped when [removeDot] is set.
     */
    fun format(text: String, capitalizeFirst: Boolean = true, removeDot: Boolean): String {
        val formatted = format(text, capitalizeFirst)
        return if (removeDot) formatted.trimEnd('.').trimEnd() else formatted
    }
}
