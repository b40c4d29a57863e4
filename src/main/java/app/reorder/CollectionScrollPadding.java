/*
 * Immutable pair of start and end padding floats, compared and hashed field by field.
 */
package app.reorder;

import app.util2.Helpers;

public final class CollectionScrollPadding {
   public final float start;
   public final float end;

   public CollectionScrollPadding(float start, float end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CollectionScrollPadding)) {
         return false;
      } else {
         CollectionScrollPadding padding = (CollectionScrollPadding) other;
         // Float.compare makes NaN equal NaN and separates 0.0 from -0.0, matching the
         // Float.hashCode values.
         if (Float.compare(this.start, padding.start) != 0) {
            return false;
         } else {
            return Float.compare(this.end, padding.end) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines as hash(end) + 31 × hash(start), so swapping start and end normally changes the
      // hash.
      return Float.hashCode(this.end) + Float.hashCode(this.start) * 31;
   }

   @Override
   public String toString() {
      return Helpers.appendAndClose(
         new StringBuilder("CollectionScrollPadding(start=").append(this.start).append(", end="), this.end, ')'
      );
   }
}
