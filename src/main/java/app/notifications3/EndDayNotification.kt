/*
 * Logs a start marker, then hands the stored service, context and notification id to
 * Noti.scheduleDatedNotification, suspending until that call finishes.
 */
package app.notifications3

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class EndDayNotification(val notiService: Noti, val context: Context, val notificationId: Int) {
    suspend fun invoke() {
        Log.d("NOTIFICATION_END_DAY", " starting NOTIFICATION_END_DAY")
        Noti.scheduleDatedNotification(notiService, context, notificationId)
    }
}
