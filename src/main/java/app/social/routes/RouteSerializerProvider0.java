package app.social.routes;

/**
 * Companion-style holder that hands out a fixed serializer instance.
 */
public final class RouteSerializerProvider0 {
    public final vm.a_2 serializer() {
        return ProfileCreatedSerializer.INSTANCE;
    }
}
