/*
 * Carries out the accepting action for one notification and updates the view model's notification
 * state. By event type it makes one backend call: answering a follow request, setting a group
 * member's status to member, or accepting a group invite. On success, on an early exit for missing
 * ids, and for any other type, the notification's id is removed from
 * processingNotificationActionIds. On failure the id and response go to applyError instead. The
 * invite path also logs a group join and notifies the feed refresh coordinator.
 */
package app.model.marker

import analytics.GroupsTab
import app.notification.model.SocialEventType
import app.notification.model.SocialNotification
import app.social.state.GroupMembershipState
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.FollowRequestStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.InviteResponseStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MemberUpdateStatus
import kotlinx.coroutines.flow.update

class ProcessNotificationActionLambda(
    private val notification: SocialNotification,
    private val viewModel: PostCommentsViewModel,
    private val currentProfileId: String,
) {
    /**
     * Suspends on the network call. Each state change goes through update, which applies its
     * lambda to the latest value atomically, so concurrent edits to the flow are not lost.
     */
    suspend operator fun invoke() {
        val state = viewModel._uiState
        val notificationId = notification.id
        // Actor and group may be absent; each branch checks only the ids it needs before calling
        // out.
        val actorId = notification.actor?.id
        val groupId = notification.group?.id
        when (notification.type) {
            SocialEventType.FOLLOW_REQUEST -> {
                // With no actor there is no one to answer, so the id is cleared from the
                // processing set and the call returns.
                if (actorId ==
                    null
                ) {
                    state.update {
                        it.copy(
                            processingNotificationActionIds =
                                it.processingNotificationActionIds -
                                    notificationId,
                        )
                    }
                    return
                }
                // Answers the actor's request as ACCEPTED on behalf of the current profile.
                when (
                    val response = viewModel.commentRepository.repository.respondToFollowRequest(
                        currentProfileId,
                        actorId,
                        FollowRequestStatus.ACCEPTED,
                    )
                ) {
                    is Response.Success<*> -> {
                        // The notification stays in the list but is retyped to FOLLOW. Its id
                        // leaves the processing set in the same update, so no intermediate state
                        // is published.
                        state.update {
                            it
                                .replaceNotification(notification.copy(type = SocialEventType.FOLLOW))
                                .copy(
                                    processingNotificationActionIds =
                                        it.processingNotificationActionIds -
                                            notificationId,
                                )
                        }
                    }

                    is Response.Error -> {
                        // This branch leaves the processing set alone and passes the id and error
                        // response to applyError.
                        viewModel.applyError(notificationId, response)
                    }
                }
            }

            SocialEventType.GROUP_REQUEST_APPROVED -> {
                // Changing membership needs both the group and the actor. If either is missing,
                // the in-progress id is cleared and the call returns.
                if (groupId ==
                    null ||
                    actorId == null
                ) {
                    state.update {
                        it.copy(
                            processingNotificationActionIds =
                                it.processingNotificationActionIds -
                                    notificationId,
                        )
                    }
                    return
                }
                // Sets the actor's status in the group to MEMBER.
                when (
                    val response = viewModel.threadRepository.updateMemberStatus(
                        groupId = groupId,
                        memberId = actorId,
                        status = MemberUpdateStatus.MEMBER,
                    )
                ) {
                    is Response.Success<*> -> {
                        // Unlike the follow case, success removes the notification, which can
                        // lower the unread counter through removeNotification. The id is then
                        // cleared from the processing set.
                        state.update {
                            it
                                .removeNotification(
                                    notificationId,
                                ).copy(
                                    processingNotificationActionIds =
                                        it.processingNotificationActionIds -
                                            notificationId,
                                )
                        }
                    }

                    is Response.Error -> {
                        viewModel.applyError(notificationId, response)
                    }
                }
            }

            SocialEventType.GROUP_INVITE_SENT -> {
                // Only the group id is needed here, because the invite is answered for the current
                // profile rather than the actor.
                if (groupId ==
                    null
                ) {
                    state.update {
                        it.copy(
                            processingNotificationActionIds =
                                it.processingNotificationActionIds -
                                    notificationId,
                        )
                    }
                    return
                }
                // Accepts the invite for currentProfileId through respondToInvite on
                // analyticsTracker.
                when (
                    val response = viewModel.analyticsTracker.respondToInvite(
                        groupId = groupId,
                        userId = currentProfileId,
                        status = InviteResponseStatus.ACCEPTED,
                    )
                ) {
                    is Response.Success -> {
                        // The join is logged with the NOTIFICATIONS tab before the state changes.
                        viewModel.eventLogger.logGroupJoin(GroupsTab.NOTIFICATIONS)
                        // The notification is retyped to GROUP_INVITE_ACCEPTED, so it stays in the
                        // list rather than being removed.
                        state.update {
                            it
                                .replaceNotification(
                                    notification.copy(
                                        type = SocialEventType.GROUP_INVITE_ACCEPTED,
                                    ),
                                ).copy(
                                    processingNotificationActionIds =
                                        it.processingNotificationActionIds -
                                            notificationId,
                                )
                        }
                        // Publishes MEMBER membership for the notification's group object, when
                        // one is present, then requests a general feed refresh.
                        notification.group?.let {
                            viewModel.socialFeedRefreshCoordinator.emitGroupState(
                                group = it,
                                membershipState = GroupMembershipState.MEMBER,
                            )
                        }
                        viewModel.socialFeedRefreshCoordinator.emitRefresh()
                    }

                    is Response.Error -> {
                        viewModel.applyError(notificationId, response)
                    }
                }
            }

            else -> {
                // Other event types have no action here, so the id is only cleared from the
                // processing set.
                state.update {
                    it.copy(
                        processingNotificationActionIds =
                            it.processingNotificationActionIds -
                                notificationId,
                    )
                }
            }
        }
    }
}
