package app.recipe

/**
 * An ingredient edit that an ingredient sheet sends back to the recipe it was opened from:
 * [UpdateFood], [RemoveFood] or [AddFoodToRecipe], paired with the sending sheet's id.
 */
sealed class FoodEdit
