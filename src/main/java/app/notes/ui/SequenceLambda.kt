/*
 * Hides the sheet, waits one frame, then calls onDone, strictly in that order.
 */
package app.notes.ui

import androidx.compose.material3.SheetState
import app.meal.ui2.ExerciseActionHandler
import kotlinx.coroutines.CoroutineScope

class SequenceLambda(
    private val work: SheetState,
    private val onDone: ExerciseActionHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If hide is cancelled, the exception ends the block and onDone never runs.
        work.hide()
        // Suspends once more before the callback runs
        kotlinx.coroutines.android.awaitFrame()
        onDone.invoke()
    }
}
