package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The second of the two navigation keys that the saved-state configuration registers under NavKey (guess: a key without arguments). */
@Serializable
data object SecondaryDestination : NavKey
