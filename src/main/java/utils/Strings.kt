package utils

import java.util.Locale

/** Text helpers ScreenLambda's weight import screen calls by name. */
object Strings {
    /** [text] with its first letter in title case ("weights" gives "Weights"); the rest is kept. */
    fun capitalized(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
