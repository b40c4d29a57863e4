/*
 * Immutable PlanAction holding one carb value; equals and hashCode use only that int, so two
 * actions built with 120 are equal and hash alike in hash-based collections.
 */
package app.calorie;

public final class UpdateDayCarbsAction implements PlanAction {
    public final int value;

    public UpdateDayCarbsAction(int value) {
        this.value = value;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This check also returns false for null.
        if (!(obj instanceof UpdateDayCarbsAction)) {
            return false;
        }
	
		return this.value == ((UpdateDayCarbsAction) obj).value;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
	public final String toString() {
        return "UpdateDayCarbs(value=" + this.value + ")";
    }
}
