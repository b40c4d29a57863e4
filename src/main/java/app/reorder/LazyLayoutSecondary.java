/*
 * A concrete LazyLayoutBase that adds no behaviour of its own. Its constructor forwards all ten
 * arguments, unchanged and in the same order, to the base constructor.
 */
package app.reorder;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import layout.Direction;
import state.MutableValue;

public final class LazyLayoutSecondary extends LazyLayoutBase {
   public LazyLayoutSecondary(
      LazyLayoutMeasure lazyLayoutMeasure,
      CoroutineScope scope,
      MutableValue isVertical,
      float contentPadding,
      AbsolutePixelPadding horizontalArrangement,
      CursorUtil content,
      ComposeSheet flingSpec,
      Direction verticalArrangement,
      Function2 horizontalAlignment,
      int reverseLayout
   ) {
      // The body matches LazyLayoutPrimary exactly, so the two differ only as distinct types.
      super(
         lazyLayoutMeasure,
         scope,
         isVertical,
         contentPadding,
         horizontalArrangement,
         content,
         flingSpec,
         verticalArrangement,
         horizontalAlignment,
         reverseLayout
      );
   }
}
