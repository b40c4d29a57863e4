/*
 * Follows a notification's actor through the reply repository. On success it rewrites that
 * notification's relationship in the UI state, clears its in-progress id, logs the follow and
 * tells the feed refresh coordinator; on error it passes the failure to the view model's
 * applyError.
 */
package app.model.marker

import app.notification.model.SocialNotification
import analytics.FeedTab
import profilemodel.FollowingStatus as AccessLevel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class FollowAcceptAction(
    private val viewModel: PostCommentsViewModel,
    private val targetUserId: String,
    private val groupName: String,
    private val item: SocialNotification
) {
    suspend operator fun invoke() {
        // groupName holds the current profile's id: it follows the notification's actor back.
        viewModel.replyRepository.follow(groupName, targetUserId, null).let {
            if (it is Response.Success) {
                viewModel.eventLogger.logProfileFollow(FeedTab.NOTIFICATIONS)
                // The relationship change and the removal of item.id from
                // processingNotificationActionIds happen in one state update, so no emitted state
                // shows one without the other.
                viewModel.uiState.update {
                    // Requires item.actor to be non-null, and a null relationship stays null. For
                    // example, a public actor ends as ACCEPTED with isFollowing true, and a
                    // private one as PENDING with isFollowing false.
                    it.replaceNotification(
                        item.copy(
                            actor = item.actor!!.copy(
                                // Private accounts stay pending until they approve the request
                                relationship = item.actor.relationship?.copy(
                                    followingStatus = if (item.actor.isPrivate) AccessLevel.PENDING else AccessLevel.ACCEPTED,
                                    isFollowing = !item.actor.isPrivate
                                )
                            )
                        )
                    ).copy(
                        processingNotificationActionIds = it.processingNotificationActionIds - item.id
                    )
                }
                // The coordinator is told only after the local state already shows the follow.
                viewModel.socialFeedRefreshCoordinator.emitFollowState(targetUserId, true)
                viewModel.socialFeedRefreshCoordinator.emitRefresh()
            } else if (it is Response.Error) {
                viewModel.applyError(item.id, it)
            }
        }
    }
}
