/*
 * Returns the shared CreatePostSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return CreatePostSerializer.INSTANCE;
    }
}
