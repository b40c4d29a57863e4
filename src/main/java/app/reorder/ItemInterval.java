/*
 * Immutable interval with a float start and an int size, compared and hashed field by field.
 */
package app.reorder;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;

public final class ItemInterval {
   public final float start;
   public final int size;

   public ItemInterval(float start, int size) {
      this.start = start;
      this.size = size;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemInterval)) {
         return false;
      } else {
         ItemInterval interval = (ItemInterval) other;
         // Start uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, while size uses
         // plain int equality.
         if (Float.compare(this.start, interval.start) != 0) {
            return false;
         } else {
            return this.size == interval.size;
         }
      }
   }

   @Override
   public int hashCode() {
      // Hash is hash(size) + 31 × hash(start), covering the same fields that equals checks.
      return Integer.hashCode(this.size) + Float.hashCode(this.start) * 31;
   }

   @Override
   public String toString() {
      return AppUtilsKt.appendAndClose(
         new StringBuilder("ItemInterval(start=").append(this.start).append(", size="), this.size, ')'
      );
   }
}
