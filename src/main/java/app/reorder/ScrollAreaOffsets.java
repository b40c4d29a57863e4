/*
 * Immutable start and end offsets of a scroll area, the type LazyLayoutInfo's offset queries
 * return, with field-by-field equality and hashing.
 */
package app.reorder;

import app.util2.Helpers;

public final class ScrollAreaOffsets {
   public final float start;
   public final float end;

   public ScrollAreaOffsets(float start, float end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScrollAreaOffsets)) {
         return false;
      } else {
         ScrollAreaOffsets offsets = (ScrollAreaOffsets) other;
         // Float.compare counts NaN as equal to itself and keeps 0.0 and -0.0 apart, agreeing with
         // Float.hashCode.
         if (Float.compare(this.start, offsets.start) != 0) {
            return false;
         } else {
            return Float.compare(this.end, offsets.end) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Hash is hash(end) + 31 × hash(start).
      return Float.hashCode(this.end) + Float.hashCode(this.start) * 31;
   }

   @Override
   public String toString() {
      return Helpers.appendAndClose(
         new StringBuilder("ScrollAreaOffsets(start=").append(this.start).append(", end="), this.end, ')'
      );
   }
}
