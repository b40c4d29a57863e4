/*
 * Suspend block that branches once on the current value of a shared billing-event state. A success
 * updates the stored free-trial response and starts one store-product observation per purchase,
 * and a failure forwards its billing result to the paywall view model. The SingletonFour and
 * SingletonTwo events only print, and any other event or a null state does nothing. The view model
 * is read from a shared Ref at call time, so it must be set before invoke runs.
 */
package app.ui.callbacks2

import androidx.fragment.app.Fragment
import androidx.compose.runtime.MutableState
import app.coroutines.UiHelpers
import app.meal.StoreId
import app.migrations.AppPreferences
import app.paywall3.PayWallViewModel
import app.sync3.BillingAlreadyOwned
import app.sync3.BillingEvent
import app.sync3.BillingFailure
import app.sync3.PurchasesSuccess
import app.sync3.SingletonFour
import app.sync3.SingletonOne
import app.sync3.SingletonThree
import app.sync3.SingletonTwo
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Reacts to the current billing event: marks the subscription active for each purchase, or reports a failure.
class PurchaseStateCollector(
    val purchaseState: MutableState<BillingEvent?>?,
    val viewModelRef: Ref.ObjectRef<*>,
    val fragment: Fragment?,
    val managerState: MutableState<AppPreferences>,
    val resultRef: Ref.ObjectRef<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (purchaseState?.value) {
            is PurchasesSuccess -> {
                val purchases = (purchaseState?.value as? PurchasesSuccess)?.purchases ?: emptyList()
                // Each purchase repeats the same writes and registers its own ResponseObserver,
                // always with the family-plan store id. The fragment must be non-null here, or the
                // !! throws.
                for (purchase in purchases) {
                    val storeId = StoreId.STORE_ID_FAMILY_PLAN.value
                    val manager = managerState.value.getFreeTrialResponse()
                    // The reactivation time, in epoch milliseconds from Date, is saved before the
                    // trial state. When no trial response exists, null is written back.
                    managerState.value.setLastReactivate(Date().time)
                    if (manager != null) {
                        manager.state = "SUBSCRIPTION_STATE_ACTIVE"
                    }
                    managerState.value.setFreeTrialResponse(manager)
                    val liveData = (viewModelRef.element as PayWallViewModel).getStoreProductLiveData(null, storeId)
                    val viewLifecycleOwner = fragment!!.viewLifecycleOwner
                    UiHelpers.observeLiveData(liveData, viewLifecycleOwner, ResponseObserver(viewModelRef, resultRef, purchase, storeId, 0))
                }
            }
            is SingletonFour -> println("USER CANCELED ")
            is BillingAlreadyOwned -> {
            }
            is BillingFailure -> {
                // After the failure is reported, the paywall is marked ready.
                val failure = purchaseState?.value as BillingFailure
                (viewModelRef.element as PayWallViewModel).onBillingSetupFinished(failure.billingResult)
                (viewModelRef.element as PayWallViewModel).setPaywallReady(true)
            }
            is SingletonOne -> {
            }
            is SingletonTwo -> println("LAODINGGGGG")
            is SingletonThree -> {
            }
            else -> {
            }
        }
    }
}
