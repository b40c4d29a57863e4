package ranking

import java.time.LocalDate

/**
 * The ranking share card's state: the ranking card (com.facebook.appevents.g_2's o/p/q, with its
 * position and percent toggles) and the photo share sheet around it (app.photo.PhotoPickerComponents).
 * The card draws the member's [user] standing in [period] among the group's [participants]; [showPosition]
 * and [showPercent] are the card menu's two checks. Guess: the fields are what the card and the sheet read.
 */
data class RankingUiState(
    val user: RankingCardUser?,
    val participants: Int,
    val showPosition: Boolean,
    val showPercent: Boolean,
    val period: LocalDate,
    val isLoading: Boolean,
) {
    /** The month the share sheet names in its title. Guess: the card's [period]. */
    val date: LocalDate get() = period
}

/**
 * The member the ranking share card shows: [points] in the period, [position] among [totalUsers],
 * [avatar] (the photo url) and [username].
 */
data class RankingCardUser(
    val points: Int,
    val totalUsers: Int,
    val position: Int,
    val avatar: String?,
    val username: String,
)
