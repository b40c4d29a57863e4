/*
 * Applies a successful save response to the plan view model by passing the returned daily record
 * to updateRecord with false.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

/** Lambda for handling save success. */
internal class SaveSuccessLambda(
    private val viewModel: PlanViewModel,
    private val success: Response.Success<*>,
) {
    /**
     * A null payload is ignored.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (success.data as DailyRecord?)?.let { viewModel.updateRecord(it, false) }
    }
}
