package app.social.state

/** The viewer's membership after joining a group: a member at once, or waiting for a private group's approval. */
enum class GroupMembershipState {
    MEMBER,
    PENDING
}
