/*
 * Shows or hides the sheet to match the state's current visibility flag, suspending until the
 * change finishes.
 */
package exercise.menu

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State

suspend fun ExerciseMenuCollector(stateHolder: SheetState, viewModelState: State<ExerciseMenuUIState>) {
	val isVisible = viewModelState.value.isVisible
	if (isVisible) {
		stateHolder.show()
	} else {
		stateHolder.hide()
	}
}
