/*
 * Stateless join action with one shared instance; any two instances compare equal and share a
 * fixed hash and text.
 */
package app.group2;

public final class JoinGroup implements GroupAction {
    public static final JoinGroup instance = new JoinGroup();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinGroup)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 810579744;
    }

    public final String toString() {
        return "JoinGroup";
    }
}
