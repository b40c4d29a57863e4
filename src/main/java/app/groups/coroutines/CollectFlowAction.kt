/*
 * Turns the back stack's current entry into a snapshot flow and hands each new value to
 * BackStackCollector, suspending until collection ends.
 */
package app.groups.coroutines

import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.current

class CollectFlowAction(
    private val backStack: NavBackStack<NavKey>
) {
    suspend operator fun invoke() {
        snapshotFlow { backStack.current }.collect(BackStackCollector)
    }
}
