/*
 * Calls loadPlan on the view model's remote plan data source and catches any Exception it throws,
 * so the failure does not leave invoke.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope

class RequestSuspendLambda(private val viewModel: PlanViewModel) : SuspendFunction<CoroutineScope> {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.planDataSource.remote.loadPlan()
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
