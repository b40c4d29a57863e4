package app.exercise.search

/**
 * Writes the weight toggle through the settings manager when invoke.
 */
class HealthSettingFourthLambda(
    private val viewModel: HealthConnectViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.healthConnectSettingManger.setWeight(enabled)
    }
}
