package app.social.routes;

/**
 * Companion-style holder returning a fixed serializer instance.
 */
public final class RouteSerializerProvider6 {
    public final vm.a_2 serializer() {
        return FeedImageDetailSerializer.instance;
    }
}
