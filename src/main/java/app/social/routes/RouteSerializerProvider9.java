/*
 * Returns the shared GroupDetailRouteSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider9 {
    public final kotlinx.serialization.KSerializer serializer() {
        return GroupDetailRouteSerializer.INSTANCE;
    }
}
