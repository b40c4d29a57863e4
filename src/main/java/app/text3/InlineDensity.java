/*
 * Packs a density and a font scale into one long, with the density's raw float bits in the high 32
 * bits and the font scale's bits in the low 32. describeDensity reverses this packing to build
 * readable text. unspecified packs NaN into both halves.
 */
package app.text3;

public abstract class InlineDensity {
    public static final int flags;
    public static final long unspecified;

    public static String describeDensity(final long packedFloats) {
        return "InlineDensity(density=" + Float.intBitsToFloat((int)(packedFloats >> 32)) + ", fontScale=" + Float.intBitsToFloat((int)(packedFloats & 0xFFFFFFFFL)) + ")";
    }

    public static long packDensity(final float density, final float fontScale) {
        final long n = Float.floatToRawIntBits(density);
        // Masking the font-scale bits stops sign extension of a negative int from overwriting the
        // density half.
        return (n & 0xFFFFFFFFL) << 32 | (0xFFFFFFFFL & Float.floatToRawIntBits(fontScale));
    }

    static {
        flags = 0;
        unspecified = packDensity(Float.NaN, Float.NaN);
    }
}
