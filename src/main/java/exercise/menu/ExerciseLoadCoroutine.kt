/*
 * Suspends while the pager animates its scroll to page 0.
 */
package exercise.menu
import androidx.compose.foundation.pager.PagerState


suspend fun ExerciseLoadCoroutine(source: PagerState) {
	source.animateScrollToPage(0)
}
