package app.share

/** A member's month in a group's ranking, as the ranking share card shows it. */
data class ShareSummary(
    val profileId: String,
    val username: String,
    val photoUrl: String,
    val photoWidth: Int,
    val photoHeight: Int,
    val groupId: Long,
    val month: String,
    val totalScore: Int,
    val position: Int,
    val participantsCount: Int
)
