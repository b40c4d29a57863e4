/*
 * Pointer-input handler that runs tap gesture detection on the given pointer scope. The captured
 * coroutine scope, the three Animatables, the three floats and the state are bundled into a
 * DragEndHandler, which is passed as the first gesture callback. A do-nothing press handler is
 * supplied and the remaining callback slots get null.
 */
package app.segmented;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.animation.core.Animatable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerInputLambda implements PointerInputEventHandler {
    public final float f$0;
    public final Animatable f$1;
    public final Animatable f$2;
    public final Animatable f$3;
    public final MutableState f$4;
    public final float f$5;
    public final CoroutineScope f$6;
    public final float f$7;

    /**
     * Arguments arrive in a different order than the fields: f goes to f$0, f2 to f$5, f3 to f$7,
     * and the coroutine scope to f$6.
     */
    public PointerInputLambda(CoroutineScope coroutineScope, Animatable animatable, Animatable animatable2, Animatable animatable3, float f, float f2, float f3, MutableState mutableState) {
        this.f$0 = f;
        this.f$1 = animatable;
        this.f$2 = animatable2;
        this.f$3 = animatable3;
        // This state is stored as MutableState but cast to MutableFloatState in invoke, so it must
        // be a float state or invoke throws ClassCastException.
        this.f$4 = mutableState;
        this.f$5 = f2;
        this.f$6 = coroutineScope;
        this.f$7 = f3;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerEventScope, Continuation continuation) {
        // Double tap only; the press handler does nothing, as the library's default.
        Object result = TapGestureDetectorKt.detectTapGestures(pointerEventScope, new DragEndHandler(this.f$6, this.f$1, this.f$2, this.f$3, this.f$0, this.f$5, this.f$7, (MutableFloatState) this.f$4), null, (press, offset, pressContinuation) -> Unit.INSTANCE, null, continuation);
        // COROUTINE_SUSPENDED is handed back unchanged so the coroutine machinery can resume this
        // call later. Any other result means detection finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
