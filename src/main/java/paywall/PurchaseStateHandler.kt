/*
 * Reacts to the billing event currently held in purchaseFlow each time handle is called. A
 * successful purchase with a selected product id turns loading on and logs an analytics event. It
 * then hands the purchases to the view model's processPurchase, with ActionCallback handlers and a
 * SplashRedirectAction of variant 0. A billing failure is forwarded to onBillingSetupFinished, and
 * the other event types only print or do nothing.
 */
package paywall

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.sync3.AnalyticsLogger
import app.paywall3.PayWallViewModel
import app.sync3.BillingAlreadyOwned
import app.sync3.BillingEvent
import app.sync3.BillingFailure
import app.sync3.PurchasesSuccess
import app.sync3.SingletonOne
import app.sync3.SingletonFour
import app.sync3.SingletonThree
import app.sync3.SingletonTwo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class PurchaseStateHandler(
    private val purchaseFlow: State<BillingEvent?>?,
    private val context: Context,
    private val viewModelRef: Ref.ObjectRef<PayWallViewModel?>,
    private val loadingState: MutableState<Boolean>,
    private val selectedProductId: MutableState<String?>
) {
    fun handle() {
        // A null purchaseFlow or a null value falls through to the empty else branch.
        val state = purchaseFlow?.value

        when {

            state is PurchasesSuccess -> {
                loadingState.value = true
                // A null product id ends handling here, leaving loadingState true as set just
                // above.
                val productId = selectedProductId.value ?: return@handle

                loadingState.value = true

                val analytics = FirebaseAnalytics.getInstance(context)
                AnalyticsLogger.logEvent(analytics, "changeSubscriptionPurchaseDOne")

                // The view model must be set by now; the !! throws if it is null.
                viewModelRef.element!!.processPurchase(
                    purchases = state.purchases,
                    productId = productId,
                    onR = ActionCallback(10),
                    onError = ActionCallback(11),
                    redirectToSplash = SplashRedirectAction(
                        context = context,
                        loadingState = loadingState,
                        variant = 0
                    )
                )
            }

            state is SingletonFour -> {
                println("USER CANCELED (se ejecuta solo una vez por cambio)")
            }

            state is BillingAlreadyOwned -> {
                println("ALREADY OWNED (se ejecuta solo una vez por cambio)")
            }

            state is BillingFailure -> {
                // The view model must also be set for failures, or the !! throws.
                viewModelRef.element!!.onBillingSetupFinished(state.billingResult)
            }

            state is SingletonTwo -> {
                println("LAODINGGGGG (se ejecuta solo una vez por cambio)")
            }

            state is SingletonOne -> {
            }

            state is SingletonThree -> {
            }

            else -> {
            }
        }

    }
}
