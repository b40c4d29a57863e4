/*
 * Shows the sheet when run in a coroutine if settings.isVisible is true and hides it otherwise;
 * the scope argument is not used.
 */
package app.meal.ui

import androidx.compose.material3.SheetState
import app.planner.SheetVisibility
import kotlinx.coroutines.CoroutineScope

class FlagDispatchSuspend(
    val settings: SheetVisibility,
    val sessionController: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        if (settings.isVisible) {
            sessionController.show()
        } else {
            sessionController.hide()
        }
    }
}
