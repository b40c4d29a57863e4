/*
 * Passes the given TemporaryDiscount to the view model's temporaryDiscountStore.saveDiscount when
 * invoked; the scope argument goes unused.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import kotlinx.coroutines.CoroutineScope

class RemoveDiscountLambda(private val viewModel: PlanViewModel,private val discount:TemporaryDiscount) : SuspendFunction<CoroutineScope> {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.temporaryDiscountStore.saveDiscount(discount)
    }
}
