package app.ui.callbacks2

import androidx.compose.material3.SheetState

/**
 * Suspends until the sheet call c() finishes.
 */
suspend fun progressGoalCoroutine(sheetState: SheetState) {
    sheetState.hide()
}
