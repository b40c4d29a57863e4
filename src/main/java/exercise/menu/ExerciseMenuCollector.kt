package exercise.menu

import S0.b3
import X0.v1_2

suspend fun ExerciseMenuCollector(stateHolder: b3, viewModelState: v1_2<ExerciseMenuUIState>) {
	// Reads the current value once; later changes need another call.
	val isVisible = viewModelState.value.isVisible
	if (isVisible) {
		stateHolder.f()
	} else {
		stateHolder.c()
	}
}
