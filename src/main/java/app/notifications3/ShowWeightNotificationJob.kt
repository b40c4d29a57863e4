/*
 * Passes the context and id straight to Noti.showWeightNotification, adding no logic of its own.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

private suspend fun ShowWeightNotificationJob(this_: Noti, context: Context, notificationId: Int) {
    this_.showWeightNotification(context, notificationId)
}
