/*
 * Turns source.popTop() into a snapshot flow and passes each new value to BackAction until
 * cancelled.
 */
package app.feed

import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.popTop

class FlowCollectLambda(
    private val source: NavBackStack<NavKey>,
) {
    suspend fun invoke() {
        snapshotFlow {
            source.popTop()
        }.collect(BackAction)
    }
}
