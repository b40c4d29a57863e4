package app.favorites

import javax.inject.Inject

/**
 * The favorites sync manager that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class FavoritesSyncManager @Inject constructor()
