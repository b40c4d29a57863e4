/*
 * Stateless group action with one shared instance; equality is by type and the hash and string are
 * constants, so any two instances compare equal.
 */
package app.group2;

public final class CancelJoinRequest implements GroupAction {
    public static final CancelJoinRequest instance = new CancelJoinRequest();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancelJoinRequest)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2054011862;
    }

    public final String toString() {
        return "CancelJoinRequest";
    }
}
