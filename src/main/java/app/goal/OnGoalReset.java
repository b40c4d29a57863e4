package app.goal;

/**
 * Goal event that closes the edit-goal sheet without saving. It carries no data, so all instances
 * are equal.
 */
public final class OnGoalReset
implements GoalChangeEvent {
    @Override
    public final boolean equals(Object object) {
        return object instanceof OnGoalReset;
    }

    @Override
    public final int hashCode() {
        return OnGoalReset.class.hashCode();
    }

    @Override
    public final String toString() {
        return "OnGoalReset";
    }
}
