/*
 * Runs one of Compose's drag gesture detectors inside a pointer input scope. The shared PRESS
 * instance starts drags at once, while LONG_PRESS starts them only after a long press. Both pass
 * their four callbacks and the continuation straight through.
 */
package app.reorder;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class ScrollDispatcher implements ScrollOperation {
   public static final ScrollDispatcher PRESS = new ScrollDispatcher(0);
   public static final ScrollDispatcher LONG_PRESS = new ScrollDispatcher(1);
   // Selects the gesture detector: 0 uses detectDrag, anything else detectLongPressDrag.
   public final int kind;

   public ScrollDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public Object scroll(
      PointerInputScope pointerInputScope,
      Function1 orientation,
      Function0 delta,
      Function0 beforeScroll,
      Function2 afterScroll,
      Continuation completion
   ) {
      switch (this.kind) {
         case 0: {
            Object result = DragGestureDetectorKt.detectDragGestures(pointerInputScope, orientation, delta, beforeScroll, afterScroll, completion);
            // A suspended detector hands COROUTINE_SUSPENDED back so the caller's coroutine
            // resumes later, and any finished result is replaced by Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         default: {
            // Same contract as above, but the drag begins only after a long press is recognised.
            Object result = DragGestureDetectorKt.detectDragGesturesAfterLongPress(pointerInputScope, orientation, delta, beforeScroll, afterScroll, completion);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
      }
   }
}
