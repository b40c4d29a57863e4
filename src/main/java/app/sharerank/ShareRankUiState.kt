package app.sharerank

import app.share.ShareSummary
import java.time.LocalDate

/**
 * The challenge's monthly rank card that the user can share: which sides and backgrounds of the
 * card show, and the loaded [summary] of [month] for [selectedChallengeName] with its [loggedDays]
 * (no summary while the month loads).
 */
data class ShareRankUiState(
    val showBackBackground: Boolean,
    val showShareBackground: Boolean,
    val showShareBackSal: Boolean,
    val showBackFrontSide: Boolean,
    val summary: ShareSummary?,
    val month: LocalDate,
    val selectedChallengeName: String,
    val loggedDays: Int,
) {
    /** The share view is open: [showBackBackground], which QRCreateBannerClick sets and CloseDialog clears. */
    val isVisible: Boolean get() = showBackBackground
}
