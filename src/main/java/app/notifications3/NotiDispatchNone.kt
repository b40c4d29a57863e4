package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

/**
 * Accepts the common dispatcher signature so it can stand in for any other dispatcher.
 */
internal suspend fun NotiDispatchNone(
        notificationId: Int,
        context: Context,
        intent: Intent,
        noti: Noti
    ) {
        // Nothing is sent for this notification type
    }
