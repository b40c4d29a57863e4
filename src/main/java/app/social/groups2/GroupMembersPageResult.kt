package app.social.groups2

import profilemodel.Profile

/** One page of a group's regular members; a null nextCursor means no further page. */
data class GroupMembersPageResult(
    val items: List<Profile>,
    val nextCursor: Int?
) {
    /** [nextCursor] under the name the members searches read. */
    val cursor: Int? get() = nextCursor
}
