package app.ui.callbacks3

/**
 * The activity level screen's state under the name its activity-result handlers (ModeDispatchAction
 * modes 2 and 3: HealthConnectViewModel, the user and this state, as LazyListBuilder's screen holds
 * them) use: [ActivityLevelUIState].
 */
typealias ExerciseSettingsUiState = ActivityLevelUIState
