/*
 * Suspending callable that hands the captured user to the view model's plan updater for a plan
 * update.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UpdateUserPlanLambda(
    private val viewModel: PlanViewModel,
    private val user: User
) {
    suspend operator fun invoke() {
        viewModel.userPlanUpdater.updatePlan(user)
    }
}
