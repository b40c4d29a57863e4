package app.goal

import androidx.compose.runtime.Composer

/**
 * The edit-goal screen under the top-level name its restart lambda (MultiLambdaDispatcher kinds 9
 * and 10, registered by PhaseScreens.EditGoalScreen) imports: it re-runs that composable.
 */
fun EditGoalScreen(composer: Composer, changed: Int) = PhaseScreens.EditGoalScreen(composer, changed)
