/*
 * Suspending body that writes a debug log line and records the screen3DaysReminderShow event
 * through FirebaseAnalytics with an empty Bundle, each time it runs.
 */
package app.eltelix

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

class TrialReminderShowLogger(val analytics: FirebaseAnalytics) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("LogEvent", "screen3DaysReminderShow:  ")
        val bundle = Bundle()
        analytics.logEvent("screen3DaysReminderShow", bundle)
    }

}
