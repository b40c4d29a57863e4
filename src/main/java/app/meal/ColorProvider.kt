package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * The meal types of a day. [id] is the meal type code that meals store (`MealType.id`); the
 * constants name the codes. [labelResId] and [labelResIdV2] are the meal's name in the first and
 * second meal naming (`MEAL_VERSION` 0 and 1).
 */
class ColorProvider private constructor(val id: Int, val labelResId: Int, val labelResIdV2: Int) {

    companion object {
        const val BREAKFAST = 0
        const val MID_MORNING = 1
        const val LUNCH = 2
        const val MID_AFTERNOON = 3
        const val DINNER = 4

        /** Every meal type, in the order of the day. */
        @JvmField
        val entries: List<ColorProvider> = listOf(
            ColorProvider(BREAKFAST, R.string.desayuno, R.string.desayuno),
            ColorProvider(MID_MORNING, R.string.meal_type_mid_morning, R.string.meal_type_mid_morning),
            ColorProvider(LUNCH, R.string.meal_type_lunch, R.string.meal_type_lunch),
            ColorProvider(MID_AFTERNOON, R.string.meal_type_mid_afternoon, R.string.meal_type_mid_afternoon),
            ColorProvider(DINNER, R.string.meal_type_dinner, R.string.meal_type_dinner),
        )

        /** The recipe service's meal tags (`Meal.fetchMealTagToRecipeService`), in the order of [entries]. */
        private val sourceMealTags = listOf("breakfast", "midmorning", "lunch", "midAfternoon", "dinner")

        /** The meal type of a recipe's `sourceMeal` tag; an unknown tag throws. */
        @JvmStatic
        fun fromSourceMeal(sourceMeal: String): ColorProvider {
            val index = sourceMealTags.indexOf(sourceMeal)
            require(index >= 0) { "Unknown meal tag: $sourceMeal" }
            return entries[index]
        }
    }
}
