/*
 * Captures a request code, Context, Intent and Noti instance so a coroutine can send the
 * notification later. Invoking it ignores the scope and passes all four to
 * Noti.showNotificationIfEnabled.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlinx.coroutines.CoroutineScope

class NotiSendLambda(
    val requestCode: Int,
    val context: Context,
    val intent: android.content.Intent,
    val service: Noti
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Noti.showNotificationIfEnabled(requestCode, context, intent, service)
    }
}
