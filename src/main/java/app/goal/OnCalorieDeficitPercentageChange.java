/*
 * Immutable event carrying a new calorie deficit percentage, with value-based equality, hashing
 * and a readable toString.
 */
package app.goal;

public final class OnCalorieDeficitPercentageChange
implements GoalChangeEvent {
    public final float calorieDeficitPercentage;

    public OnCalorieDeficitPercentageChange(float calorieDeficitPercentage) {
        this.calorieDeficitPercentage = calorieDeficitPercentage;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnCalorieDeficitPercentageChange)) {
            return false;
        }
        OnCalorieDeficitPercentageChange onCalorieDeficitPercentageChange = (OnCalorieDeficitPercentageChange)object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode below.
        return Float.compare(this.calorieDeficitPercentage, onCalorieDeficitPercentageChange.calorieDeficitPercentage) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.calorieDeficitPercentage);
    }

    @Override
    public final String toString() {
        return "OnCalorieDeficitPercentageChange(calorieDeficitPercentage=" + this.calorieDeficitPercentage + ')';
    }
}
