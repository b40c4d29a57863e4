/*
 * Logs a winBackOfferShown analytics event for the win-back offer currently held in the plan UI
 * state. The id goes through the same suffix-stripping mapping as the purchase event. The offer id
 * is read from the state and the view model from a Ref holder, and both are checked for absence
 * before anything is logged.
 */
package app.billing.flow

import android.util.Log
import androidx.compose.runtime.State
import app.paywall3.PayWallViewModel
import bundles.BundleUtils
import kotlin.jvm.internal.Ref

suspend fun winBackNotificationLogger(
    subscriptionState: State<*>,
    viewModelRef: Ref.ObjectRef<*>
) {
    val uiState = subscriptionState.value as? PlanUiState
    val winBackId = uiState?.offerId
    // Nothing is logged when no offer id is set or when the view model or its analytics
    // logger is null.
    if (winBackId != null) {
        // A holder containing something other than a PayWallViewModel throws here instead of
        // skipping the event.
        val viewModel = viewModelRef.element as PayWallViewModel?
        val logger = viewModel?.analyticsLogger
        if (logger != null) {
            // The state is read again here, so the logged id is what the state holds at this
            // moment; for example winback_cancelled_1month_annual40 becomes
            // winback_cancelled_1month.
            val stateId = (subscriptionState.value as? PlanUiState)?.offerId ?: ""
            // Offer ids are reported without their pricing suffix
            val notificationID = when (stateId) {
                "winback_cancelled_3months_annual40" -> {
                    "winback_cancelled_3months"
                }
                "winback_cancelled_1month_annual40" -> {
                    "winback_cancelled_1month"
                }
                "winback_expired_immediate_free7" -> {
                    "winback_expired_immediate"
                }
                "winback_expired_3months_annual40" -> {
                    "winback_expired_3months"
                }
                "winback_expired_6months_free30" -> {
                    "winback_expired_6months"
                }
                "winback_expired_9months_monthly50" -> {
                    "winback_expired_9months"
                }
                else -> stateId
            }

            val bundle = BundleUtils.createBundle("notificationID", notificationID)
            Log.d("LogEvent", " ======= winBackOfferShown $bundle ==========")
            logger.logEvent(bundle, "winBackOfferShown")
        }
    }
}
