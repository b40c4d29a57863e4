package app.notes.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.meal.ui2.ExerciseActionHandler
import kotlinx.coroutines.yield

@OptIn(ExperimentalMaterial3Api::class)
class DismissSuspendLambda(
    val sheetState: SheetState,
    val onDismiss: ExerciseActionHandler,
) {
    /**
     * onDismiss runs only after hide() returns and the coroutine has yielded once.
     */
    suspend operator fun invoke() {
        sheetState.hide()
        yield()
        onDismiss()
    }
}
