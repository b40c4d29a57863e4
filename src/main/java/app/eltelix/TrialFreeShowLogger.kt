/*
 * Suspending body for a LaunchedEffect. It writes a debug log line and records the
 * screen3DaysFreeShow event through FirebaseAnalytics with an empty Bundle.
 */
package app.eltelix

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

class TrialFreeShowLogger(val analytics: FirebaseAnalytics) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("LogEvent", "screen3DaysFreeShow:  ")
        val bundle = Bundle()
        analytics.logEvent("screen3DaysFreeShow", bundle)
    }

}
