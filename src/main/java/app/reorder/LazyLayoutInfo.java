/*
 * Query surface of a lazy layout: its items, its visible and per-lane items under a given padding,
 * its scroll position, direction flags and item count.
 */
package app.reorder;

import androidx.compose.foundation.layout.LayoutOrientation;
import java.util.ArrayList;
import java.util.List;

public interface LazyLayoutInfo {
   /**
    * Scroll-area offsets come from either a start/end CollectionScrollPadding or a four-sided
    * AbsolutePixelPadding.
    */
   ScrollAreaOffsets getCollectionScrollAreaOffsets(CollectionScrollPadding padding);

   ArrayList getItems();

   ArrayList getVisibleItems(CollectionScrollPadding padding);

   boolean isReverseLayout();

   int getFirstVisibleIndex();

   long getScrollPosition();

   List getLaneItems(AbsolutePixelPadding padding);

   LayoutOrientation getLayoutInfoState();

   int getItemCount();

   ScrollAreaOffsets getAbsoluteScrollAreaOffsets(AbsolutePixelPadding padding);
}
