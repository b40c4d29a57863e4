package app.social.network

import profilemodel.Profile

/** One page of a profile's connections; a nextCursor of 0 means no further page. */
data class ActionCallback(
    val profiles: List<Profile>,
    val nextCursor: Int
)
