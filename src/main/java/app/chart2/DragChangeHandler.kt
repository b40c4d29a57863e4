/*
 * Handles each horizontal drag step: it consumes the pointer change, adds the delta to the running
 * total in dragOffset, and works out where the chart offset would land. That position is checked
 * against a date window ending at anchorDate to pick a follow factor, and AnimateScaledFloatRef is
 * then launched in scope with dragOffsetAnim, the total and that factor.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragChangeHandler(
private val dragOffset: Ref.FloatRef,
private val pointerInputScope: PointerInputScope,
private val pageWidth: Float,
private val pageSpacing: Float,
private val spanMillis: Long,
private val offsetAnim: Animatable<Float, AnimationVector1D>,
private val pagerState: PeriodSelectionState,
private val spanDays: Long,
private val anchorDate: LocalDate,
private val scope: CoroutineScope,
private val dragOffsetAnim: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(
        p1: PointerInputChange,
        p2: Float
    ) {
        p1.consume()
        dragOffset.element += p2

        val currentDragOffset = dragOffset.element
        // Usable width: for example, a width of 1000 with pageWidth and pageSpacing of 100 each
        // leaves 800 px, and with spanMillis 8 a 200 px drag lowers newOffset by 2.
        val pageWidthPx = pointerInputScope.size.width - pageWidth - pageSpacing

        val newOffset = offsetAnim.value - (currentDragOffset / (pageWidthPx / spanMillis))

        // Ordinals above 3 throw; ordinals 2 and 3 shrink the window to the single day at
        // anchorDate.
        val maxOffset = when (pagerState.selectedPeriod.ordinal) {
            0 -> spanDays / 90
            1 -> spanDays / 365
            2, 3 -> 0L
            else -> throw NoWhenBranchMatchedException()
        }.toInt() * spanMillis

        val minDate = anchorDate.minusDays(maxOffset).toEpochDay().toFloat()
        val maxDate = anchorDate.toEpochDay().toFloat()
        // Dragging past the available date range follows the finger at half speed
        val factor = when {
            newOffset < minDate || newOffset > maxDate -> 0.5f
            else -> 1f
        }

        scope.launch {
            AnimateScaledFloatRef(
                dragOffsetAnim,
                dragOffset,
                factor
            )
        }
    }
}
