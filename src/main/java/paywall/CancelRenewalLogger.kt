/*
 * Records a cancelFlowRenewalDateShow analytics event with an empty Bundle through the view
 * model's analytics logger. It does nothing when the reference holds no view model or no logger.
 */
package paywall

import android.os.Bundle
import android.util.Log
import kotlin.jvm.internal.Ref
import app.paywall3.PayWallViewModel

fun logCancelRenewalDateShow(viewModelRef: Ref.ObjectRef<PayWallViewModel?>) {
    val eventLogger = viewModelRef.element?.analyticsLogger
    if (eventLogger != null) {
        // Any exception thrown while logging is printed and swallowed, so a failed event never
        // reaches the caller.
        try {
            Log.d("LogEvent", " ======= cancelFlowRenewalDateShow ==========")
            val bundle = Bundle()
            eventLogger.firebaseAnalytics.logEvent("cancelFlowRenewalDateShow", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
