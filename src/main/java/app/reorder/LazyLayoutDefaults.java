/*
 * Holds one shared constant, DEFAULT_ITEM_SIZE, set to 48 when the class loads.
 */
package app.reorder;

public abstract class LazyLayoutDefaults {
   public static final float DEFAULT_ITEM_SIZE;

   static {
      DEFAULT_ITEM_SIZE = 48;
   }
}
