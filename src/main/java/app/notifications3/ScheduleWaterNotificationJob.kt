/*
 * Passes the context and id straight to Noti.scheduleWaterNotification, adding nothing else.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

private suspend fun ScheduleWaterNotificationJob(this_: Noti, context: Context, notificationId: Int) {
    this_.scheduleWaterNotification(context, notificationId)
}
