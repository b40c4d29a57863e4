/*
 * Navigation key carrying one flag, isFromCreateGroup, with equality on that flag; its Companion
 * hands out InviteFriendsRouteSerializer through RouteSerializerProvider13.
 */
package app.social.routes;

@kotlinx.serialization.Serializable
public final class InviteFriendsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final RouteSerializerProvider13 Companion = new RouteSerializerProvider13();
    public final boolean isFromCreateGroup;

    public InviteFriendsRoute(boolean isFromCreateGroup) {
        this.isFromCreateGroup = isFromCreateGroup;
    }

    /**
     * Takes a presence mask seen0: bit 0 clear means the flag was absent and it defaults to false,
     * so seen0 0 with true still yields false, while seen0 1 keeps the argument.
     */
    public InviteFriendsRoute(int seen0, boolean isFromCreateGroup) {
        if ((seen0 & 1) == 0) {
            this.isFromCreateGroup = false;
        } else {
            this.isFromCreateGroup = isFromCreateGroup;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InviteFriendsRoute)) {
            return false;
        }
        InviteFriendsRoute that = (InviteFriendsRoute) other;
        if (this.isFromCreateGroup != that.isFromCreateGroup) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isFromCreateGroup);
    }

    public String toString() {
        return "InviteFriends(isFromCreateGroup=" + this.isFromCreateGroup + ")";
    }
}
