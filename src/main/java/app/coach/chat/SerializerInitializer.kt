package app.coach.chat

import app.social.routes.AdminsRolesRoute
import app.social.routes.CreateGroupRoute
import app.social.routes.EditGroupRoute
import app.social.routes.FeedRoute
import app.social.routes.FinalStepRoute
import app.social.routes.FirstStepRoute
import app.social.routes.GroupDetailRoute
import app.social.routes.LocationSelectorRoute
import app.social.routes.NewPostRoute
import app.social.routes.NotificationsRoute
import app.social.routes.NotificationsSettingsRoute
import app.social.routes.SearchGroupsRoute
import app.social.routes.SecondStepRoute
import app.social.routes.routeObjectSerializer
import kotlinx.serialization.KSerializer

/**
 * Lazy serializer initializer of the social graph's feed, group, post and notification routes
 * (app.social.routes); [kind] is the route whose serializer it builds (the number each
 * route passes).
 */
class SerializerInitializer(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        9 -> routeObjectSerializer(CreateGroupRoute.INSTANCE)
        10 -> routeObjectSerializer(FinalStepRoute.INSTANCE)
        11 -> routeObjectSerializer(FirstStepRoute.INSTANCE)
        12 -> routeObjectSerializer(LocationSelectorRoute.INSTANCE)
        13 -> routeObjectSerializer(SecondStepRoute.INSTANCE)
        14 -> routeObjectSerializer(NewPostRoute.INSTANCE)
        15 -> routeObjectSerializer(SearchGroupsRoute.INSTANCE)
        16 -> routeObjectSerializer(FeedRoute.INSTANCE)
        17 -> routeObjectSerializer(NotificationsRoute.INSTANCE)
        18 -> routeObjectSerializer(NotificationsSettingsRoute.INSTANCE)
        19 -> routeObjectSerializer(EditGroupRoute.INSTANCE)
        20 -> routeObjectSerializer(GroupDetailRoute.INSTANCE)
        22 -> routeObjectSerializer(AdminsRolesRoute.INSTANCE)
        else -> throw IllegalArgumentException("No social route serializer of kind $kind")
    }
}
