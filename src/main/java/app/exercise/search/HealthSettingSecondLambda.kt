/*
 * Stores the steps setting through the settings manager; setHealthConnectEnabled launches it on
 * IO.
 */
package app.exercise.search

class HealthSettingSecondLambda(
    private val viewModel: HealthConnectViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.healthConnectSettingManger.setSteps(enabled)
    }
}
