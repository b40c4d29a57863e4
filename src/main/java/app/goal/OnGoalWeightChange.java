/*
 * Immutable event carrying a new goal weight, compared by value.
 */
package app.goal;

public final class OnGoalWeightChange
implements GoalChangeEvent {
    public final double weight;

    public OnGoalWeightChange(double weight) {
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnGoalWeightChange)) {
            return false;
        }
        OnGoalWeightChange onGoalWeightChange = (OnGoalWeightChange)object;
        // Double.compare makes NaN equal to itself and separates 0.0 from -0.0, matching
        // Double.hashCode.
        return Double.compare(this.weight, onGoalWeightChange.weight) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        return "OnGoalWeightChange(weight=" + this.weight + ')';
    }
}
