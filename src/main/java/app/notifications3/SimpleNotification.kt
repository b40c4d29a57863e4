/*
 * Builds a notification title and text from an intent and passes them on, then reports the send.
 * invoke reads the title and text extras, falling back to string resources when either is absent,
 * and hands them with the id to i_2.k0. It then logs a sent event when NotificationUtils maps the
 * id to a type name. Any Exception thrown inside is printed and recorded in Crashlytics rather
 * than propagated.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import app.notifications4.NotificationUtils
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.compose3.StringFormatter

class SimpleNotification(
    val notificationId: Int,
    val context: Context,
    val intent: Intent,
    val notiService: Noti
) {
    suspend fun invoke() {
        try {
            val title = intent.getStringExtra("notificationTitle")
                ?: context.getString(R.string.goals_notification)
            val text = intent.getStringExtra("notificationText")
                ?: context.getString(R.string.click_me_notification)
            i_2.k0(context, notificationId, title, text)

            val notificationTypeName = NotificationUtils.getNotificationTypeName(notificationId)
            // Ids with no type name skip the analytics event; the hand-off above has already
            // happened either way.
            if (notificationTypeName != null) {
                notiService.analyticsLogger.logNotificationSent(notificationTypeName, null)
            }
        } catch (e: Exception) {
            val message = StringFormatter.concat(notificationId, "Error to show simple notification ")
            println(message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
