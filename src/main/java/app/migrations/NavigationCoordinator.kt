package app.migrations

import javax.inject.Inject

/**
 * The navigation coordinator that the graph hands to the menu view model, which calls none of its
 * members.
 */
class NavigationCoordinator @Inject constructor()
