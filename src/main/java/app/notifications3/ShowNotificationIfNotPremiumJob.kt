/*
 * Forwards its arguments to Noti.showNotificationIfNotPremium, taking the Noti instance last and
 * calling the method on it.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

private suspend fun ShowNotificationIfNotPremiumJob(notificationId: Int, wrappedContext: Context, intent: Intent, this_: Noti) {
    this_.showNotificationIfNotPremium(notificationId,wrappedContext,intent)
}
