/*
 * Suspend block that logs the "subExpiredShowed" analytics event with an empty bundle through the
 * fragment's analytics manager, and it ignores the scope it receives.
 */
package app.paywall3

import android.os.Bundle
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment
import kotlinx.coroutines.CoroutineScope

class LogSubscriptionShownLambda(
    private val fragment: SubscriptionExpiredAndCancelFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val draletoAnalyticsManager = fragment.getDraletoAnalyticsManager()
        // A failure in logging is printed and swallowed, so it does not propagate to the calling
        // coroutine.
        try {
            Log.d("LogEvent", "=========== subExpiredShowed ===============")
            draletoAnalyticsManager.getAnalyticsLogger().logEvent(Bundle(), "subExpiredShowed")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
