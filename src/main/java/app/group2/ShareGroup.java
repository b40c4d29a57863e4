/*
 * Stateless share action with one shared instance; equality is by type alone, with a constant hash
 * code and name.
 */
package app.group2;

public final class ShareGroup implements GroupAction {
    public static final ShareGroup instance = new ShareGroup();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareGroup)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 668507029;
    }

    public final String toString() {
        return "ShareGroup";
    }
}
