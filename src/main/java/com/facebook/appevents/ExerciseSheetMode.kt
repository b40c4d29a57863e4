package com.facebook.appevents

/**
 * The exercise sheet's mode, as the sheet (app.sync.state.ExerciseSummaryCard) names the type of
 * ExerciseSyncUIState.state: the g_2 states (app.analytics.events.PurchaseEventLogger hides the sheet).
 */
typealias ExerciseSheetMode = g_2
