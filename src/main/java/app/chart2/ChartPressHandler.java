/*
 * Pointer-input handler that runs Compose's tap detector with one tap callback, a
 * PointerSelectLambda built on each invoke from the pointer scope, the start point, the period
 * selection state, the item list, the Function1 and the context.
 */
package app.chart2;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class ChartPressHandler implements PointerInputEventHandler {
    public final Context context;
    public final PeriodSelectionState chartStyle;
    public final float startX;
    public final Function1 onClick;
    public final float startY;
    public final List items;

    /**
     * currentSchedule is stored as items and localizeText as onClick.
     */
    public ChartPressHandler(float startX, float startY, PeriodSelectionState scrollState, List currentSchedule, Function1 localizeText, Context context) {
        this.startX = startX;
        this.startY = startY;
        this.chartStyle = scrollState;
        this.items = currentSchedule;
        this.onClick = localizeText;
        this.context = context;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // The mask 7 marks the first three optional handlers as defaulted, so the nulls are
        // ignored and only the tap callback is supplied.
        Object result = TapGestureDetectorKt.detectTapGestures$default(
                pointerScope,
                null,
                null,
                null,
                new PointerSelectLambda(
                    pointerScope,
                    this.startX,
                    this.startY,
                    this.chartStyle,
                    this.items,
                    this.onClick,
                    this.context
                ),
                continuation,
                7, null
        );
        // The suspension marker passes through; a finished detection returns Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
