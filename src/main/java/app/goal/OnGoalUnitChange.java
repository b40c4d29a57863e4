package app.goal;

/**
 * Goal event carrying the weight unit the user picked, compared by value. Guess: the unit is the
 * measurement-system name that MetricPreferences keeps as massVolumeUnit ("metric" or "imperial").
 */
public final class OnGoalUnitChange
implements GoalChangeEvent {
    public final String unit;

    public OnGoalUnitChange(String unit) {
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnGoalUnitChange)) {
            return false;
        }
        OnGoalUnitChange onGoalUnitChange = (OnGoalUnitChange)object;
        return this.unit == null ? onGoalUnitChange.unit == null : this.unit.equals(onGoalUnitChange.unit);
    }

    @Override
    public final int hashCode() {
        return this.unit == null ? 0 : this.unit.hashCode();
    }

    @Override
    public final String toString() {
        return "OnGoalUnitChange(unit=" + this.unit + ')';
    }
}
