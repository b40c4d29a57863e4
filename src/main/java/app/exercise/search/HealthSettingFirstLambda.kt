/*
 * Stores the sleep setting through the view model's Health Connect settings manager; the scope
 * argument is not used.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope

class HealthSettingFirstLambda(
    private val viewModel: HealthConnectViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.healthConnectSettingManger.setSleep(enabled)
    }
}
