/*
 * Immutable value pairing a packed color with a float percentage, whose equality, hash and text
 * are all built from both fields.
 */
package app.chart2;

import kotlin.ULong;

public final class BarChartSegment {
    public final long color;
    public final float percentage;

    public BarChartSegment(long color, float percentage) {
        this.percentage = percentage;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BarChartSegment)) {
            return false;
        }
        BarChartSegment barChartSegment = (BarChartSegment) obj;
        // Percentages compare with Float.compare, so NaN equals NaN and 0.0 differs from -0.0;
        // colors compare through PackedColors.colorsEqual rather than by raw long equality.
        return Float.compare(this.percentage, barChartSegment.percentage) == 0 && PackedColors.colorsEqual(this.color, barChartSegment.color);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the percentage's hash plus the raw long hash of the color.
        int result = Float.hashCode(this.percentage) * 31;
        ULong.Companion companion = ULong.Companion;
        return Long.hashCode(this.color) + result;
    }

    @Override
    public final String toString() {
        // The color appears in the text in the form PackedColors.colorText gives, not as the raw
        // long.
        String colorText = PackedColors.colorText(this.color);
        return "BarChartSegment(percentage=" + this.percentage + ", color=" + colorText + ")";
    }
}
