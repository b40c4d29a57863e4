package app.social.routes;

public final class RouteSerializerProvider13 {
    public final vm.a_2 serializer() {
        return InviteFriendsRouteSerializer.Instance;
    }
}
