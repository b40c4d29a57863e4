/*
 * Holds a notification id, context and intent. Its suspending execute calls the notifier's
 * showReferralNotification with only the context and the id, both passed by name, and does nothing
 * else.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class PostIntentNotificationStepTwo (
    private val notificationId: Int,
    private val context: Context,
    private val intent: Intent,
    private val notifier: Noti
){
    suspend fun execute() {
        // The intent is kept but not passed on
        notifier.showReferralNotification(
            context = context,
            notificationId = notificationId
        )
    }
}
