package communityroutes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The community's sheet, shown with the sheet metadata by UiHelpersKt's CommunityNavigationHost (guess: its content reads nothing from the key). */
@Serializable data object SheetRoute : NavKey
