package app.usecases

import javax.inject.Inject

/**
 * The add-recipe use case that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class AddRecipeUseCase @Inject constructor()
