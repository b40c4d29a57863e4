/*
 * Pairs a string key with a nutrient entry that may be null.
 */
package app.meal.ui

data class NutrientListItem(
    val key: String,
    val nutrient: NutrientItemUi?
)
