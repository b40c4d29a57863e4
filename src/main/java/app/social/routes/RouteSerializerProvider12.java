package app.social.routes;

public final class RouteSerializerProvider12 {
    public final vm.a_2 serializer() {
        return SearchSerializer.INSTANCE;
    }
}
