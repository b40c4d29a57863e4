package app.sync

import javax.inject.Inject

/**
 * The recipe sync manager that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class RecipeSyncManager @Inject constructor()
