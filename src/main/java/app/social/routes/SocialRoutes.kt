package app.social.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey as h_2

/**
 * The explicit serial name fixes the type discriminator, so renaming or moving this class keeps
 * saved routes decodable.
 */
@Serializable
@SerialName("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Feed")
data class Feed(val startDestination: NavRoute = FeedRoute.INSTANCE) : SocialRoutes, h_2

/** A route of the social tab's own navigation graph (feed, groups, messages, profile ...). */
interface SocialRoutes
