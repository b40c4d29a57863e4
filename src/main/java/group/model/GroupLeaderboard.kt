/*
 * Holds one group's leaderboard entries for a date range, plus the date scoring reached.
 */
package group.model

import java.time.LocalDate

data class GroupLeaderboard(
    val groupId: Long,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val evaluatedUntil: LocalDate,
    val entries: List<GroupLeaderboardEntry>
)
