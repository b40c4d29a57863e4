package exercise.menu

import jm.J_2
import kotlinx.coroutines.CoroutineScope
import x0.b

fun ExerciseLaunchCoroutine(uiState: ExerciseMenuUIState, scope: CoroutineScope, source: b) {
	// Only ordinals 0 and 1 launch work; any other segment does nothing.
	val ordinal = uiState.selectedSegment.ordinal
	if (ordinal == 0) {
		J_2.s(scope) { ExerciseLoadCoroutine(source) }
	} else if (ordinal == 1) {
		J_2.s(scope) { ExerciseLoadAltCoroutine(source) }
	}
}
