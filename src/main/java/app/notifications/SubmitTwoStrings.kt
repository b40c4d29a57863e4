package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Method Object that passes two strings to the API, returning Success(true) or the caught error.
 */
class SubmitTwoStrings(
    private val host: NotificationsViewModel,
    private val first: String,
    private val second: String
) {
    suspend operator fun invoke(): Response<*> {
        val repo = host.reminderConfig
        return try {
            // The API's return value is ignored; success means only that no exception was thrown.
            repo.api.submitTwo(first, second)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
