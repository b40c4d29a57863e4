/*
 * Immutable value holding start, end, top and bottom padding as floats, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package app.reorder;

import app.util2.Helpers;

public final class AbsolutePixelPadding {
   public final float start;
   public final float end;
   public final float top;
   public final float bottom;

   public AbsolutePixelPadding(float start, float end, float top, float bottom) {
      this.start = start;
      this.end = end;
      this.top = top;
      this.bottom = bottom;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AbsolutePixelPadding)) {
         return false;
      } else {
         AbsolutePixelPadding padding = (AbsolutePixelPadding) other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // agrees with the Float.hashCode values used below.
         if (Float.compare(this.start, padding.start) != 0) {
            return false;
         } else if (Float.compare(this.end, padding.end) != 0) {
            return false;
         } else if (Float.compare(this.top, padding.top) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, padding.bottom) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Builds the hash in field order. It seeds with start times 31, passes end and then top to
      // Helpers.combineHash with the running value and 31, and finally adds bottom.
      int result = Float.hashCode(this.start) * 31;
      result = Helpers.combineHash(this.end, result, 31);
      result = Helpers.combineHash(this.top, result, 31);
      return Float.hashCode(this.bottom) + result;
   }

   @Override
   public String toString() {
      return Helpers.appendAndClose(
         new StringBuilder("AbsolutePixelPadding(start=").append(this.start).append(", end=").append(this.end)
            .append(", top=").append(this.top).append(", bottom="),
         this.bottom,
         ')'
      );
   }
}
