/*
 * Passes the notification id, context and intent unchanged to Noti.scheduleMealPlanStartFollowUp,
 * which does all the remaining work.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

internal suspend fun NotiDispatchMealPlanStartFollowUp(
        notificationId: Int,
        context: Context,
        intent: Intent,
        noti: Noti
    ) {
        noti.scheduleMealPlanStartFollowUp(
            notificationId,
            context,
            intent
        )
    }
