/*
 * Captures a request code, Context, Intent and Noti instance for a coroutine to run later.
 * Invoking it ignores the scope and hands all four to Noti.showNotificationForIntent.
 */
package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlinx.coroutines.CoroutineScope

class NotiZLambda(
    val requestCode: Int,
    val context: Context,
    val intent: android.content.Intent,
    val service: Noti
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Noti.showNotificationForIntent(requestCode, context, intent, service)
    }
}
