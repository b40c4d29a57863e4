/*
 * Held as InviteFriendsRoute's Companion; serializer() returns the shared
 * InviteFriendsRouteSerializer.
 */
package app.social.routes;

public final class RouteSerializerProvider13 {
    public final kotlinx.serialization.KSerializer serializer() {
        return InviteFriendsRouteSerializer.INSTANCE;
    }
}
