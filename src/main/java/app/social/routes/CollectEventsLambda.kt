/*
 * Wraps BackStackAction over the back stack in snapshotFlow, which re-evaluates it on read-state
 * changes and sends distinct results to BackStackCollector.
 */
package app.social.routes

import app.functions.BackStackAction
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.compose.runtime.snapshotFlow

class CollectEventsLambda(
    private val eventQueue: NavBackStack<NavKey>
) {
    suspend operator fun invoke() {
        snapshotFlow(BackStackAction(eventQueue, 12)).collect(BackStackCollector)
    }
}
