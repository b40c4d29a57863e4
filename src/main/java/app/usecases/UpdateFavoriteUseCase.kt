package app.usecases

import javax.inject.Inject

/**
 * The update-favorite use case that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class UpdateFavoriteUseCase @Inject constructor()
