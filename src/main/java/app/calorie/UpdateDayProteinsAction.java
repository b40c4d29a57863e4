/*
 * Immutable PlanAction holding one protein value; equals and hashCode use only that int, so two
 * instances built with 150 are interchangeable as map keys or set members.
 */
package app.calorie;

public final class UpdateDayProteinsAction implements PlanAction {
    public final int value;

    public UpdateDayProteinsAction(int value) {
        this.value = value;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or differently typed argument fails this check and compares unequal.
        if (!(obj instanceof UpdateDayProteinsAction)) {
            return false;
        }
	
		return this.value == ((UpdateDayProteinsAction) obj).value;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
	public final String toString() {
        return "UpdateDayProteins(value=" + this.value + ")";
    }
}
