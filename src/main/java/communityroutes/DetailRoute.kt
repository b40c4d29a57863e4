package communityroutes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** A community detail screen of UiHelpersKt's CommunityNavigationHost (guess: its content reads nothing from the key). */
@Serializable data object DetailRoute : NavKey
