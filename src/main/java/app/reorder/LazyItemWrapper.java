/*
 * Adapts an ItemInfo to LazyItemInfo2 by reading offset, size, index and key from it as a
 * MeasuredItem.
 */
package app.reorder;

import lazyitems.ItemInfo;
import lazyitems.MeasuredItem;

public final class LazyItemWrapper implements LazyItemInfo2 {
   public final ItemInfo item;

   public LazyItemWrapper(ItemInfo item) {
      this.item = item;
   }

   @Override
   public long getOffset() {
      // Every accessor except getData casts to MeasuredItem, so any other ItemInfo throws
      // ClassCastException on those calls.
      return ((MeasuredItem) item).offset;
   }

   @Override
   public long getSize() {
      return ((MeasuredItem) item).size;
   }

   @Override
   public Object getData() {
      return item;
   }

   @Override
   public int getIndex() {
      return ((MeasuredItem) item).index;
   }

   @Override
   public Object getKey() {
      return ((MeasuredItem) item).key;
   }
}
