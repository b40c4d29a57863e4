/*
 * Logs a start marker under its own tag, then passes the stored service, context and notification
 * id to Noti.showInterviewNotification and waits on it.
 */
package app.notifications3

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class InterviewsNotification(val notiService: Noti, val context: Context, val notificationId: Int) {
    suspend fun invoke() {
        Log.d("NOTIFICATION_INTERVIEWS", " starting notificationInterviews")
        Noti.showInterviewNotification(notiService, context, notificationId)
    }
}
