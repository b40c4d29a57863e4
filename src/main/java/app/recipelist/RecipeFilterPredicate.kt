package app.recipelist

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Orders the recipes of [app.compose.PlanRecipeAdapter] for one sort option. The recipes screen
 * uses ids 0-16 and the catalog ids 17-29 for the same orders (see [compareRecipes]); the catalog's
 * last four orders are [RecipeSortComparator]. Items must be [Recipe]s.
 */
class RecipeFilterPredicate(private val id: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int =
        compareRecipes(id % RECIPE_ORDERS, first as Recipe, second as Recipe)
}

/** How many orders the adapter's sort options map to. */
internal const val RECIPE_ORDERS = 17

/**
 * Compares two recipes by the order numbered [order]: calories, carbs and protein of the selected
 * portions, as the list shows them (0, 2, 4 higher first; 1, 3, 5 lower first), registration date
 * (6, 7 oldest first; 15, 16 newest first), name (8 A-Z, 9 Z-A), preparation time (10 shortest,
 * 11 longest first) and likes (12, 14 most, 13 fewest first; missing likes count as 0).
 */
internal fun compareRecipes(order: Int, first: Recipe, second: Recipe): Int = when (order) {
    0 -> second.fetchNutritionLabelCalculated().calories.compareTo(first.fetchNutritionLabelCalculated().calories)
    1 -> first.fetchNutritionLabelCalculated().calories.compareTo(second.fetchNutritionLabelCalculated().calories)
    2 -> second.fetchNutritionLabelCalculated().carbs.compareTo(first.fetchNutritionLabelCalculated().carbs)
    3 -> first.fetchNutritionLabelCalculated().carbs.compareTo(second.fetchNutritionLabelCalculated().carbs)
    4 -> second.fetchNutritionLabelCalculated().proteins.compareTo(first.fetchNutritionLabelCalculated().proteins)
    5 -> first.fetchNutritionLabelCalculated().proteins.compareTo(second.fetchNutritionLabelCalculated().proteins)
    6, 7 -> first.registrationDate.compareTo(second.registrationDate)
    8 -> first.name.compareTo(second.name, ignoreCase = true)
    9 -> second.name.compareTo(first.name, ignoreCase = true)
    10 -> first.preparationTime.compareTo(second.preparationTime)
    11 -> second.preparationTime.compareTo(first.preparationTime)
    12, 14 -> (second.likes ?: 0).compareTo(first.likes ?: 0)
    13 -> (first.likes ?: 0).compareTo(second.likes ?: 0)
    else -> second.registrationDate.compareTo(first.registrationDate)
}
