package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse

/**
 * The state of the Stripe subscription check that [VerifyPurchaseState] updates: whether it runs, whether the
 * user counts as premium and the membership service's record. Guess: the record's type is the one the current
 * plan state holds ([planstate.PaywallUiState.subscriptionData]).
 */
data class PurchaseUiState(
    val isLoading: Boolean = false,
    val isPremium: Boolean = false,
    val subscriptionData: SubscriptionDraletoDataResponse? = null,
)
