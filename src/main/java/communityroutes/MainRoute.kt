package communityroutes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The community's main screen: the route UiHelpersKt's CommunityNavigationHost starts its back stack at. */
@Serializable data object MainRoute : NavKey
