package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain

import app.billing.SubscriptionSource
import app.subscription.CurrentPlanRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse

/** Reads the plan that the user pays for now, for the cancellation flow and the paywall. */
class FetchCurrentPlanUseCase(val repository: CurrentPlanRepository) {

    suspend fun fetchCurrentPlan(): Response<SubscriptionByPlayBilling> = repository.fetchCurrentPlan()

    /**
     * The user's current subscription: the store it was bought in, the app's product for it,
     * when it ends (epoch millis), whether it is cancelled (ends without renewing), whether the
     * seven-day extension was already given, and the membership service's record when it came
     * from there.
     */
    data class SubscriptionByPlayBilling(
        val source: SubscriptionSource,
        val productBilling: ProductBillingClient,
        val expirationTime: Long,
        val isCancelled: Boolean,
        val hasExtendedSubscriptionSevenDays: Boolean,
        val subscriptionDraletoDataResponse: SubscriptionDraletoDataResponse? = null,
    )
}
