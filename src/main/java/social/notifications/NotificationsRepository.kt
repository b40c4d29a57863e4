/*
 * Fetches a page of notifications through SocialRepository and converts it into a
 * NotificationsPage.
 */
package social.notifications

import app.core.ResponseFactory
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class NotificationsRepository(private val api: SocialRepository) {
    suspend fun fetchNotifications(
        limit: Int?,
        cursor: String?
    ): Response<NotificationsPage> {
        return try {
            // limit and cursor may be null and are forwarded as they are. nextCursor is passed
            // through without a blank check, and an error keeps only the repository's failure.
            when (val response = api.fetchNotifications(limit, cursor)) {
                is Response.Success -> {
                    val data = response.data
                    Response.Success(
                        NotificationsPage(
                            notifications = data.toSocialNotifications(),
                            nextCursor = data.nextCursor
                        )
                    )
                }
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            // Exceptions are turned into a Response by ResponseFactory.fromException instead of
            // being thrown.
            ResponseFactory.fromException(e)
        }
    }
}
