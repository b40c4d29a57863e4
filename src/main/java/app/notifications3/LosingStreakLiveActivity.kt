/*
 * Logs a start marker and then calls Noti.showStreakNotification with the stored service and
 * context; no notification id is involved.
 */
package app.notifications3

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class LosingStreakLiveActivity(val notiService: Noti, val context: Context) {
    suspend fun invoke() {
        Log.d("LIVE_ACTIVITY_STREAKS", " starting NOTIFICATION_LOSING_STREAK_LIVE_ACTIVITY")
        Noti.showStreakNotification(notiService, context)
    }
}
