package app.eltelix

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import jm.F_2

class TrialReminderShowLogger(val analytics: FirebaseAnalytics) : suspend (F_2) -> Unit {

    /**
     * Logs the reminder screen impression with an empty parameter bundle.
     */
    override suspend fun invoke(scope: F_2) {
        Log.d("LogEvent", "screen3DaysReminderShow:  ")
        val bundle = Bundle()
        analytics.b(bundle, "screen3DaysReminderShow")
    }

}
