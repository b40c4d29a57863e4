/*
 * Suspends until the mapped user flow emits a user not equal to the given one, and returns that
 * user.
 */
package app.plan.coroutines

import app.health.settings.MappedFlow
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.first

internal class UserFlowCollector(
    private val viewModel: PlanViewModel,
    private val user: User,
) {
    suspend fun collect() =
        MappedFlow(viewModel.userFlow, 2)
            .first { it != user }
}
