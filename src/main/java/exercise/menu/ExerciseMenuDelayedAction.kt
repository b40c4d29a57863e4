package exercise.menu

import androidx.compose.material3.SheetState
import app.support.CallbackDispatch
import km.d_2

suspend fun ExerciseMenuDelayedAction(stateHolder: SheetState, onResult: CallbackDispatch) {
	// Calls c before invoking onResult with BottomPaddingInsetsListener.
	stateHolder.hide()
	d_2.c()
	onResult.invoke(BottomPaddingInsetsListener)
}
