package coachchat

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The coach's chat history: a screen of UiHelpersKt's CoachNavigationHost (its content reads nothing from the key). */
@Serializable data object ChatHistoryRoute : NavKey
