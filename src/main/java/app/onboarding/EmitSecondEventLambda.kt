/*
 * Emits the lifestyle event on the goal view model's event stream.
 */
package app.onboarding

class EmitSecondEventLambda(private val viewModel: GoalViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(LifestyleEvent)
    }
}
