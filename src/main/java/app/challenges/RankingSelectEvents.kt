package app.challenges

/*
 * The taps app.compose4.RankingSelectAction sends to [ChallengeViewModel.onEvent] by its kind (0, 1,
 * 2 and 3, anything else). Guess: plain ranking-screen events with no data; what each tap asks of
 * the view model is not shown by any caller, and onEvent has no branch for them yet.
 */

/** The ranking screen's first action (RankingSelectAction kind 0). */
data object RankingPrimaryAction : RankingEvent

/** The ranking screen's second action (RankingSelectAction kind 1). */
data object RankingSecondaryAction : RankingEvent

/** Accepting a request on the ranking screen (RankingSelectAction kinds 2 and 3). */
data object AcceptRequestAction : RankingEvent

/** The ranking screen's fallback action (RankingSelectAction, any other kind). */
data object RankingDefaultAction : RankingEvent
