package coachchat

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The coach chat list: the screen the coach back stack starts at. */
@Serializable data object ChatListRoute : NavKey
