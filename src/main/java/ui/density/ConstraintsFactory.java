package ui.density;

import androidx.compose.ui.unit.ConstraintsKt;

/**
 * Constraints for an intrinsic query ({@code app.ui.layout.IntrinsicMeasurable}): no minimums, and the given
 * maximums, where a bound whose bit is set in {@code defaults} (bit 1: max width, bit 3: max height, as Compose's
 * Constraints(minWidth, maxWidth, minHeight, maxHeight) defaults are numbered) stays unbounded.
 */
public final class ConstraintsFactory {

    private ConstraintsFactory() {
    }

    public static long create(int maxWidth, int maxHeight, int defaults) {
        int width = (defaults & 2) != 0 ? Integer.MAX_VALUE : maxWidth;
        int height = (defaults & 8) != 0 ? Integer.MAX_VALUE : maxHeight;
        return ConstraintsKt.Constraints(0, width, 0, height);
    }
}
