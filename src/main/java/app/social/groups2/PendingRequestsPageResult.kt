package app.social.groups2

import profilemodel.Profile

/** One page of the profiles invited to a group; a null nextCursor means no further page. */
data class PendingRequestsPageResult(
    val items: List<Profile>,
    val nextCursor: Int?
)
