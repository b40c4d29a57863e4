/*
 * Immutable holder of one visibility flag with value equality. Two instances are equal exactly
 * when isVisible matches, and hashCode is derived from that flag alone.
 */
package nutrition.model;

import unnamed.StringFormatter;

public final class NutritionScoreUiStateExtra {
    public final boolean isVisible;

    /**
     * The default state is hidden (false).
     */
    public NutritionScoreUiStateExtra() {
        this(false);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        // Prints as NutritionScoreUIStateExtra(isVisible=...), spelling UI in capitals.
        return StringFormatter.buildString(new StringBuilder("NutritionScoreUIStateExtra(isVisible="), this.isVisible, ")");
    }

    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof NutritionScoreUiStateExtra)) {
            return false;
        }
        return this.isVisible == ((NutritionScoreUiStateExtra) that).isVisible;
    }

    public NutritionScoreUiStateExtra(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
