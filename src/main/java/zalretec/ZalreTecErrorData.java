/*
 * Pairs a ZalreTecType with a lower and an upper limit. getMin and getLowerLimit both return
 * lowerLimit, and getMax and getUpperLimit both return upperLimit, so callers may read the same
 * value under either name. equals, hashCode and toString cover the type and both limits in that
 * order.
 */
package zalretec;

import unnamed.CommonUtils;

public final class ZalreTecErrorData {
    public final ZalreTecType bodyMeasuresTypes;
    public final double lowerLimit;
    public final double upperLimit;

    public ZalreTecErrorData(ZalreTecType bodyMeasuresTypes, double lowerLimit, double upperLimit) {
        this.bodyMeasuresTypes = bodyMeasuresTypes;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
    }

    /** The lowest valid value, as the out-of-range dialog reads it. */
    public final double getMin() {
        return this.lowerLimit;
    }

    /** The highest valid value, as the out-of-range dialog reads it. */
    public final double getMax() {
        return this.upperLimit;
    }

    public final double getLowerLimit() {
        return this.lowerLimit;
    }

    public final double getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * The measure type ({@link #bodyMeasuresTypes}), as app.progress.actions.DeferredProgressAction
     * reads it to clear the out-of-range field.
     */
    public final ZalreTecType getKind() {
        return this.bodyMeasuresTypes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZalreTecErrorData)) {
            return false;
        }
        ZalreTecErrorData o2 = (ZalreTecErrorData) other;
        ZalreTecType bodyMeasuresTypes = o2.bodyMeasuresTypes;
        // The type is compared by reference, so a match needs the very same ZalreTecType instance.
        // The limits then go through Double.compare, where NaN equals NaN and 0.0 differs from
        // -0.0.
        if (this.bodyMeasuresTypes != bodyMeasuresTypes) {
            return false;
        }
        if (Double.compare(this.lowerLimit, o2.lowerLimit) != 0) {
            return false;
        }
        return Double.compare(this.upperLimit, o2.upperLimit) == 0;
    }

    @Override
    public final int hashCode() {
        // bodyMeasuresTypes is dereferenced here, so hashCode needs a non-null type. lowerLimit is
        // folded in through CommonUtils.hashCombineDouble, with the running hash and 31, and
        // upperLimit's Double.hashCode is added last.
        int hash = bodyMeasuresTypes.hashCode() * 31;
        int hashWithLower = CommonUtils.hashCombineDouble(this.lowerLimit, hash, 31);
        return Double.hashCode(upperLimit) + hashWithLower;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ZalreTecErrorData(bodyMeasuresTypes=");
        sb.append(this.bodyMeasuresTypes);
        sb.append(", lowerLimit=");
        sb.append(this.lowerLimit);
        sb.append(", upperLimit=");
        sb.append(this.upperLimit);
        sb.append(")");
        return sb.toString();
    }
}
