/*
 * Calls the repository's Stripe session creation for the given product and turns any thrown
 * exception into a ResponseFactory result instead of rethrowing it.
 */
package app.billing.change

import app.sync3.PurchaseRepository
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import app.core.ResponseFactory

class BillingClientQuery(
    private val repository: PurchaseRepository
) {
    suspend fun fetchBasePlan(basePlanId: ProductBillingClient): Any {
        return try {
            repository.createStripeSession(basePlanId)

        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
