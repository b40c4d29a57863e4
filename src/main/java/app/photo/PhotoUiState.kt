package app.photo

/**
 * The state the ranking share sheet draws (PhotoPickerComponents: the month's title, the loading
 * indicator, the ranking card it captures): the card's own state, as ComposableDispatchLambda hands
 * it to the card (g_2.o) and ComposeActionLambda2 hands a [ranking.RankingUiState] to the sheet.
 */
typealias PhotoUiState = ranking.RankingUiState
