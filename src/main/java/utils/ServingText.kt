package utils

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving

/** Whether this text is a plain fraction such as "1/2" or "3/4" (what toFractionString gives for the common halves, thirds, quarters and fifths). */
fun String.isFraction(): Boolean = Regex("""^\d+/\d+$""").matches(trim())

/**
 * Splits this serving's name at its first space into the quantity text, the quantity when that
 * text is a number, and the rest of the name: "2 cups rice" gives ("2", 2.0, "cups rice"), "slice"
 * gives ("slice", null, null).
 */
fun Serving.splitServingName(): Triple<String, Double?, String?> {
    val parts = name.trim().split(" ", limit = 2)
    val quantity = parts[0].replace(',', '.').toDoubleOrNull()
    return Triple(parts[0], quantity, parts.getOrNull(1)?.trim()?.ifEmpty { null })
}

/** A copy of this serving that shares nothing with it. */
fun Serving.deepClone(): Serving = copy()
