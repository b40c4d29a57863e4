package comments

import app.sync3.SocialRepositoryImpl

/**
 * The comments store over the social service that the notifications list's view model
 * (app.model.marker.NotificationsViewModel) receives; it calls none of its members.
 */
class CommentRepository(private val socialRepository: SocialRepositoryImpl)
