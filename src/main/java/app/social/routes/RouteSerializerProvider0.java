/*
 * Returns the shared ProfileCreatedSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider0 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProfileCreatedSerializer.INSTANCE;
    }
}
