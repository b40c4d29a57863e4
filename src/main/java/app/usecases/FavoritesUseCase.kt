package app.usecases

import javax.inject.Inject

/**
 * The favorites use case that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class FavoritesUseCase @Inject constructor()
