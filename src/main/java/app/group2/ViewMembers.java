package app.group2;

/**
 * Stateless action: show the group's members; any two instances are equal and hash to the same
 * constant.
 */
public final class ViewMembers implements GroupAction {
    public static final ViewMembers instance = new ViewMembers();

    public final boolean equals(Object other) {
        return this == other || other instanceof ViewMembers;
    }

    public final int hashCode() {
        return ViewMembers.class.getName().hashCode();
    }

    public final String toString() {
        return "ViewMembers";
    }
}
