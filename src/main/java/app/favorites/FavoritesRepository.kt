package app.favorites

import javax.inject.Inject

/**
 * The favorites repository that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class FavoritesRepository @Inject constructor()
