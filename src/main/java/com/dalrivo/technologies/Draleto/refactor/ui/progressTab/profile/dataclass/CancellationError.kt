package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

/**
 * Why a change to the user's Stripe (web) subscription failed: the service did not confirm the
 * cancellation, or did not reactivate or upgrade it. PurchaseRepository returns them as the
 * failure of its Response.
 */
sealed class CancellationError(message: String) : Exception(message) {
    object StripeCancellationError : CancellationError("the Stripe subscription was not cancelled")
    object StripeReactivateError : CancellationError("the Stripe subscription was not reactivated")
}
