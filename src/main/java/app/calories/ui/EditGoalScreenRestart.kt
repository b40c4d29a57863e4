package app.calories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The edit-goal screen under the compiled name its restart lambda (app.coach.ResultMapper kinds 11
 * and 12) calls: it re-runs the screen of EditGoalScreenKt. Guess: that screen is [MacrosScreen2],
 * the file's one composable without arguments, which nothing else calls.
 */
fun EditGoalScreen(composer: Composer, changed: Int) =
    (@Composable { MacrosScreen2() } as (Composer, Int) -> Unit)(composer, changed)
