/*
 * Immutable PlanAction holding one day-of-week int; equals and hashCode both use only that int, so
 * ToggleDay(dayOfWeek=3) equals and hashes like any other instance built with 3.
 */
package app.calorie;

public final class ToggleDayAction implements PlanAction {
    public final int dayOfWeek;

    public ToggleDayAction(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This check also returns false for null.
        if (!(obj instanceof ToggleDayAction)) {
            return false;
        }

		return this.dayOfWeek == ((ToggleDayAction) obj).dayOfWeek;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.dayOfWeek);
    }

    @Override
	public final String toString() {
        return "ToggleDay(dayOfWeek=" + this.dayOfWeek + ")";
    }
}
