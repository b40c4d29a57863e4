/*
 * A suspending callback that calls viewModel.pendingFlow.k with null and true when invoked and
 * ignores the scope.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope
import app.exercise.search.flowletters.k

class SetTrueLambda(
    val viewModel: HealthConnectViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingFlow.k(null,true)
    }

}
