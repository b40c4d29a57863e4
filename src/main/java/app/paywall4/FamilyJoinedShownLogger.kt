/*
 * Logs the FamilyJoinedShown analytics event through AnalyticsLogger, using the Firebase Analytics
 * instance for the given context.
 */
package app.paywall4

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.sync3.AnalyticsLogger

class FamilyJoinedShownLogger(private val context: Context) {

    suspend operator fun invoke() {
        AnalyticsLogger.logEvent(FirebaseAnalytics.getInstance(context), "FamilyJoinedShown")
    }

}
