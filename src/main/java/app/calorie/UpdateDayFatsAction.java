/*
 * Immutable PlanAction holding one fat value; equality and hashing depend only on that int, so
 * UpdateDayFats(value=60) equals any other instance built with 60.
 */
package app.calorie;

public final class UpdateDayFatsAction implements PlanAction {
    public final int value;

    public UpdateDayFatsAction(int value) {
        this.value = value;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or differently typed argument fails this check and compares unequal.
        if (!(obj instanceof UpdateDayFatsAction)) {
            return false;
        }
	
		return this.value == ((UpdateDayFatsAction) obj).value;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
	public final String toString() {
        return "UpdateDayFats(value=" + this.value + ")";
    }
}
