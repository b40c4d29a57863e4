/*
 * An immutable RationaleType carrying one requestAgain callback. Its equality, hash and string
 * form all derive from that single field.
 */
package app.permission.ui;

import callbacks.AxisLabelFunction;

public final class Rationale implements RationaleType {
    public final AxisLabelFunction requestAgain;

    public Rationale(AxisLabelFunction requestAgain) {
        super();
        this.requestAgain = requestAgain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null requestAgain makes equals and hashCode throw NullPointerException, because both
        // dereference the field.
        if (!(other instanceof Rationale) || !this.requestAgain.equals(((Rationale) other).requestAgain)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.requestAgain.hashCode();
    }

    @Override
    public final String toString() {
        return "Rationale(requestAgain=" + this.requestAgain + ")";
    }
}
