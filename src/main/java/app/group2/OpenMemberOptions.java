/*
 * Stateless member-options action with one shared instance, equal by type, with a constant hash
 * and name; it has no named constant in GroupAction.
 */
package app.group2;

public final class OpenMemberOptions implements GroupAction {
    public static final OpenMemberOptions instance = new OpenMemberOptions();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenMemberOptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 701574437;
    }

    public final String toString() {
        return "OpenMemberOptions";
    }
}
