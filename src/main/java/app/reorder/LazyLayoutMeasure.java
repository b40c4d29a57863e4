/*
 * Exposes a lazy layout's info, viewport size and lane count, plus calls to lay out children and
 * to scroll by a distance.
 */
package app.reorder;

import animation.SpringConfig;
import kotlin.Unit;

public interface LazyLayoutMeasure {
   Unit layoutChildren(int first, int second);

   LazyLayoutInfo getLayoutInfo();

   int getViewportSize();

   Object scroll(float distance, SpringConfig spec, LazyLayoutScope scope);

   int getLaneCount();
}
