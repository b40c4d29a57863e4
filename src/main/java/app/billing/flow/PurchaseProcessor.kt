/*
 * Reacts to the billing event held in a Compose state. A successful purchase batch resets the
 * stored win-back flags and logs a win-back purchase when a logger exists. Each purchase is then
 * stored and handed to the user-data view model. A billing failure goes to the paywall view
 * model's setup callback, while cancel, already-owned and loading events only print a line.
 * Preferences, plan and view models are cast without checks on each use, so callers must fill them
 * with those types before a success or failure event arrives.
 */
package app.billing.flow

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.menu.coroutines.UserDataViewModel
import app.migrations.AppPreferences
import paywall.SplashRedirectAction
import app.paywall3.PayWallViewModel
import app.sync3.BillingAlreadyOwned
import app.sync3.BillingEvent
import app.sync3.BillingFailure
import app.sync3.PurchasesSuccess
import app.sync3.SingletonFour
import app.sync3.SingletonOne
import app.sync3.SingletonThree
import app.sync3.SingletonTwo
import bundles.BundleUtils
import java.util.Date
import kotlin.jvm.internal.Ref

suspend fun purchaseProcessor(
    billingStatus: State<*>?,
    viewModelRef: Ref.ObjectRef<*>,
    winBackState: State<*>?,
    subscriptionManagerRef: Ref.ObjectRef<*>,
    loadingState: MutableState<Boolean>,
    premiumStatus: State<*>,
    planState: State<*>,
    appContext: Context
) {
    // A null state, or a value that is not a BillingEvent, falls through every branch and does
    // nothing.
    val value = billingStatus?.value as? BillingEvent
    if (value is PurchasesSuccess) {
        // The loading flag is raised once for the whole batch, even when the purchase list is
        // empty.
        loadingState.value = true
        val purchases = value.purchases
        for (purchase in purchases) {
            // Preferences are re-read from the state for every write, and every purchase repeats
            // the same three resets, so the stored reactivation time is that of the last
            // iteration.
            val appPreferences = premiumStatus.value as AppPreferences
            appPreferences.setIsReactiveSubscriptionShown(false)

            val appPreferences2 = premiumStatus.value as AppPreferences
            appPreferences2.setIsCancelledSubscription(false)

            val appPreferences3 = premiumStatus.value as AppPreferences
            appPreferences3.setLastReactivate(Date().time)

            // The plan state must hold a String; the same value goes both to the data store and to
            // handlePurchase.
            val application = planState.value as String
            val viewModel = viewModelRef.element as PayWallViewModel?
            val logger = viewModel?.analyticsLogger
            if (logger != null) {
                // The offer id comes from the win-back state, not the billing event, so a purchase
                // with no offer set still logs an event with an empty id; for example
                // winback_expired_6months_free30 is logged as winback_expired_6months, and unknown
                // ids pass through unchanged.
                val stateId = (winBackState?.value as? PlanUiState)?.offerId ?: ""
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
                Log.d("LogEvent", " ======= winBackOfferPurchase $bundle ==========")
                logger.logEvent(bundle, "winBackOfferPurchase")
            }

            (viewModelRef.element as PayWallViewModel).dataStore.storePurchase(null, application)
            (viewModelRef.element as PayWallViewModel).setProgressVisible(true)

            // When this holder is empty, the purchase is still stored and the progress shown, but
            // it is not handed on for handling.
            val userDataViewModel = subscriptionManagerRef.element as UserDataViewModel?
            if (userDataViewModel != null) {
                // Only the first product id of each purchase is passed as its type; first() throws
                // if a purchase lists no products.
                val purchaseType = purchase.products.first()
                // Each purchase gets its own redirect action, built from the shared loading state
                // and the literal 4.
                val onPurchaseComplete = SplashRedirectAction(appContext, loadingState, 4)
                userDataViewModel.handlePurchase(
                    purchase,
                    purchaseType,
                    application,
                    null,
                    onPurchaseComplete
                )
            }
        }
    } else if (value is SingletonFour) {
        // Cancellation only prints; no preference is reset and the loading flag is left unchanged.
        println("USER CANCELED (se ejecuta solo una vez por cambio)")
    } else if (value is BillingAlreadyOwned) {
        println("ALREADY OWNED (se ejecuta solo una vez por cambio)")
    } else if (value is BillingFailure) {
        // The failure's billing result is routed to the paywall's setup callback, which requires
        // the view model holder to be non-null.
        val billingResult = value.billingResult
        (viewModelRef.element as PayWallViewModel).onBillingSetupFinished(billingResult)
    } else if (value is SingletonTwo) {
        println("LAODINGGGGG (se ejecuta solo una vez por cambio)")
    } else if (value is SingletonOne || value is SingletonThree) {
    }
}
