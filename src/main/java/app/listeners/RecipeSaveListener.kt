package app.listeners

/**
 * Told about a recipe that DatabaseViewModel.saveRecipe saves. Guess: no caller reads a member of
 * it yet, so it declares none.
 */
interface RecipeSaveListener
