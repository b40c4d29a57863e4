/*
 * Calls enableAllNotifications on the scheduler and returns any thrown Exception as a
 * Response.Error instead of letting it propagate.
 */
package app.coroutine2

import app.sync3.NotificationSchedulerImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SafeUseCaseRunner(private val useCase: NotificationSchedulerImpl) {
    suspend fun invokeSafely(): Response<*> {
        return try {
            useCase.enableAllNotifications()
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
