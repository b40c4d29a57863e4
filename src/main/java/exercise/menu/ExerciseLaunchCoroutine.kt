/*
 * Scrolls a pager to the page that matches the selected search segment.
 */
package exercise.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

fun ExerciseLaunchCoroutine(uiState: ExerciseMenuUIState, scope: CoroutineScope, source: PagerState) {
	val ordinal = uiState.selectedSegment.ordinal
	// Ordinal 0 goes to page 0 and ordinal 1 to page 1; any other ordinal launches nothing.
	if (ordinal == 0) {
		scope.launch { ExerciseLoadCoroutine(source) }
	} else if (ordinal == 1) {
		scope.launch { ExerciseLoadAltCoroutine(source) }
	}
}
