package app.reorder;

import gestures.DragDetectors;
import input.PointerScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * PRESS and LONG_PRESS are shared instances; new instances with any non-zero kind behave like
 * LONG_PRESS.
 */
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
      PointerScope pointerInputScope,
      DragStartCallback orientation,
      DragStopCallback delta,
      DragStopCallback beforeScroll,
      Function2 afterScroll,
      DragContinuation completion
   ) {
      switch (this.kind) {
         case 0: {
            Object result = DragDetectors.detectDrag(pointerInputScope, orientation, delta, beforeScroll, afterScroll, completion);
            // A suspended call passes COROUTINE_SUSPENDED through; any completed result is
            // reported as Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         default: {
            // Same result handling as the press path, using the long-press detector.
            Object result = DragDetectors.detectLongPressDrag(pointerInputScope, orientation, delta, beforeScroll, afterScroll, completion);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
      }
   }
}
