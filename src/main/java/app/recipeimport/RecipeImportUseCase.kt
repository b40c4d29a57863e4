package app.recipeimport

import javax.inject.Inject

/**
 * The recipe-import use case that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class RecipeImportUseCase @Inject constructor()
