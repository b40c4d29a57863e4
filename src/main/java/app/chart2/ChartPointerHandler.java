/*
 * Pointer-input handler that feeds drag gestures on a bar chart through Compose's
 * detectDragGestures. Each invoke builds a start callback (SheetInteractionLambda) and a drag
 * callback (DragSelectionListener) from the same bar width, spacing, chart data, date range,
 * selection, entry state, Function2 and anchor state. The end and cancel callbacks are two
 * Callback2 variants over the drag offset state. Only the start callback gets the HapticFeedback
 * and the drag offset state, and only the drag callback gets the View.
 */
package app.chart2;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import app.ui5.SheetInteractionLambda;
import androidx.compose.runtime.MutableState;

public final class ChartPointerHandler implements PointerInputEventHandler {
    public final LineChartData chartStyle;
    public final float barSpacing;
    public final ChartSelection selection;
    public final MutableState anchorState;
    public final LocalDate endDate;
    public final Function2 onDrag;
    public final View view;
    public final float barWidth;
    public final MutableState dragOffsetState;
    public final HapticFeedback gestureState;
    public final SelectedEntryState scrollState;
    public final LocalDate startDate;

    /**
     * Parameters are stored one to one under new names, for example pointerChartBarWidth as
     * barWidth and hapticFeedbackType as gestureState.
     */
    public ChartPointerHandler(float pointerChartBarWidth, float barSpacing, LineChartData chartComposable, LocalDate startDate,
                               LocalDate endDate, ChartSelection chartSelection, HapticFeedback hapticFeedbackType,
                               SelectedEntryState contextMenuShown, Function2 openShoppingList, MutableState dragOffsetState,
                               MutableState anchorState, View view) {
        this.barWidth = pointerChartBarWidth;
        this.barSpacing = barSpacing;
        this.chartStyle = chartComposable;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selection = chartSelection;
        this.gestureState = hapticFeedbackType;
        this.scrollState = contextMenuShown;
        this.onDrag = openShoppingList;
        this.dragOffsetState = dragOffsetState;
        this.anchorState = anchorState;
        this.view = view;
    }

    @Override
    public final Object invoke(PointerInputScope pointerEventScope, Continuation continuation) {
        SheetInteractionLambda onDragStart = new SheetInteractionLambda(
                this.barWidth,
                this.barSpacing,
                this.chartStyle,
                this.startDate,
                this.endDate,
                this.selection,
                this.gestureState,
                this.scrollState,
                this.onDrag,
                this.dragOffsetState,
                this.anchorState
        );
        // End and cancel wrap the same dragOffsetState and differ only in the variant argument, 0
        // and 1.
        Callback2 onDragEnd = new Callback2(this.dragOffsetState, 0);
        Callback2 onDragCancel = new Callback2(this.dragOffsetState, 1);
        DragSelectionListener onDrag = new DragSelectionListener(
                this.barWidth,
                this.barSpacing,
                this.chartStyle,
                this.startDate,
                this.endDate,
                this.selection,
                this.scrollState,
                this.view,
                this.onDrag,
                this.anchorState
        );
        // The arguments are positional: start, end, cancel, then the per-drag callback.
        Object result = DragGestureDetectorKt.detectDragGestures(
                pointerEventScope,
                onDragStart,
                onDragEnd,
                onDragCancel,
                onDrag,
                continuation
        );
        // The suspension marker is returned as is so the coroutine can resume; completion yields
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
