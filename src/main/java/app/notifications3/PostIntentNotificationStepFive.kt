/*
 * Holds a notification id, context and intent. Its suspending execute forwards all three to the
 * notifier's schedulePlannerDailyRecord, passing the id by position and the rest by name.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class PostIntentNotificationStepFive (
    private val notificationId: Int,
    private val context: Context,
    private val intent: Intent,
    private val notifier: Noti
){
    suspend fun execute() {
        notifier.schedulePlannerDailyRecord(
            notificationId,
            context = context,
            intent = intent
        )
    }
}
