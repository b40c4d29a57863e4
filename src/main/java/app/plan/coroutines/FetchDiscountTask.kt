/*
 * Asks the day-completed offer use case for this user and posts a non-null result to
 * temporaryDiscount; a null success posts nothing, and an error is only printed.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class FetchDiscountTask(
    private val viewModel: PlanViewModel,
    private val user: User,
) {
    suspend fun run() {
        when (val r = viewModel.showDayCompletedOfferUseCase.showDayCompletedOffer(user)) {
            is Response.Success -> r.data?.let { viewModel.temporaryDiscount.postValue(it) }
            is Response.Error -> r.failure.printStackTrace()
        }
    }
}
