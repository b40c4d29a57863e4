/*
 * Read-only view of one laid-out item: its offset, size, data, index and key.
 */
package app.reorder;

public interface LazyItemInfo2 extends LazyItemInfoProperties {
   long getOffset();

   long getSize();

   Object getData();

   int getIndex();

   Object getKey();
}
