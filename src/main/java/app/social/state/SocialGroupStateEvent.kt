/*
 * Pairs a group with the membership state it now has.
 */
package app.social.state

import group.model.Group

data class SocialGroupStateEvent(
    val group: Group,
    val membershipState: GroupMembershipState,
)
