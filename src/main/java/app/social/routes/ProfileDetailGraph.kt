/*
 * Navigation key for a profile, serialized under a fixed serial name; only id is required, the
 * other two properties fall back to defaults, and toString labels itself ProfileDetail.
 */
package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.ProfileDetail")
data class ProfileDetailGraph(
    val id: String,
    val forceRefresh: Boolean = false,
    val startDestination: NavRoute = ProfileDetailRoute.INSTANCE
):NavRoute, NavKey {
    override fun toString(): String =
        "ProfileDetail(id=$id, forceRefresh=$forceRefresh, startDestination=$startDestination)"
}
