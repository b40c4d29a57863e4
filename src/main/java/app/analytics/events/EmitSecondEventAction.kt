/*
 * Puts the error event onto the view model's side-effect channel each time run is called.
 */
package app.analytics.events

import app.ui.exercises.ShowErrorEvent

class EmitSecondEventAction(
    private val viewModel: ExerciseSearchViewModel
) {
    suspend fun run() {
        viewModel.sideEffectChannel.send(
            ShowErrorEvent
        )
    }
}
