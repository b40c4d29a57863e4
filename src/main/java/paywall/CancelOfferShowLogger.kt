/*
 * Logs a cancelFlowOfferShow analytics event whose type parameter names the selected discount
 * plan. It skips silently when the view model or its analytics logger is null, and any exception
 * while logging is printed and dropped.
 */
package paywall

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import app.paywall3.PayWallViewModel
import kotlin.jvm.internal.Ref

class CancelOfferShowLogger(
    private val viewModelRef: Ref.ObjectRef<PayWallViewModel?>,
    private val planState: MutableState<DiscountType?>
) {
    fun log() {
        val vm = viewModelRef.element ?: return
        val analytics = vm.analyticsLogger ?: return

        try {
            // With no plan selected the type is an empty string, and the event is still sent.
            val type = when (planState.value) {
                DiscountType.FREE_7 -> "free7"
                DiscountType.MONTHLY_50 -> "monthly50"
                DiscountType.ANNUAL_40 -> "annual40"
                null -> ""
            }

            val bundle = Bundle().apply {
                putString("type", type)
            }

            Log.d("LogEvent", " ======= cancelFlowOfferShow $bundle ==========")
            analytics.firebaseAnalytics.logEvent("cancelFlowOfferShow", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
