/*
 * Undoes a follow through unfollowOrRemoveFollower. On success it resets the actor's relationship
 * in the notification and clears its processing id in one state update; on error it passes the
 * failure to the view model's applyError.
 */
package app.model.marker

import app.notification.model.SocialNotification
import profilemodel.FollowingStatus as AccessLevel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class ResetFollowState(
    private val viewModel: PostCommentsViewModel,
    private val groupId: String,
    private val userId: String,
    private val item: SocialNotification
) {
    suspend operator fun invoke() {
        // groupId holds the actor's id and userId the current profile's: the profile stops following the actor.
        viewModel.replyRepository.unfollowOrRemoveFollower(groupId, userId)
            .let {
                if (it is Response.Success) {
                    viewModel.uiState.update {
                        // Requires item.actor to be non-null. The reset ignores isPrivate, so a
                        // pending request and an accepted follow both end at NONE with isFollowing
                        // false, and a null relationship stays null.
                        it.replaceNotification(
                            item.copy(
                                actor = item.actor!!.copy(
                                    relationship = item.actor.relationship?.copy(
                                        followingStatus = AccessLevel.NONE,
                                        isFollowing = false
                                    )
                                )
                            )
                        ).copy(processingNotificationActionIds = it.processingNotificationActionIds - item.id)
                    }
                } else if (it is Response.Error) {
                    viewModel.applyError(item.id, it)
                }
            }
    }
}
