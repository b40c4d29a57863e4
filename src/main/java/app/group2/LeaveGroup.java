/*
 * Stateless leave action with one shared instance; equality is by type alone, with a constant hash
 * code and name.
 */
package app.group2;

public final class LeaveGroup implements GroupAction {
    public static final LeaveGroup instance = new LeaveGroup();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeaveGroup)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1868422211;
    }

    public final String toString() {
        return "LeaveGroup";
    }
}
