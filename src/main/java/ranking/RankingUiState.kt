package ranking

/** The group ranking screen's state, as the compiled ranking composables name it: [app.challenges.RankingUIState]. */
typealias RankingUiState = app.challenges.RankingUIState
