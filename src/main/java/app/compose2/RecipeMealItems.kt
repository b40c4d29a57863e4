package app.compose2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The items a meal suggestion adds to a meal (BuildMealSuggestionsCoroutine): the ingredients
 * alone for a bookmark saved as "justIngredients", else the recipe itself.
 */
fun Recipe.toMealItems(): List<MealItem> =
    if (savedType == "justIngredients") foods.toList() else listOf(this)
