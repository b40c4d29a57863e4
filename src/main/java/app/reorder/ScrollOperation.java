package app.reorder;

import input.PointerScope;
import kotlin.jvm.functions.Function2;

/**
 * Returns COROUTINE_SUSPENDED while suspended; ScrollDispatcher reports Unit on completion.
 */
public interface ScrollOperation {
   Object scroll(
      PointerScope pointerInputScope,
      DragStartCallback orientation,
      DragStopCallback delta,
      DragStopCallback beforeScroll,
      Function2 afterScroll,
      DragContinuation completion
   );
}
