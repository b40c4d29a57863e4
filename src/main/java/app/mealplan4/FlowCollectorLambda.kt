package app.mealplan4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Queries the product details, then cancels the scope it runs in.
class FlowCollectorLambda(private val paymentManager: PremiumPaymentManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        paymentManager.paymentRepository.queryProductDetails()
        // Cancelling runs after the query returns, so the query completes first and the caller's
        // scope then stops.
        scope.cancel()
    }
}
