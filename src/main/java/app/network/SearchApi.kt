package app.network

import javax.inject.Inject

/**
 * The search API that the graph hands to the database tab's view model (DatabaseViewModel), which
 * calls none of its members.
 */
class SearchApi @Inject constructor()
