/*
 * Runs when a drag ends and decides whether the chart changes page. The total in dragOffset
 * becomes a step of -1, 0 or +1 from pagerState.barPosition, clamped to the pages allowed for the
 * selected period; a real page change launches AnimateDateRangeEntries, otherwise
 * AnimateFromZeroSpring runs on dragOffsetAnim.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragSettleAction(
private val dragOffset: Ref.FloatRef,
private val pagerState: PeriodSelectionState,
private val pageSpan: Long,
private val scope: CoroutineScope,
private val anchorDate: LocalDate,
private val spanMillis: Long,
private val offsetAnim: Animatable<Float, AnimationVector1D>,
private val targetAnim: Animatable<Float, AnimationVector1D>,
private val dragOffsetAnim: Animatable<Float, AnimationVector1D>,
private val currentPage: Int
) : () -> Unit {
    override fun invoke() {
        val dragDelta = dragOffset.element
        val currentOffset = pagerState.barPosition
        // A drag further than 120 px moves one page in that direction
        val targetOffset = when {
            dragDelta > 120f -> currentOffset.intValue + 1
            dragDelta < -120f -> currentOffset.intValue - 1
            else -> currentOffset.intValue
        }

        // Page limit per period: ordinal 0 allows pageSpan / 90 and ordinal 1 pageSpan / 365, so
        // 730 gives 8 or 2; ordinals 2 and 3 allow only page 0.
        val maxOffset = when (pagerState.selectedPeriod.ordinal) {
            0 -> pageSpan / 90
            1 -> pageSpan / 365
            2, 3 -> 0L
            else -> throw NoWhenBranchMatchedException()
        }.toInt()

        // For example, at page 2 with a limit of 2, a 150 px drag asks for page 3, clamps back to
        // 2 and takes the spring branch.
        val boundedOffset = targetOffset.coerceIn(0, maxOffset)

        if (boundedOffset != currentOffset.intValue) {
            scope.launch {
                AnimateDateRangeEntries(
                    anchorDate,
                    boundedOffset,
                    spanMillis,
                    offsetAnim,
                    targetAnim,
                    dragOffsetAnim,
                    pagerState,
                    currentPage,
                    scope
                )
            }
        } else {
            scope.launch {
                AnimateFromZeroSpring(
                    dragOffsetAnim
                )
            }
        }
    }
}
