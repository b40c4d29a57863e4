package app.functions

import app.social.groups2.AnimatedArcContent
import app.social.groups2.ChartNavigator
import app.social.groups2.GroupManagePageLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

/**
 * The group-management page's source as LoadUserGroupState reads it ([ManageMembersViewModel.userRepository]):
 * the group, its admins and the first pages of its members and pending requests, loaded together by
 * [GroupManagePageLoader] as ManageMembersViewModel.loadGroup loads them.
 */
class GroupDetailsSource(private val navigator: ChartNavigator) {
    suspend fun getGroupDetails(groupId: Long): Response<AnimatedArcContent> =
        GroupManagePageLoader(navigator, groupId).load()
}

/** The invited profiles, under the name LoadUserGroupState shows them by (the pending requests). */
val AnimatedArcContent.reviewMembers: List<Profile> get() = invites

/** The cursor of the members' next page (null: no further page). */
val AnimatedArcContent.membersNextPage: Int? get() = nextRegularCursor

/** The cursor of the pending requests' next page (null: no further page). */
val AnimatedArcContent.reviewMembersNextPage: Int? get() = nextInviteCursor
