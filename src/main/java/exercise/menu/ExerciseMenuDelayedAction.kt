package exercise.menu

import S0.b3
import app.support.CallbackDispatch
import km.d_2

suspend fun ExerciseMenuDelayedAction(stateHolder: b3, onResult: CallbackDispatch) {
	// Calls c before invoking onResult with BottomPaddingInsetsListener.
	stateHolder.c()
	d_2.c()
	onResult.invoke(BottomPaddingInsetsListener)
}
