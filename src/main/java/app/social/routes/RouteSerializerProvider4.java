/*
 * Returns the shared FeedSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider4 {
    public final kotlinx.serialization.KSerializer serializer() {
        return FeedSerializer.INSTANCE;
    }
}
