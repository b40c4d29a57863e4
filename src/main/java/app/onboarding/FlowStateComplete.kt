package app.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The onboarding flow's finished step on its back stack: pushed once the daily records are loaded
 * (EmitDispatcher), only popped on back (BackPressedCallback). Guess: a key like the flow's destinations.
 */
@Serializable data object FlowStateComplete : NavKey
