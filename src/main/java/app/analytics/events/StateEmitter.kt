/*
 * Offers a Refresh side effect to the view model's side-effect channel without waiting.
 */
package app.analytics.events

import app.ui.exercises.ExerciseSideEffect

class StateEmitter(private val viewModel: ExerciseSearchViewModel) {

    suspend operator fun invoke() {
        viewModel.sideEffectChannel.trySend(ExerciseSideEffect.Refresh)
    }
}
