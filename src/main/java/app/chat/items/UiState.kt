package app.chat.items

/**
 * The recipe card's state under the name UiStateRenderer imports it by: the renderer hands it to
 * g_2.c and g_2.d, which take a [recipecard.RecipeCardUiState].
 */
typealias UiState = recipecard.RecipeCardUiState
