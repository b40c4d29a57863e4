/*
 * A suspending callback that, when invoked, passes newValue to
 * healthConnectSettingManager.setNutrition and ignores the scope.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope

class StartLambda(
    val viewModel: HealthConnectViewModel,
    val newValue : Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.healthConnectSettingManager.setNutrition(newValue)
    }
}
