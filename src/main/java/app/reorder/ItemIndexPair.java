/*
 * Immutable pairing of a ReorderState item with its int index.
 */
package app.reorder;

public final class ItemIndexPair {
   public final ReorderState item;
   public final int index;

   public ItemIndexPair(ReorderState item, int index) {
      this.item = item;
      this.index = index;
   }
}
