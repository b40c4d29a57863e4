package app.exercise.search

/**
 * Writes the sleep toggle through the settings manager when invoked.
 */
class HealthSettingFirstLambda(
    private val viewModel: HealthConnectViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.healthConnectSettingManger.setSleep(enabled)
    }
}
