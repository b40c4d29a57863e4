/*
 * Emits a summary event with the view model's current pace and goal type.
 */
package app.onboarding

class EmitSummaryLambda(private val viewModel: GoalViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(SummaryEvent(viewModel.pace, viewModel.goalType))
    }
}
