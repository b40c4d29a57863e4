package app.photo

/**
 * The state the ranking share sheet draws (PhotoPickerComponents: the month's title, the loading
 * indicator). Guess: the ranking screen's own state, as ComposableDispatchLambda's ranking header
 * (position/percent toggles) takes it.
 */
typealias PhotoUiState = app.challenges.RankingUIState
