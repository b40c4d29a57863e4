/*
 * Calls setFat(true) on the view model's Health Connect setting manager.
 */
package app.progress.chart

class PreferenceLoadAwait(
    private val viewModel: ProgressTrackerViewModel
) {
    suspend fun run() {
        viewModel.healthConnectSettingManager.setFat(true)
    }
}
