/*
 * Pairs one page of group leaderboard entries with whether more pages follow.
 */
package app.social3

import group.model.GroupLeaderboard

data class GroupLeaderboardPage(
    val leaderboard: GroupLeaderboard,
    val hasMore: Boolean
)
