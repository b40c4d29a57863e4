/*
 * Returns the shared CreatePostSerializer2 instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider5 {
    public final kotlinx.serialization.KSerializer serializer() {
        return CreatePostSerializer2.instance;
    }
}
