/*
 * Immutable PlanAction holding one target carb value; equals and hashCode use only that int, so
 * two instances built with 200 compare equal and hash to the same bucket.
 */
package app.calorie;

public final class UpdateTargetCarbsAction implements PlanAction {
    public final int value;

    public UpdateTargetCarbsAction(int value) {
        this.value = value;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or differently typed argument fails this check and compares unequal.
        if (!(obj instanceof UpdateTargetCarbsAction)) {
            return false;
        }
	
		return this.value == ((UpdateTargetCarbsAction) obj).value;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
	public final String toString() {
        return "UpdateTargetCarbs(value=" + this.value + ")";

    }
}
