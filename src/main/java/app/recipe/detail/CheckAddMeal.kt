package app.recipe.detail

import java.util.Date

/**
 * Guess: the request to check whether items may be added to a meal: the items to check, the day
 * they are added to, and whether the add comes from the pager.
 */
data class CheckAddMeal(
    val listRegularItemMealToCheck: List<Any?> = emptyList(),
    val mealToAddDate: Date? = null,
    val fromPager: Boolean = false
)
