/*
 * Reacts to the latest billing event held in purchaseState. Loading, user-cancelled and
 * already-owned events only print a message, and a failure is handed to the view model's
 * onBillingSetupFinished. A success marks the user premium, logs an analytics event and hands each
 * purchase to the purchase flow view model. A null state or a null value falls into the empty else
 * branch.
 */
package paywall

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.sync3.BillingAlreadyOwned
import app.sync3.BillingEvent
import app.sync3.BillingFailure
import app.sync3.SingletonTwo as BillingLoading
import app.sync3.SingletonFour as BillingUserCanceled
import app.sync3.PurchasesSuccess
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.Date
import kotlin.jvm.internal.Ref
import app.migrations.AppPreferences
import app.meal.StoreId
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel

suspend fun handlePurchaseUpdate(
    purchaseState: State<BillingEvent?>?,
    viewModelRef: Ref.ObjectRef<PayWallViewModel?>,
    purchaseFlowRef: Ref.ObjectRef<UserDataViewModel?>,
    premiumState: MutableState<Boolean>,
    subscriptionState: State<AppPreferences?>,
    context: Context,) {
    when (val event = purchaseState?.value) {
        is BillingLoading -> {
            println("LAODINGGGGG (se ejecuta solo una vez por cambio)")
        }

        is BillingUserCanceled -> {
            println("USER CANCELED (se ejecuta solo una vez por cambio)")
        }

        is BillingFailure -> {
            // Throws NullPointerException if the view model reference is empty when a failure
            // arrives.
            viewModelRef.element!!.onBillingSetupFinished(event.billingResult)
        }

        is BillingAlreadyOwned -> {
            println("ALREADY OWNED (se ejecuta solo una vez por cambio)")
        }

        is PurchasesSuccess -> {
            // This is set before logging or any purchase handling, so the premium flag is true
            // even if handlePurchase later fails or is skipped.
            premiumState.value = true
            val eventLogger = viewModelRef.element?.analyticsLogger
            if (eventLogger != null) {
                try {
                    Log.d("LogEvent", " ======= bannerSwitchToAnnualPurchase ==========")
                    val bundle = Bundle()
                    eventLogger.firebaseAnalytics.logEvent("bannerSwitchToAnnualPurchase", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The subscription flags are reset once per purchase, and setLastReactivate receives
            // the current time in epoch milliseconds.
            event.purchases.forEach { purchase ->
                subscriptionState.value?.setIsReactiveSubscriptionShown(false)
                subscriptionState.value?.setIsCancelledSubscription(false)
                subscriptionState.value?.setLastReactivate(Date().time)

                val storeIdOneYear = StoreId.STORE_ID_ONE_YEAR.id
                // Every purchase is saved under the one-year store id, whatever product it
                // carries.
                viewModelRef.element!!.dataStore.saveStoreId(null, storeIdOneYear)

                // Call handlePurchase for each purchase
                viewModelRef.element!!.setProgressVisible(true)
                // This call is skipped silently when purchaseFlowRef is empty, although the
                // progress indicator has already been turned on. products.first() throws
                // NoSuchElementException for a purchase with no products.
                purchaseFlowRef.element?.handlePurchase(
                    purchase = purchase,
                    productId = purchase.products.first(),
                    storeId = storeIdOneYear,
                    overrideAcknowledgment = null,
                    handleCloseScreenNewUser = PurchaseResultCallback(context, premiumState, 2)
                )
            }
        }

        else -> {

        }
    }
}
