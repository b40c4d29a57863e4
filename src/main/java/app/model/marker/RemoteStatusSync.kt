/*
 * Undoes an accepted action named by a notification. Depending on its type, it sends a rejected
 * follow response, marks a group member as left, or declines a group invite, then drops or
 * rewrites the notification in the UI state. Cases that lack the ids they need, and every other
 * type, only clear the item's id from processingNotificationActionIds and send no request. Error
 * responses go to the view model's applyError.
 */
package app.model.marker

import app.notification.model.SocialEventType
import app.notification.model.SocialNotification
import app.social.state.GroupMembershipState
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FollowRequestStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import kotlinx.coroutines.flow.update

class RemoteStatusSync(
    private val item: SocialNotification,
    private val viewModel: PostCommentsViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        // Both ids come from nullable parts of the notification, and each branch checks only the
        // ids it sends.
        val otherUserId = item.actor?.id
        val groupId = item.group?.id

        when (item.type) {
            SocialEventType.ACCEPTED_FOLLOW_REQUEST -> {
                if (otherUserId == null) {
                    removeProcessing()
                    return
                }
                viewModel.commentRepository.respondToFollowRequest(
                    userId,
                    otherUserId,
                    FollowRequestStatus.REJECTED
                ).let {
                    handleResult(it)
                }
            }
            SocialEventType.GROUP_REQUEST_ACCEPTED -> {
                if (groupId == null || otherUserId == null) {
                    removeProcessing()
                    return
                }
                viewModel.threadRepository.updateMemberStatus(groupId, otherUserId, MemberUpdateStatus.LEFT).let {
                    handleResult(it)
                }
            }
            // Unlike the other two branches, a success keeps the notification, changes its type to
            // GROUP_INVITE_DELETED and sets the group's membership state to NONE.
            SocialEventType.GROUP_INVITE_FOR_ACCEPTED -> {
                if (groupId == null) {
                    removeProcessing()
                    return
                }
                viewModel.analyticsTracker.respondToInvite(groupId, userId, InviteResponseStatus.DECLINED).let {
                    if (it is Response.Success) {
                        viewModel.uiState.update {
                            it.replaceNotification(item.copy(type = SocialEventType.GROUP_INVITE_DELETED))
                                .copy(
                                    processingNotificationActionIds = it.processingNotificationActionIds - item.id
                                )
                        }
                        item.group?.let {
                            viewModel.socialFeedRefreshCoordinator.emitGroupState(it, GroupMembershipState.NONE)
                        }
                    } else if (it is Response.Error) {
                        viewModel.applyError(item.id, it)
                    }
                }
            }
            else -> {
                removeProcessing()
                return
            }
        }
    }
    /**
     * Used when no request is sent, so the notification itself stays in the list.
     */
    private fun removeProcessing() {
        viewModel.uiState.update {
            it.copy(
                processingNotificationActionIds = it.processingNotificationActionIds - item.id
            )
        }
    }
    /**
     * Shared by the follow-request and member-status branches. Success removes the notification
     * and its processing id in one update, and a response that is neither Success nor Error
     * changes nothing.
     */
    private fun handleResult(res: Response<*>) {
        if (res is Response.Success) {
            viewModel.uiState.update {
                it.removeNotification(item.id).copy(
                    processingNotificationActionIds = it.processingNotificationActionIds - item.id
                )
            }
        } else if (res is Response.Error) {
            viewModel.applyError(item.id, res)
        }
    }
}
