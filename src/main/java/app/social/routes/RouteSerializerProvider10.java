package app.social.routes;

/**
 * Companion-style holder returning a fixed serializer instance.
 */
public final class RouteSerializerProvider10 {
    public final vm.a_2 serializer() {
        return ReportSerializer.INSTANCE;
    }
}
