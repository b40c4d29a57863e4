/*
 * Sends SearchUiEvent.Default on the view model's side-effect channel through trySend, which never
 * suspends.
 */
package app.analytics.events

import app.ui.exercises.SearchUiEvent

public class EmitFirstEventLambda(private val viewModel: ExerciseSearchViewModel) {
    public suspend operator fun invoke() {
        viewModel.sideEffectChannel.trySend(SearchUiEvent.Default)
    }
}
