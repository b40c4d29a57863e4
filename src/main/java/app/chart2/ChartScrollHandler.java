/*
 * Pointer-input handler that, when onClick is non-null, runs o0.v0_2.f with four callbacks built
 * on each invoke. Those callbacks are a NutrientMapper, a ComposeUiNode holding every stored
 * value, a CalorieValue, and a ComposeLambda holding the scope, offset state and Animatable. When
 * onClick is null, invoke installs nothing and returns Unit at once.
 */
package app.chart2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.progress.chart.NutrientMapper;

import app.calories.CalorieValue;

import app.ui.lambdas.ComposeLambda;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class ChartScrollHandler implements PointerInputEventHandler {
    public final Animatable dragState;
    public final CoroutineScope scope;
    public final float threshold;
    public final SelectedEntryState scrollState;
    public final Function2 onScroll;
    public final MutableState offset;
    public final boolean enabled;
    public final boolean reverse;
    public final Function1 onClick;

    /**
     * Parameters are renamed on storage: onWidthChanged becomes onScroll, adjustPeriodOnScroll
     * becomes enabled, and showAnimationsOnChartInitialized becomes reverse.
     */
    public ChartScrollHandler(float threshold, SelectedEntryState scrollState, MutableState scrollOffsetState,
                              Animatable scrollAnimationState, CoroutineScope scope, Function1 onClick,
            Function2 onWidthChanged, boolean adjustPeriodOnScroll, boolean showAnimationsOnChartInitialized) {
        this.onClick = onClick;
        this.dragState = scrollAnimationState;
        this.threshold = threshold;
        this.enabled = adjustPeriodOnScroll;
        this.scrollState = scrollState;
        this.onScroll = onWidthChanged;
        this.reverse = showAnimationsOnChartInitialized;
        this.scope = scope;
        this.offset = scrollOffsetState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerEventScope, Continuation continuation) {
        // A null onClick disables the whole gesture, even though every other value is set.
        if (onClick != null) {
            NutrientMapper nutrientMapper = new NutrientMapper(24);
            ComposeUiNode composeLambda = new ComposeUiNode(threshold, scrollState, offset, dragState, scope, onClick, onScroll, enabled, reverse);
            // ComposeLambda holds the same scope, offset state and Animatable objects as
            // ComposeUiNode.
            ComposeLambda resetLambda = new ComposeLambda(scope, offset, dragState, 25);
            CalorieValue calorieValue = new CalorieValue(22);

            Object result = o0.v0_2.f(pointerEventScope, nutrientMapper, composeLambda, calorieValue, resetLambda, continuation);
            // A finished run yields Unit, and the suspension marker is returned unchanged.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
        return Unit.INSTANCE;
    }
}
