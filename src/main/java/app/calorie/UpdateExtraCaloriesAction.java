/*
 * Immutable PlanAction holding one extra-calories int; equality and hashing depend only on it, so
 * UpdateExtraCalories(value=250) equals another built with 250 and shares its hash.
 */
package app.calorie;

public final class UpdateExtraCaloriesAction implements PlanAction {
    public final int value;

    public UpdateExtraCaloriesAction(int value) {
        this.value = value;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or differently typed argument fails this check and compares unequal.
        if (!(obj instanceof UpdateExtraCaloriesAction)) {
            return false;
        }
	
		return this.value == ((UpdateExtraCaloriesAction) obj).value;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
	public final String toString() {
        return "UpdateExtraCalories(value=" + this.value + ")";
    }
}
