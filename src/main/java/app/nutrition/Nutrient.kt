package app.nutrition

/**
 * A nutrient as the dashboard's nutrient cards name it: [key] is the nutrient key of the card rows
 * (NutrientDisplayInfo.key, the keys createNutrientRow answers, such as "Sugar").
 * Guess: the base nutrients' keys are written in the same style as the rows' keys.
 */
enum class Nutrient(val key: String) {
    CALORIES("Calories"),
    PROTEIN("Protein"),
    CARBS("Carbs"),
    FAT("Fat"),
    SUGAR("Sugar"),
}

/**
 * Groups of [Nutrient]s that the dashboard's nutrient cards (NutrientItem) read: a card whose key
 * is a base nutrient, or sugar, shows its value against a goal.
 */
object NutrientGroups {
    /** Guess: the energy and the three macronutrients. */
    val baseNutrients: List<Nutrient> = listOf(Nutrient.CALORIES, Nutrient.PROTEIN, Nutrient.CARBS, Nutrient.FAT)
}
