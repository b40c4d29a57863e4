package offer

/**
 * A time-limited offer as UiHelpersKt's OfferCountdownBanner shows it: the time left in milliseconds and its
 * title (null: the banner's own title).
 */
data class OfferTimer(
    val remainingMillis: Long,
    val title: String? = null
)
