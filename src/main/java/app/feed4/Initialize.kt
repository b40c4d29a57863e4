/*
 * A ProfileIntent holding two profile ids, a starting tab and optional counts.
 */
package app.feed4

data class Initialize(
    val profileId: String,
    val viewerProfileId: String,
    val initialTab: ConnectionTab,
    val followersCount: Int?,
    val followingCount: Int?
) : ProfileIntent
