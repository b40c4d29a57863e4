package exercise.menu

import S0.b3
import androidx.compose.runtime.State

suspend fun ExerciseMenuCollector(stateHolder: b3, viewModelState: State<ExerciseMenuUIState>) {
	// Reads the current value once; later changes need another call.
	val isVisible = viewModelState.value.isVisible
	if (isVisible) {
		stateHolder.f()
	} else {
		stateHolder.c()
	}
}
