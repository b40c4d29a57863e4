/*
 * Reads the current user and emits a profile-state event that carries the given name with the view
 * model's weights, unit system and goal type.
 */
package app.onboarding

import app.onboarding.weight.ProfileParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class EmitNamedProfileLambda(private val viewModel: GoalViewModel, private val name: String?) {
    suspend operator fun invoke() {
        val user: User? = viewModel.repository.repository.getCurrentUser()
        // Unlike the default event, the current weight is passed unformatted and a missing target
        // weight becomes 0.0; height still falls back to 170.
        viewModel.events.emit(
            ProfileStateEvent(
                1.0, ProfileParams(name, viewModel.currentWeight, (user?.height ?: 170), viewModel.unitSystem, (viewModel.targetWeight ?: 0.0), viewModel.goalType, false, true)
            )
        )
    }
}
