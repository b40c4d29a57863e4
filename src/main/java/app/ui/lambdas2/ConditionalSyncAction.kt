/*
 * Runs the sheet state's sync only when built with enabled true; otherwise invoking does nothing.
 */
package app.ui.lambdas2

import androidx.compose.material3.SheetState

class ConditionalSyncAction(
    private val enabled: Boolean,
    private val syncTask: SheetState,
) {
    suspend operator fun invoke() {
        if (enabled) syncTask.sync()
    }
}
