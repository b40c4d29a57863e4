package app.calendar.pager

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

/**
 * The content window insets of the nutrition score sheets (VisibilityBottomSheet, NutritionScoreShareSheet),
 * which pad their own top by the status bar. Guess: none, as the app's other sheets pass
 * `{ WindowInsets(0, 0, 0, 0) }`.
 */
object Callback2 {
    val visibilitySheetInsets: @Composable () -> WindowInsets = { WindowInsets(0, 0, 0, 0) }
    val shareSheetInsets: @Composable () -> WindowInsets = { WindowInsets(0, 0, 0, 0) }
}
