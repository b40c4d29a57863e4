package app.recipeimport

import javax.inject.Inject

/**
 * The recipe-image scanner that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class RecipeImageScanner @Inject constructor()
