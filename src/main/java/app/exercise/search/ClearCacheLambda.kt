/*
 * A suspending callback that, when invoked, passes newValue to
 * healthConnectSettingManager.setExerciseAddGoal and ignores the scope argument.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope

class ClearCacheLambda(
    val viewModel: HealthConnectViewModel,
    val newValue : Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.healthConnectSettingManager.setExerciseAddGoal(newValue)
    }
}
