package chat

/**
 * A chat card's recipe state (DispatchingLambda's last case hands a present recipe to the card's
 * click callback and ignores a state without one): the recipe card's state, [recipecard.RecipeCardUiState]
 * (app.chat.items.UiState), whose recipe is nullable and which the card (g_2.b) hands to its click. Guess.
 */
typealias ChatRecipeState = recipecard.RecipeCardUiState
