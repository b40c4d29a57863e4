package rankingutils

import app.group2.computeGroupIndices
import group.model.GroupLeaderboardEntry

/**
 * The 1-based position of each leaderboard entry, in the entries' order, as the ranking screen shows them:
 * entries with the same score share the position of the first of them ([computeGroupIndices]).
 */
fun computePositions(entries: List<GroupLeaderboardEntry>): List<Int> = computeGroupIndices(entries)
