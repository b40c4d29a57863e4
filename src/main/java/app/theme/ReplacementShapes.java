/*
 * Immutable pair of PaddingValues compared by value: equals holds only when both component and
 * surface are equal.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValues;

public final class ReplacementShapes {
    public final PaddingValues component;
    public final PaddingValues surface;

    public ReplacementShapes(PaddingValues padding, PaddingValues paddingStart) {
        this.component = padding;
        this.surface = paddingStart;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplacementShapes)) {
            return false;
        }
        ReplacementShapes replacementShapes = (ReplacementShapes) obj;
        return this.component.equals(replacementShapes.component) && this.surface.equals(replacementShapes.surface);
    }

    /**
     * Hashes as 31 × component hash + surface hash, so pairs that are equal hash alike and swapped
     * values usually differ.
     */
    public final int hashCode() {
        return this.surface.hashCode() + (this.component.hashCode() * 31);
    }

    public final String toString() {
        return "ReplacementShapes(component=" + this.component + ", surface=" + this.surface + ")";
    }
}
