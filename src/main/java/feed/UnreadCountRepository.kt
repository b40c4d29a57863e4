package feed

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject

/**
 * The feed's unread-count source that the graph hands to the feed and menu view models: the count of
 * the profile's unread notifications, from the social service.
 */
class UnreadCountRepository @Inject constructor(
    private val socialRepository: SocialRepository,
) {
    /** The unread notifications count (UpdateStateFromResponse, IntResponseLambda); a failure is passed on. */
    suspend fun fetchUnreadCount(): Response<Int> =
        when (val response = socialRepository.fetchUnreadNotificationsCount()) {
            is Response.Success -> Response.Success(response.data.unreadCount)
            is Response.Error -> response
        }
}
