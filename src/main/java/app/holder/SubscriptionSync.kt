/*
 * Fetches the subscription data and, on success, stores it in
 * paywallShareDataRepository.subscriptionData before returning it. A failed fetch passes its
 * failure through unchanged, and a thrown exception becomes an error through ResponseFactory.
 * purchaseRepository is taken as a constructor parameter but is not kept.
 */
package app.holder

import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import app.sync3.PriveRiaRepository
import app.sync3.PurchaseRepository
import app.paywall.PaywallShareDataRepository

class SubscriptionSync(
    purchaseRepository: PurchaseRepository,
    private val subscriptionApi: PriveRiaRepository,
    private val paywallShareDataRepository: PaywallShareDataRepository
) {


    suspend fun syncSubscription(): Response<SubscriptionDraletoDataResponse?> {
        return try {
            when (val result = subscriptionApi.fetchSubscriptionData()) {
                is Response.Success -> {
                    // The shared value is written before returning, so it changes even if the
                    // caller discards the result.
                    paywallShareDataRepository.subscriptionData.value = result.data
                    Response.Success(result.data)
                }
                is Response.Error -> Response.Error(result.failure)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
