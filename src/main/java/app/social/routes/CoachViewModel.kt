@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.social.routes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The serializer of a field-less social route: its single instance, under its class name.
 * The routes' lazy $cachedSerializer$delegate initializers build it.
 */
internal fun <T : Any> routeObjectSerializer(route: T): KSerializer<T> = ObjectSerializer(route.javaClass.name, route)

/**
 * Lazy serializer initializer of the onboarding, group and search routes of the social graph;
 * [kind] is the route whose serializer it builds (the number each route passes).
 */
class CoachViewModel(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        1 -> routeObjectSerializer(OnboardingStartRoute.INSTANCE)
        2 -> routeObjectSerializer(JoinGroupRoute.INSTANCE)
        3 -> routeObjectSerializer(OnboardingRoute.INSTANCE)
        4 -> routeObjectSerializer(ShareLocationRoute.INSTANCE)
        5 -> routeObjectSerializer(GroupsRoute.INSTANCE)
        6 -> routeObjectSerializer(ProfileDetailRoute.INSTANCE)
        7 -> routeObjectSerializer(MyGroupsRoute.INSTANCE)
        8 -> routeObjectSerializer(SearchHomeRoute.INSTANCE)
        else -> throw IllegalArgumentException("No social route serializer of kind $kind")
    }
}
