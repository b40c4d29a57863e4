package rankingviewmodel

/**
 * The group ranking screen's view model (RankingScreen: its uiState is the [app.challenges.RankingUIState]
 * the screen draws): [app.challenges.ChallengeViewModel], which the compiled ranking screen
 * (app.compose4's CollectFlowJob, OpenRankingGroupJob, ActionClickHandler) already calls rankingViewModel.
 */
typealias RankingViewModel = app.challenges.ChallengeViewModel
