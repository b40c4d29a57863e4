package app.navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController

/**
 * Navigates to [resId] (an action or a destination) only when the current destination can reach
 * it; a second tap that arrives after the screen already left, or an id this graph doesn't know,
 * is ignored instead of throwing.
 */
fun NavController.navigateSafely(resId: Int, args: Bundle?) {
    val current = currentDestination ?: graph
    val reachable = current.getAction(resId) != null || graph.findNode(resId) != null
    if (!reachable) {
        Log.w("navigateSafely", "No action or destination $resId from ${current.displayName}")
        return
    }
    try {
        navigate(resId, args)
    } catch (e: IllegalArgumentException) {
        Log.w("navigateSafely", "Navigation to $resId failed", e)
    }
}
