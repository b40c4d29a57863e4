/*
 * Starts the purchase of a cancel-flow offer. It first logs a cancelFlowOfferPurchase event tagged
 * with the chosen discount, then turns the loading flag on. Finally it launches
 * MigrateRecordLambda on the view model's scope on the IO dispatcher, with a ResponseCallback
 * built on the same loading state. Unlike the show loggers, a null view model or analytics logger
 * throws here instead of returning.
 */
package paywall

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.paywall3.MigrateRecordLambda
import app.paywall3.PayWallViewModel
import app.ui.callbacks2.ResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelOfferPurchaseHandler(
    private val viewModelRef: Ref.ObjectRef<PayWallViewModel?>,
    private val planState: MutableState<DiscountType?>,
    private val loadingState: MutableState<Boolean>,
    private val context: Context
) {
    fun handle() {
        val vm = viewModelRef.element!!
        val analytics = vm.analyticsLogger!!

        val discountType = planState.value

        try {
            // Maps the plan to the event's type tag, e.g. MONTHLY_50 sends type=monthly50; no plan
            // sends an empty string.
            val type = when (discountType) {
                DiscountType.FREE_7 -> "free7"
                DiscountType.MONTHLY_50 -> "monthly50"
                DiscountType.ANNUAL_40 -> "annual40"
                null -> ""
            }

            Log.d("LogEvent", " ======= cancelFlowOfferPurchase ==========")
            val bundle = Bundle().apply {
                putString("type", type)
            }

            analytics.firebaseAnalytics.logEvent("cancelFlowOfferPurchase", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set before the launch and shared with the callback, so loading is on while the IO work
        // runs.
        loadingState.value = true

        val callback = ResponseCallback(
            context = context,
            loadingState = loadingState,
            variant = 1
        )

        vm.viewModelScope.launch(
            Dispatchers.IO,
            block = MigrateRecordLambda(vm, callback)
        )
    }
}
