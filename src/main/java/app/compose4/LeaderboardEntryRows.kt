package app.compose4

import group.model.Arrow
import group.model.GroupLeaderboardEntry

/*
 * A leaderboard entry under the names that RankingContent reads when it turns the entries into
 * ranking rows (rank.RankListItem: id, rank, arrow, photo, username, points).
 */
internal val GroupLeaderboardEntry.userId: String get() = profileId
internal val GroupLeaderboardEntry.status: Arrow? get() = arrow
internal val GroupLeaderboardEntry.photoUrl: String get() = profilePhotoUrl
internal val GroupLeaderboardEntry.name: String get() = profileUsername
internal val GroupLeaderboardEntry.points: Int get() = leaderboardScore
