/*
 * Captures nineteen values and, on each invocation, passes them in a fixed order to d_2.F together
 * with the composer, then returns Unit. The two changed masks sent on are recomputed from the
 * captured changed and extraChanged fields rather than from the incoming argument, while defaults
 * goes through unchanged.
 */
package ui;

import androidx.compose.runtime.Composer;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import units.Dimension;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda implements Function2 {
   public final float firstValue;
   public final float secondValue;
   public final float thirdValue;
   public final float fourthValue;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final boolean thirdFlag;
   public final Dimension dimension;
   public final int firstNumber;
   public final long firstAmount;
   public final long secondAmount;
   public final boolean fourthFlag;
   public final long thirdAmount;
   public final int secondNumber;
   public final int thirdNumber;
   /**
    * May be null; it is passed through as is, with no default substituted here.
    */
   public final Integer optionalNumber;
   /**
    * Caller's changed mask; invoke sets its lowest bit before recomputing.
    */
   public final int changed;
   public final int extraChanged;
   /**
    * Forwarded to d_2.F unchanged on every invocation.
    */
   public final int defaults;

   public ContentLambda(float firstValue, float secondValue, float thirdValue, float fourthValue, boolean firstFlag,
         boolean secondFlag, boolean thirdFlag, Dimension dimension, int firstNumber, long firstAmount,
         long secondAmount, boolean fourthFlag, long thirdAmount, int secondNumber, int thirdNumber,
         Integer optionalNumber, int changed, int extraChanged, int defaults) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.fourthValue = fourthValue;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.thirdFlag = thirdFlag;
      this.dimension = dimension;
      this.firstNumber = firstNumber;
      this.firstAmount = firstAmount;
      this.secondAmount = secondAmount;
      this.fourthFlag = fourthFlag;
      this.thirdAmount = thirdAmount;
      this.secondNumber = secondNumber;
      this.thirdNumber = thirdNumber;
      this.optionalNumber = optionalNumber;
      this.changed = changed;
      this.extraChanged = extraChanged;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      ((Integer) changedObject).intValue();
      // OR with 1 forces bit 0 on: a captured changed of 6 (binary 110) becomes 7 (111) before
      // updateChangedFlags runs; a value already odd is left as is.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Unlike changed, extraChanged is recomputed without setting bit 0.
      int updatedExtraChanged = RecomposeScopeImplKt.updateChangedFlags(this.extraChanged);
      // Argument order must match d_2.F exactly; the floats, longs and ints share types, so a
      // swapped pair would still compile.
      d_2.F(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.firstFlag, this.secondFlag,
            this.thirdFlag, this.dimension, this.firstNumber, this.firstAmount, this.secondAmount, this.fourthFlag,
            this.thirdAmount, this.secondNumber, this.thirdNumber, this.optionalNumber, composer, updatedChanged,
            updatedExtraChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
