package app.navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Navigates to [resId] (an action or a destination) only when the current destination can reach
 * it; a second tap that arrives after the screen already left, or an id this graph doesn't know,
 * is ignored instead of throwing.
 */
fun NavController.navigateSafely(resId: Int, args: Bundle?, navOptions: NavOptions? = null) {
    val current = currentDestination ?: graph
    val reachable = current.getAction(resId) != null || graph.findNode(resId) != null
    if (!reachable) {
        Log.w("navigateSafely", "No action or destination $resId from ${current.displayName}")
        return
    }
    try {
        navigate(resId, args, navOptions)
    } catch (e: IllegalArgumentException) {
        Log.w("navigateSafely", "Navigation to $resId failed", e)
    }
}

/** [navigateSafely] with [navOptions] and no arguments (the paywall's entry screens). */
fun NavController.navigateSafe(resId: Int, navOptions: NavOptions?) = navigateSafely(resId, null, navOptions)

/** [navigateSafely] under the name the paywall's screens call it. */
fun NavController.safeNavigate(resId: Int, args: Bundle?) = navigateSafely(resId, args)

/** [navigateSafely] to the action of [directions] with its arguments. */
fun NavController.safeNavigate(directions: NavDirections) = navigateSafely(directions.actionId, directions.arguments)

/**
 * Takes [resId] with [args] only while [currentDestinationId] is still the current destination,
 * so a tap that arrives after the screen already left does nothing.
 */
fun Fragment.safeNavigate(currentDestinationId: Int, resId: Int, args: Bundle?) {
    val navController = findNavController()
    if (navController.currentDestination?.id == currentDestinationId) {
        navController.navigateSafely(resId, args)
    }
}
