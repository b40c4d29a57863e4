package app.social.routes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

/**
 * Without an explicit start destination, the nested search flow opens at SearchHome.
 */
@Serializable
data class Search(
    val startDestination: NavRoute = SearchHomeRoute.INSTANCE
) : SocialRoutes, NavKey {
    companion object {
        // Element serializers in element index order (startDestination is an open route interface,
        // so polymorphic), as SearchSerializer reads them.
        fun getRouteSerializers(): Array<KSerializer<NavRoute>> = arrayOf(PolymorphicSerializer(NavRoute::class))
    }
}
