/*
 * Returns the shared ConnectionsSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider3 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ConnectionsSerializer.INSTANCE;
    }
}
