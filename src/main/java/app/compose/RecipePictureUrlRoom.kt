package app.compose

import java.util.Date

/**
 * Guess: a recipe's picture address as the plan list stores it once fetched (PlanMealItemViewHolder):
 * the recipe id, the picture's url and when it was stored.
 */
data class RecipePictureUrlRoom(
    val recipeId: String,
    val pictureUrl: String,
    val savedAt: Date? = null
)
