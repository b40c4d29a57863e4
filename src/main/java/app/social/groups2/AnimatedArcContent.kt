package app.social.groups2

import group.model.Group2
import profilemodel.Profile

/**
 * The group-management screen's first page as [GroupManagePageLoader] loads it: the group, its
 * admins, regular members and invited profiles, and the cursors of the members' and invites' next
 * pages (null: no further page).
 */
data class AnimatedArcContent(
    val group: Group2,
    val admins: List<Profile>,
    val members: List<Profile>,
    val invites: List<Profile>,
    val nextRegularCursor: Int?,
    val nextInviteCursor: Int?,
)
