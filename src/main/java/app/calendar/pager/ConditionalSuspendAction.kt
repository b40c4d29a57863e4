/*
 * Suspends on SheetState.show only when enabled is true; otherwise invoking it returns at once.
 */
package app.calendar.pager

import androidx.compose.material3.SheetState

private class ConditionalSuspendAction(
    private val enabled: Boolean,
    private val action: SheetState
) {
    suspend operator fun invoke() {
        if (enabled) {
            action.show()
        }
    }
}
