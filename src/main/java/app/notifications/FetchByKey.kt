package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Method Object that calls the API with a single key, wrapping any exception in a Response.Error.
 */
class FetchByKey(private val host: NotificationsViewModel, private val key: String) {
    /**
     * Wraps any Exception in Response.Error, including coroutine cancellation, which is then not
     * rethrown.
     */
    suspend operator fun invoke() : Response<*> {
        val repo = host.reminderPrefsStore
        return try {
            repo.api.fetchByKey(key)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
