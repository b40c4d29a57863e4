/*
 * Stateless edit action with one shared instance; any two instances are equal, with a fixed hash
 * code and fixed text.
 */
package app.group2;

public final class EditGroup implements GroupAction {
    public static final EditGroup instance = new EditGroup();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditGroup)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -561352128;
    }

    public final String toString() {
        return "EditGroup";
    }
}
