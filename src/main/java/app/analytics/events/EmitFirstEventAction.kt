/*
 * Puts the loading event onto the view model's side-effect channel each time run is called.
 */
package app.analytics.events

import app.ui.exercises.ShowLoadingEvent

class EmitFirstEventAction(
    private val viewModel: ExerciseSearchViewModel
) {
    suspend fun run() {
        viewModel.sideEffectChannel.send(
            ShowLoadingEvent
        )
    }
}
