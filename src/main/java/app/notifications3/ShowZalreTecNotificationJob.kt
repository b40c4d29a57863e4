/*
 * Passes the context and id straight to Noti.showZalreTecNotification, adding no logic of its own.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

private suspend fun ShowZalreTecNotificationJob(this_: Noti, context: Context, notificationId: Int) {
    this_.showZalreTecNotification(context, notificationId)
}
