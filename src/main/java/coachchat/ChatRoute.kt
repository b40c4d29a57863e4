package coachchat

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The coach chat open in the coach's view model (its selected chat): a screen of UiHelpersKt's CoachNavigationHost. */
@Serializable data object ChatRoute : NavKey
