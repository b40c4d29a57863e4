package recipes

import app.database.coroutines.DatabaseViewModel

/**
 * The recipe editor's sheet reads the recipe-creation state ([DatabaseViewModel.uiState], a
 * CreateRecipeUiState) that the database tab's view model holds.
 * Guess: the create-recipe screen shares the database tab's view model rather than a separate one.
 */
typealias CreateRecipeViewModel = DatabaseViewModel
