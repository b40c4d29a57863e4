/*
 * Reads the current user and emits an initial, uncompleted profile-state event built from the goal
 * view model's weights, unit system and goal type.
 */
package app.onboarding

import app.onboarding.weight.ProfileParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class EmitDefaultProfileLambda(private val viewModel: GoalViewModel) {
    suspend operator fun invoke() {
        val user: User? = viewModel.repository.repository.getCurrentUser()
        // Height falls back to 170 when there is no user or no stored height, and a missing target
        // weight falls back to the current weight.
        viewModel.events.emit(
            ProfileStateEvent(0.0, ProfileParams(viewModel.formatWeight(viewModel.currentWeight, viewModel.unitSystem), height = (user?.height ?: 170), unitSystem = viewModel.unitSystem, targetWeight = (viewModel.targetWeight ?: viewModel.currentWeight), goalType = viewModel.goalType, isInitial = true, isCompleted = false))
        )
    }
}
