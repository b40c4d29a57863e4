/*
 * Emits the exercise-level event on the goal view model's event stream.
 */
package app.onboarding

class EmitStartEventLambda(private val viewModel: GoalViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(ExerciseLevelEvent)
    }
}
