/*
 * Logs a start marker, then calls Noti.showSplashNotification with the stored service, context and
 * notification id, suspending until it returns.
 */
package app.notifications3

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class NpsNotification(val notiService: Noti, val context: Context, val notificationId: Int) {
    suspend fun invoke() {
        Log.d("notificationNps", " starting NOTIFICATION_NPS")
        Noti.showSplashNotification(notiService, context, notificationId)
    }
}
