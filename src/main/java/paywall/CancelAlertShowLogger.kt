/*
 * Sends a cancelFlowOfferAlertShow analytics event with an empty bundle through the view model's
 * analytics logger, returning quietly when the view model or its logger is null.
 */
package paywall

import android.os.Bundle
import android.util.Log
import app.paywall3.PayWallViewModel
import kotlin.jvm.internal.Ref

class CancelAlertShowLogger(
    private val viewModelRef: Ref.ObjectRef<PayWallViewModel?>
) {
    fun log() {
        val vm = viewModelRef.element ?: return
        val analytics = vm.analyticsLogger ?: return

        // Any exception while logging is printed and swallowed, so the caller carries on.
        try {
            Log.d("LogEvent", " ======= cancelFlowOfferAlertShow ==========")
            val bundle = Bundle()
            analytics.firebaseAnalytics.logEvent("cancelFlowOfferAlertShow", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
