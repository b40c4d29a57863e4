package app.network

import javax.inject.Inject

/**
 * The connectivity monitor that the graph hands to the menu view model, which calls none of its
 * members.
 */
class ConnectivityMonitor @Inject constructor()
