package app.social.state

/**
 * The viewer's membership in a group as the group state events carry it: none (left or removed), a member, or
 * waiting for a private group's approval.
 */
enum class GroupMembershipState {
    NONE,
    MEMBER,
    PENDING
}
