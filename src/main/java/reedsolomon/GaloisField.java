/*
 * Arithmetic over a finite field of the given size, using precomputed exponent and log tables. The
 * constructor fills both tables from the primitive polynomial, and multiply turns a product into a
 * sum of logs. Six shared static instances cover several field sizes. GenericGFPoly reads logTable
 * directly when printing polynomials.
 */
package reedsolomon;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256_ZERO_BASE = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(301, 256, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zeroPoly;
    public final int primitivePolynomial;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int base) {
        this.primitivePolynomial = primitive;
        this.size = size;
        this.generatorBase = base;
        expTable = new int[size];
        logTable = new int[size];

        // Build the exponent table by repeated doubling, reducing by the primitive polynomial
        int x = 1;
        // Each step multiplies by the generator 2. When x reaches size, XOR with the polynomial
        // and masking bring it back into range. For FIELD_16 (19), 8 doubles to 16, and 16 ^ 19 =
        // 3, so expTable[4] is 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only size-1 entries are filled because for a primitive polynomial expTable[size-1] wraps
        // back to 1. logTable[0] keeps Java's default 0 because zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zeroPoly = new GenericGFPoly(this, new int[] { 0 });
    }

    public final int multiply(int a, int b) {
        // Zero has no log entry, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size-1, the order of the nonzero elements. In FIELD_16, 2*8 gives
        // logs 1+3 = 4, and expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitivePolynomial) + ',' + size + ')';
    }
}
