package app.exercise.search

/**
 * Writes the water toggle through the settings manager when invoked.
 */
class HealthSettingThirdLambda(
    private val viewModel: HealthConnectViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.healthConnectSettingManger.setWater(enabled)
    }
}
