/*
 * Suspend callback that closes a bottom sheet: it waits for sheetState.hide() to finish, yields
 * once so other pending coroutine work can run, then calls onDismiss.
 */
package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.meal.ui2.ExerciseActionHandler
import kotlinx.coroutines.yield

@OptIn(ExperimentalMaterial3Api::class)
class DismissSuspendLambda(
    val sheetState: SheetState,
    val onDismiss: ExerciseActionHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        yield()
        onDismiss()
    }
}
