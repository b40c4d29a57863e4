/*
 * A suspending callback that hands the nullable value to viewModel.flagFlow.j when invoked and
 * ignores the scope.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope
import app.exercise.search.flowletters.j

class SetFlagLambda(
    val viewModel: HealthConnectViewModel,
    val value : Boolean?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flagFlow.j(value)
    }
}
