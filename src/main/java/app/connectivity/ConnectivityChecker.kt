package app.connectivity

import javax.inject.Inject

/**
 * The connectivity checker that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class ConnectivityChecker @Inject constructor()
