/*
 * Logs a start entry under the FREE_TRIAL tag, then asks Noti to send the free-trial notification
 * for the given id.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

internal suspend fun FreeTrialNotifier(
        notificationId: Int,
        context: Context,
        intent: Intent,
        noti: Noti
    ) {
        Log.d("FREE_TRIAL","start")
        noti.sendFreeTrialNotification(
            context,
            notificationId
        )
    }
