package unnamed;

/**
 * Helpers of the generated hashCode methods of value classes (NutrientTargets): each field's hash
 * is added to the running result, which is then multiplied by the prime.
 */
public final class ObjectMethods {
    private ObjectMethods() {
    }

    /** (hash of value + seed) * multiplier, overflowing silently in int arithmetic. */
    public static int combineHash(double value, int seed, int multiplier) {
        return (Double.hashCode(value) + seed) * multiplier;
    }
}
