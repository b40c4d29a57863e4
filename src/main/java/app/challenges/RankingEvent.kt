package app.challenges

/**
 * What the group ranking screen and [ChallengeViewModel] tell each other: the screen's requests
 * ([ChallengeEvent] and the taps below) and the view model's one-shot answers (joined, left).
 */
interface RankingEvent {
    /** The error shown is dismissed. */
    data object CreateBannerClick : RankingEvent

    /** Opens the share view of the month's summary, once it has loaded. */
    data object QRCreateBannerClick : RankingEvent

    /** Closes the share view. */
    data object CloseDialog : RankingEvent

    /** The user now takes part in the ranking. */
    data object RankingJoined : RankingEvent

    /** The user no longer takes part in the ranking. */
    data object RankingLeft : RankingEvent
}
