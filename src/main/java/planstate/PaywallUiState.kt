package planstate

import app.billing.SubscriptionSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse

/**
 * The plan the user pays for now as the paywall publishes it (FetchCurrentPlanLambda, from
 * FetchCurrentPlanUseCase.SubscriptionByPlayBilling): its product, the membership service's record,
 * the store it came from, [isActive] (when it ends, epoch millis), whether it is [cancelled] and
 * whether the seven-day extension was given; [failure] is set when the user has no subscription.
 */
data class PaywallUiState(
    val product: ProductBillingClient? = null,
    val subscriptionData: SubscriptionDraletoDataResponse? = null,
    val source: SubscriptionSource? = null,
    val isActive: Long? = null,
    val cancelled: Boolean = false,
    val extendedSubscriptionSevenDays: Boolean = false,
    val failure: Failure.NoActiveSubscription? = null,
) {
    /** The store the plan was bought in ([source]), as the cancellation flow's final redirect reads it. */
    val subscriptionSource: SubscriptionSource? get() = source
}
