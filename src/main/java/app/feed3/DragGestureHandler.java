/*
 * Turns a set of drag parameters and shared Compose state holders into a pointer-input handler.
 * Each invoke hands awaitEachGesture a fresh DragGestureCoroutine built from the same fields.
 * Because of that, every gesture reads and writes the same state objects, and their values carry
 * over from one gesture to the next.
 */
package app.feed3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

public final class DragGestureHandler implements PointerInputEventHandler {
    /**
     * Passed unchanged into each gesture coroutine; the handler itself never calls it.
     */
    public final Function0 onDragComplete;
    public final float threshold;
    public final MutableFloatState maxDrag;
    public final MutableState offset;
    public final MutableState progress;
    public final MutableFloatState dragAmount;
    public final MutableState velocity;
    public final MutableState pointerType;

    /**
     * The state holders are kept by reference, so writes made during a gesture reach every other
     * holder of the same objects.
     */
    public DragGestureHandler(Function0 onDragComplete, float threshold, MutableFloatState maxDrag, MutableState offset, MutableState progress, MutableFloatState dragAmount, MutableState velocity, MutableState pointerType) {
        this.onDragComplete = onDragComplete;
        this.threshold = threshold;
        this.maxDrag = maxDrag;
        this.offset = offset;
        this.progress = progress;
        this.dragAmount = dragAmount;
        this.velocity = velocity;
        this.pointerType = pointerType;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = ForEachGestureKt.awaitEachGesture(scope, DragGestureBlocksKt.asGestureBlock(new DragGestureCoroutine(this.onDragComplete, this.threshold, this.maxDrag, this.offset, this.progress, this.dragAmount, this.velocity, this.pointerType)), continuation);
        // Returning the suspension marker lets the caller's coroutine resume later; any other
        // result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
