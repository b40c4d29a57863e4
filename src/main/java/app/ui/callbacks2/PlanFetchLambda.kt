/*
 * Suspending call that makes the params' plan view model fetch the plan; planViewModel must be set
 * or !! throws.
 */
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class PlanFetchLambda(
    private val composeParams: ComposeParams
) {
    suspend fun invoke() {
        val activity = composeParams.planViewModel!!
        activity.fetchPlan()
    }
}
