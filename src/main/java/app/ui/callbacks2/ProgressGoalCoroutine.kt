package app.ui.callbacks2

import S0.b3

/**
 * Suspends until the sheet call c() finishes.
 */
suspend fun progressGoalCoroutine(sheetState: b3) {
    sheetState.c()
}
