/*
 * One profile's identity, score and optional arrow in a group leaderboard.
 */
package group.model

data class GroupLeaderboardEntry(
    val profileId: String,
    val profileUsername: String,
    val profileName: String,
    val profilePhotoUrl: String,
    val leaderboardScore: Int,
    val arrow: Arrow?
)
