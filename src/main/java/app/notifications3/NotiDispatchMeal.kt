/*
 * Hands the context and notification id to Noti's meal notification sender and does nothing else.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

internal suspend fun NotiDispatchMeal(noti: Noti, context: Context, notificationId: Int) {
        noti.sendMealNotification(context, notificationId)
    }
