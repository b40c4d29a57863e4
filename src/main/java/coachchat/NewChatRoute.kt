package coachchat

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** A new coach chat: a screen of UiHelpersKt's CoachNavigationHost (its content reads nothing from the key). */
@Serializable data object NewChatRoute : NavKey
