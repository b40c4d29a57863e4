/*
 * Suspends while the pager animates its scroll to page 1.
 */
package exercise.menu
import androidx.compose.foundation.pager.PagerState


suspend fun ExerciseLoadAltCoroutine(source: PagerState) {
	source.animateScrollToPage(1)
}
