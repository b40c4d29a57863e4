package app.ui.lambdas

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * A navigation item as BooleanCheckFunction0 reads it: the item's [route] and the state of the
 * back stack's current entry, so the item can tell whether it is the selected one.
 */
class RouteItem(
    val route: String?,
    val currentEntryState: State<NavBackStackEntry?>,
)
