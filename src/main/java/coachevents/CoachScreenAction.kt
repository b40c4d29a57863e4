package coachevents

/**
 * An action of the coach chat screen's top bar, for [app.coach2.CoachChatViewModel.onAction]
 * (CoachViewModelAction's kinds 3 to 5).
 */
sealed interface CoachScreenAction

/** Open the coach's workspace. Guess: the chat's sheet ([app.coach2.CoachChatViewModel.sheetState]) opens. */
data object OpenWorkspace : CoachScreenAction

/** The search of the coach screen was activated. */
data object ActivateSearch : CoachScreenAction

/** The search of the coach screen was cancelled. */
data object CancelSearch : CoachScreenAction
