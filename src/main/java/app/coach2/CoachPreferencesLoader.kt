/*
 * Applies the tone from the arguments state holder while keeping the currently selected intensity
 * unchanged in the coach settings.
 */
package app.coach2

class CoachPreferencesLoader(
    private val viewModel: CoachChatViewModel,
    private val stateHolder: CoachArgumentsStateHolder
) {
    suspend fun loadPreferences() {
        val selectedTone = stateHolder.selectedTone
        val intensity = viewModel.coachSettingsState.value.selectedIntensity
        viewModel.updateCoachSettings(selectedTone, intensity)
    }
}
