/*
 * Pointer-input handler that runs Compose's detectDragGesturesAfterLongPress over a chart. Each
 * invoke builds fresh callbacks from the stored start point, period selection state, item list,
 * Function1, context and press state. The start callback, a Callback2 and the drag callback all
 * receive the same press state object.
 */
package app.chart2;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.calories.CalorieValue;
import androidx.compose.runtime.MutableState;

public final class ChartLongPressHandler implements PointerInputEventHandler {
    public final Context context;
    public final PeriodSelectionState chartStyle;
    public final List items;
    public final MutableState pressState;
    public final Function1 onClick;
    public final float startX;
    public final float startY;

    public ChartLongPressHandler(float startX, float startY, PeriodSelectionState scrollState, List items,
                                 Function1 localizeText, Context context, MutableState pressState) {
        this.startX = startX;
        this.startY = startY;
        this.chartStyle = scrollState;
        this.items = items;
        this.onClick = localizeText;
        this.context = context;
        this.pressState = pressState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerEventScope, Continuation continuation) {
        // Only this start callback gets the pointer scope and startX; the drag callback below gets
        // startY without startX.
        CoachViewModel pressHandler = new CoachViewModel(
                pointerEventScope,
                this.startX,
                this.startY,
                this.chartStyle,
                this.items,
                this.onClick,
                this.context,
                this.pressState
        );
        Callback2 callback = new Callback2(this.pressState, 2);
        MagnesiumProperty releaseHandler = new MagnesiumProperty(
                this.startY,
                this.chartStyle,
                this.items,
                this.onClick,
                this.pressState,
                this.context
        );
        CalorieValue calorieValue = new CalorieValue(23);
        // The arguments are positional: pressHandler is the drag-start callback, callback the end,
        // calorieValue the cancel, and releaseHandler the per-drag callback, whatever its name
        // suggests.
        Object result = DragGestureDetectorKt.detectDragGesturesAfterLongPress(
                pointerEventScope,
                pressHandler,
                callback,
                calorieValue,
                releaseHandler,
                continuation
        );
        // The suspension marker passes through; a finished detection returns Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
