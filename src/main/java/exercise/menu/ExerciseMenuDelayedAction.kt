/*
 * Hides the sheet, waits one frame, then dispatches OnSearchClosed, so the close event comes after
 * the hide.
 */
package exercise.menu

import androidx.compose.material3.SheetState
import app.support.CallbackDispatch
import kotlinx.coroutines.android.awaitFrame

suspend fun ExerciseMenuDelayedAction(stateHolder: SheetState, onResult: CallbackDispatch) {
	stateHolder.hide()
	awaitFrame()
	onResult.invoke(OnSearchClosed)
}
