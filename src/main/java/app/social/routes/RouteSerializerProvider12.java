/*
 * Returns the shared SearchSerializer instance on every serializer() call.
 */
package app.social.routes;

public final class RouteSerializerProvider12 {
    public final kotlinx.serialization.KSerializer serializer() {
        return SearchSerializer.INSTANCE;
    }
}
