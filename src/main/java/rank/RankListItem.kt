/*
 * One ranking row: id, rank, optional arrow and photo, username and points.
 */
package rank

import group.model.Arrow

data class RankListItem(
    val id: String,
    val rank: Int,
    val arrow: Arrow?,
    val photo: String?,
    val username: String,
    val points: Int
)
