/*
 * Installs horizontal drag detection for the chart pager. Each run creates one FloatRef
 * accumulator that the start, change and end actions all receive, so distance gathered while
 * dragging is visible when the drag settles. These actions also share the date, offset and fade
 * Animatables and the scope that launches their animations.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Drag gesture handling for the chart pages; inactive for the MAX and CUSTOM ranges.
 */
internal class PointerSwipeHandler(
    private val pagerState: PeriodSelectionState,
    private val entries: List<ChartEntry>,
    private val threshold: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val dateAnimatable: Animatable<Float, AnimationVector1D>,
    private val daysInPage: Long,
    private val startDate: LocalDate,
    private val pageWidth: Long,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val pageIndex: Int,
    private val minSwipe: Float,
    private val maxSwipe: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Returns before any detector is installed, so pages in these two ranges ignore drags
        // entirely.
        if (pagerState.selectedPeriod == TimeRange.MAX || pagerState.selectedPeriod == TimeRange.CUSTOM) return
        // All three conditions must hold: no entries, barPosition 0 and an offset exactly equal to
        // threshold.
        if (entries.isEmpty() && pagerState.barPosition.value == 0 && threshold == offsetAnimatable.value) return

        // Starts at 0f on each run of the handler.
        val totalDragX = Ref.FloatRef()
        val dragStartCallback = DragStartAction(totalDragX, scope, dateAnimatable)
        val onDragEndHandler = DragSettleAction(
            totalDragX, pagerState, daysInPage,
            scope, startDate, pageWidth,
            fadeAnimatable, offsetAnimatable, dateAnimatable, pageIndex,
        )
        // The first two arguments bind to onDragStart and onDragEnd. onDragCancel keeps its
        // default no-op, so DragSettleAction runs only when a drag ends normally.
        detectHorizontalDragGestures(dragStartCallback, onDragEndHandler, onHorizontalDrag = DragChangeHandler(totalDragX, this, minSwipe, maxSwipe, pageWidth, offsetAnimatable, pagerState, daysInPage, startDate, scope, dateAnimatable))
    }
}
