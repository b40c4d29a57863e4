package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The social root's placeholder while the profile loads: the back stack's first entry
 * (UserViewModelScreen), pushed again by FetchProfileLambda and on login; SocialNavigationRoot
 * fades from it to Feed, recognising it by its printed name "Loading".
 */
@Serializable
data object LoadingRoute : NavRoute, NavKey {
    override fun toString(): String = "Loading"
}

/** The name the root's saved-state route registry (SwitchLambda) uses. */
typealias Loading = LoadingRoute
