/*
 * Wraps a Kotlin reflection SimpleType and overrides only its nullability flag and the way a
 * replacement delegate is wrapped.
 */
package ui.types;

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType;
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

/**
 * Simple type wrapper with a fixed nullability: variant 0 is not nullable, any other variant is nullable.
 */
public final class MarkedSimpleType extends DelegatingSimpleTypeImpl {
   public final int variant;

   public MarkedSimpleType(SimpleType delegate, int variant) {
      super(delegate);
      this.variant = variant;
   }

   @Override
   public boolean isMarkedNullable() {
      switch (this.variant) {
         case 0:
            return false;
         default:
            return true;
      }
   }

   @Override
   public DelegatingSimpleType replaceDelegate(SimpleType delegate) {
      // A new delegate keeps the same nullability: variant 0 stays 0, and any other value, such as
      // 5, becomes 1, which still reads as nullable.
      switch (this.variant) {
         case 0:
            return new MarkedSimpleType(delegate, 0);
         default:
            return new MarkedSimpleType(delegate, 1);
      }
   }
}
