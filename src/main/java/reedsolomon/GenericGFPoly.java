/*
 * Polynomial with coefficients in a GaloisField, stored highest degree first. It is normalized so
 * the leading coefficient is non-zero unless the polynomial is the constant zero. addOrSubtract
 * combines two polynomials over the same field term by term with XOR, because addition and
 * subtraction coincide in characteristic two. toString prints the terms as powers of a, using the
 * field's log table.
 */
package reedsolomon;

public final class GenericGFPoly {
  public final int[] coefficients;
  public final GaloisField field;

  /**
   * An empty array is rejected, so every instance has at least one coefficient and degree is never
   * negative.
   */
  public GenericGFPoly(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // Leading zeros are stripped. For example, {0,0,5,1} becomes {5,1} with degree 1, and {0,0}
    // collapses to {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[] { 0 };
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else {
      // Arrays that are already normalized are kept by reference, so later writes to the caller's
      // array show up in this polynomial.
      this.coefficients = coefficients;
    }
  }

  public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
    GenericGFPoly smallerPoly;
    GenericGFPoly largerPoly;
    GaloisField thatField = other.field;
    // GaloisField does not override equals, so this compares identity, and both polynomials must
    // share the same field instance.
    if (!field.equals(thatField)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    // Zero is detected through the leading coefficient, which relies on normalization. Adding zero
    // returns the other operand itself rather than a new polynomial.
    if (coefficients[0] == 0) {
      return other;
    }
    if (other.coefficients[0] == 0) {
      return this;
    }

    if (coefficients.length > other.coefficients.length) {
      largerPoly = this;
      smallerPoly = other;
    } else {
      largerPoly = other;
      smallerPoly = this;
    }

    int[] smallerCoefficients = smallerPoly.coefficients;
    int[] largerCoefficients = largerPoly.coefficients;
    int[] sumDiff = new int[largerCoefficients.length];
    // Coefficients are aligned at their low-order end, so the shorter array is offset by
    // lengthDiff.
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    // Copy high-order terms only found in higher-degree polynomial's coefficients
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      // Example: {3,1} plus {1} gives lengthDiff 1, so sumDiff is {3, 1^1} = {3,0}.
      sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
    }
    // The constructor renormalizes in case leading terms cancel. For example, {1,2} plus {1,3}
    // gives {0,1}, which is stored as {1}.
    return new GenericGFPoly(field, sumDiff);
  }

  public final int degree() {
    return coefficients.length - 1;
  }

  @Override
  public final String toString() {
    // The capacity is only a size hint; a constant polynomial starts at 0.
    StringBuilder result = new StringBuilder(8 * degree());
    for (int degree = degree(); degree >= 0; degree--) {
      int coefficient = coefficients[coefficients.length - 1 - degree];
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        // The coefficient is written unless it is 1 on a non-constant term, so 1·x^2 prints as x^2
        // while a constant 1 prints as 1.
        if (degree == 0 || coefficient != 1) {
          GaloisField galoisField = field;
          if (coefficient == 0) {
            galoisField.getClass();
            throw new IllegalArgumentException();
          }
          // alphaPower is the k for which a^k equals the coefficient. A coefficient at or above
          // the field size throws ArrayIndexOutOfBoundsException here.
          int alphaPower = galoisField.logTable[coefficient];
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        // Example in FIELD_16: {1,0,3} prints as "x^2 + a^4". The middle zero term is skipped, and
        // logTable[3] is 4.
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }
}
