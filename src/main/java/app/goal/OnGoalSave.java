package app.goal;

/**
 * Goal event that saves the goal set in the edit-goal sheet. It carries no data, so all instances
 * are equal.
 */
public final class OnGoalSave
implements GoalChangeEvent {
    @Override
    public final boolean equals(Object object) {
        return object instanceof OnGoalSave;
    }

    @Override
    public final int hashCode() {
        return OnGoalSave.class.hashCode();
    }

    @Override
    public final String toString() {
        return "OnGoalSave";
    }
}
