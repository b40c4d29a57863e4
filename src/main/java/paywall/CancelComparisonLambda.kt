/*
 * Logs a cancelFlowComparison analytics event, with an empty bundle, through the analytics logger
 * of the view model held in the shared reference. The reference is read on each call, so the view
 * model stored there at that moment is the one used.
 */
package paywall

import android.os.Bundle
import android.util.Log
import kotlin.jvm.internal.Ref
import app.paywall3.PayWallViewModel

class CancelComparisonLambda(private val comparisonRef: Ref.ObjectRef<PayWallViewModel?>) {
    operator suspend fun invoke(): Unit {
        val vm = comparisonRef.element
        val tracker = vm?.analyticsLogger
        if (tracker != null) {
            // A failure while logging is printed and swallowed, so it does not propagate out of
            // the suspend call.
            try {
                Log.d("LogEvent", " ======= cancelFlowComparison ==========")
                val bundle = Bundle()
                tracker.getFirebaseAnalytics().logEvent(bundle, "cancelFlowComparison")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** For a caller that holds the view model itself (ZalveTiaScreen): kept in the reference. */
    constructor(viewModel: PayWallViewModel?) : this(Ref.ObjectRef<PayWallViewModel?>().also { it.element = viewModel })
}
