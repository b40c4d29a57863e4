/*
 * One gesture-handling step over a PointerInputScope with four callbacks and a Continuation;
 * ScrollDispatcher implements it by running a drag detector.
 */
package app.reorder;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface ScrollOperation {
   Object scroll(
      PointerInputScope pointerInputScope,
      Function1 orientation,
      Function0 delta,
      Function0 beforeScroll,
      Function2 afterScroll,
      Continuation completion
   );
}
