/*
 * Decides at the end of a swipe whether to change page or spring back, based on the final offset.
 * Past threshold in the positive direction goes to the previous page, and past it in the negative
 * direction goes to the next. Each move happens only if that neighbour exists and after any
 * selection is cleared through onSettle.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the end of a horizontal swipe drag.
 */
internal class SwipeDragEndHandler(
    private val threshold: Float,
    private val pagerState: SelectedEntryState,
    private val isDragging: MutableState<Boolean>,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val onSwipe: (NavDirection) -> Unit,
    private val onSettle: ((Int, ChartEntryLegacy) -> Unit)?,
    private val hasPrevious: Boolean,
    private val hasNext: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Does nothing while isDragging is true, so the caller must clear it before invoking.
        if (isDragging.value) return
        val currentOffset = offsetAnimatable.value
        when {
            // Take threshold 100 and offset 130: with hasPrevious this goes PREVIOUS, and without
            // it the offset springs back to 0. The comparisons are strict, so exactly 100 also
            // springs back.
            currentOffset > threshold && hasPrevious -> {
                if (pagerState.selectedIndex != -1) {
                    pagerState.clearSelection(onSettle)
                }
                onSwipe(NavDirection.PREVIOUS)
            }
            currentOffset < -threshold && hasNext -> {
                if (pagerState.selectedIndex != -1) {
                    pagerState.clearSelection(onSettle)
                }
                onSwipe(NavDirection.NEXT)
            }
            else -> scope.launch { AnimateToRestWithTween(offsetAnimatable) }
        }
    }
}
